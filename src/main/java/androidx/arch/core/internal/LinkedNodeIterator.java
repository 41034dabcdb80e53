package androidx.arch.core.internal;

import java.util.Iterator;

/**
 * While started is true, the next call to next returns head.mStart; supportRemove keeps the
 * position valid when nodes are removed.
 */
public final class LinkedNodeIterator extends SafeIterableMap.SupportRemove implements Iterator {
   public final SafeIterableMap head;
   public SafeIterableMap.Entry current;
   public boolean started;

   public LinkedNodeIterator(SafeIterableMap head) {
      this.head = head;
      this.started = true;
   }

   @Override
   public final boolean hasNext() {
      boolean returnValue = false;
      if (this.started) {
         if (this.head.mStart != null) {
            returnValue = true;
         }
      } else if (this.current != null && this.current.mNext != null) {
         returnValue = true;
      }

      return returnValue;
   }

   @Override
   public final Object next() {
      if (this.started) {
         this.started = false;
         this.current = head.mStart;
      } else {
         // Past the end, current stays null and next keeps returning null rather than throwing
         // NoSuchElementException.
         this.current = this.current != null ? this.current.mNext : null;
      }

      return this.current;
   }

   @Override
   public final void supportRemove(SafeIterableMap.Entry removed) {
      // Removing the current node moves current to mPrevious; if that is null, started resets so
      // the walk restarts at head.mStart.
      if (removed == this.current) {
         this.current = this.current.mPrevious;
         this.started = this.current == null;
      }

   }
}
