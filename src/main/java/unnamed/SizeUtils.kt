/*
 * Reads the bounds of a Compose Constraints value passed as a raw Long. Each call wraps the Long
 * in Constraints and reads one field.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

/** Missing type, written from its users: R8-merged readers of Compose's packed Constraints. */
object SizeUtils {
    @JvmStatic
    fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight

    @JvmStatic
    fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight

    /**
     * True only when both Longs hold the same packed bounds.
     */
    @JvmStatic
    fun sameSize(first: Long, second: Long): Boolean = Constraints(first) == Constraints(second)
}
