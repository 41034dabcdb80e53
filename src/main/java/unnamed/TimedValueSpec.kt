/*
 * Contract for an animation timed in nanoseconds. It gives the value and velocity at a play time,
 * plus a converter between values and vectors.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

public interface TimedValueSpec<T, V : AnimationVector> {
    public val durationNanos: Long

    public val initialValue: T

    public val isInfinite: Boolean

    public fun isFinishedAt(playTimeNanos: Long): Boolean {
        // Finished once play time reaches the duration, so a 300 ms duration counts as finished at
        // exactly 300,000,000 ns.
        return durationNanos <= playTimeNanos
    }

    public val vectorConverter: DualSource<T, V>

    public fun getValueFromNanos(playTimeNanos: Long): T
    public fun getVelocityFromNanos(playTimeNanos: Long): V
}
