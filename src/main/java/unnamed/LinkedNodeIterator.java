package unnamed;

import java.util.Iterator;

/**
 * While started is true, the next call to next returns head.first; onNodeRemoved keeps the
 * position valid when nodes are removed.
 */
public final class LinkedNodeIterator extends LinkedNodeBase implements Iterator {
   public final LinkedNodeList head;
   public LinkedNode current;
   public boolean started;

   public LinkedNodeIterator(LinkedNodeList head) {
      this.head = head;
      this.started = true;
   }

   @Override
   public final boolean hasNext() {
      boolean returnValue = false;
      if (this.started) {
         if (this.head.first != null) {
            returnValue = true;
         }
      } else if (this.current != null && this.current.next != null) {
         returnValue = true;
      }

      return returnValue;
   }

   @Override
   public final Object next() {
      if (this.started) {
         this.started = false;
         this.current = head.first;
      } else {
         // Past the end, current stays null and next keeps returning null rather than throwing
         // NoSuchElementException.
         this.current = this.current != null ? this.current.next : null;
      }

      return this.current;
   }

   @Override
   public final void onNodeRemoved(LinkedNode removed) {
      // Removing the current node moves current to following; if that is null, started resets so
      // the walk restarts at head.first.
      if (removed == this.current) {
         this.current = this.current.following;
         this.started = this.current == null;
      }

   }
}
