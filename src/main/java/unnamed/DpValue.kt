package unnamed

import androidx.compose.ui.unit.Dp

/** Missing type, written from its users: Dp helpers for Java callers (Dp's equals-impl0 can't be named from Java). */
object DpValue {
    /** Dp equality of two raw Dp values. */
    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)
}
