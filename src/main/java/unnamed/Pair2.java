/*
 * Immutable pair of initial and target state for a transition segment. Equality holds against any
 * Transition.Segment with equal states, not only Pair2. hashCode combines both states, counting
 * null as 0.
 */
package unnamed;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2 implements Transition.Segment {
   public final Object first;
   public final Object second;

   public Pair2(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object getInitialState() {
      return this.first;
   }

   @Override
   public final Object getTargetState() {
      return this.second;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Transition.Segment) {
         Transition.Segment pair = (Transition.Segment)other;
         if (Intrinsics.areEqual(this.first, pair.getInitialState()) && Intrinsics.areEqual(this.second, pair.getTargetState())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      Object first = this.first;
      // Example: hashes 2 and 5 give 2 * 31 + 5 = 67.
      int result = (first != null ? first.hashCode() : 0) * 31;
      Object second = this.second;
      return result + (second != null ? second.hashCode() : 0);
   }
}
