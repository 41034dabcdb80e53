/*
 * A bidirectional list iterator whose cursor and bound are kept by AbstractListIterator. The
 * constructor that was used fixes kind, and next and previous switch on it to choose between an
 * array read and the single value.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;

/**
 * Iterator over either an array or one value repeated across positions, with AbstractListIterator
 * tracking the index.
 */
public final class SingleOrArrayIterator extends AbstractListIterator {
   // 0 walks an array, 1 yields a single value
   public final int kind;
   public final Object value;

   public SingleOrArrayIterator(Object value, int initialIndex) {
      // The bound given to the superclass is 1, so from index 0 the value is yielded once.
      super(initialIndex, 1);
      this.kind = 1;
      this.value = value;
   }

   public SingleOrArrayIterator(Object[] value, int initialIndex, int step) {
      // The third argument becomes the bound that hasNext and hasPrevious check the index against.
      super(initialIndex, step);
      this.kind = 0;
      this.value = value;
   }

   @Override
   public final Object next() {
      Object result = null;
      switch (this.kind) {
      case 0:
         if (hasNext()) {
            // Advances and then reads at the old index, so from index 2 it returns element 2 and
            // leaves the cursor at 3.
            int i = getIndex();
            setIndex(i + 1);
            result = ((Object[]) this.value)[i];
         } else {
            // Past the end, control goes to the superclass check instead of reading the array.
            checkHasNext$runtime_release();
         }
         return result;
      default:
         if (hasNext()) {
            setIndex(getIndex() + 1);
            result = this.value;
         } else {
            checkHasNext$runtime_release();
         }
         return result;
      }
   }

   @Override
   public final Object previous() {
      Object result = null;
      switch (this.kind) {
      case 0:
         if (hasPrevious()) {
            // Moves back first and then reads at the new index, so right after next returned
            // element 2, previous returns element 2 again.
            setIndex(getIndex() - 1);
            result = ((Object[]) this.value)[getIndex()];
         } else {
            checkHasPrevious$runtime_release();
         }
         return result;
      default:
         if (hasPrevious()) {
            setIndex(getIndex() - 1);
            // The same value is returned whichever way the cursor moves.
            result = this.value;
         } else {
            checkHasPrevious$runtime_release();
         }
         return result;
      }
   }
}
