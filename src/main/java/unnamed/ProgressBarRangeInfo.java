/*
 * Holds a float range for a progress indicator, with current fixed at 0.0 and steps at 0.
 * Equality, hashing and text therefore depend only on the range.
 */
package unnamed;

public final class ProgressBarRangeInfo {
   public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new FloatValueRange());
   public final FloatValueRange range;

   public ProgressBarRangeInfo(FloatValueRange range) {
      this.range = range;
      if (Float.isNaN(0.0F)) {
         ErrorUtils.fail("current must not be NaN");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof ProgressBarRangeInfo) {
            ProgressBarRangeInfo info = (ProgressBarRangeInfo) other;
            if (this.range.equals(info.range)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int currentHash = Float.hashCode(0.0F);
      // Float.hashCode(0.0f) is 0, so the hash is range.hashCode() * 31, and equal ranges give
      // equal hashes, as equals requires.
      return (currentHash * 31 + this.range.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
   }
}
