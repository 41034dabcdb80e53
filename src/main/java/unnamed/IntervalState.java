/*
 * Holds an observable integer range around a center, computed once in the constructor and read
 * back through State.getValue.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class IntervalState implements State {
   public final MutableState rangeState;
   public int center;

   public IntervalState(int center) {
      // align down to a multiple of 30
      int aligned = center / 30 * 30;
      // For example, center 95 aligns to 90, which gives 0 until 220, because 90 - 100 is clamped
      // to 0. neverEqualPolicy treats every write as a change.
      this.rangeState = SnapshotStateKt.mutableStateOf(RangesKt.until(Math.max(aligned - 100, 0), aligned + 130), SnapshotStateKt.neverEqualPolicy());
      this.center = center;
   }

   @Override
   public final Object getValue() {
      return (IntRange) this.rangeState.getValue();
   }
}
