/*
 * Density-aware pointer scope that exposes the view configuration and time; its pointer-block
 * entry takes an explicit continuation and returns an untyped result.
 */
package unnamed

import kotlin.coroutines.Continuation
import androidx.compose.ui.unit.Density

public interface PointerInputScope : Density {
    public val viewConfiguration: SizeSpec

    public val timeMillis: Long

    public fun awaitPointerEventScope(block: Function2<*, *, *>, continuation: Continuation<*>): Any?
}
