/*
 * Four timing hooks whose defaults ignore their arguments. The two Long-returning hooks return the
 * packed value of Offset.Zero, and the two continuation-taking hooks return Velocity.Zero, so an
 * implementer overrides only the hooks it needs.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation

public interface TimeAdjuster {

    public fun offsetLong(i: Int, timeMs: Long): Long = Offset.Zero.packedValue

    public fun scaleLong(timeMs: Long, delayTimeMs: Long, i: Int): Long = Offset.Zero.packedValue

    public fun offsetAsync(timeMs: Long, continuation: Continuation<*>): Any = Velocity.Zero

    public fun scaleAsync(timeMs: Long, delayTimeMs: Long, continuation: Continuation<*>): Any =
        Velocity.Zero
}
