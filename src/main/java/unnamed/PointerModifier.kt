/*
 * Delegatable node that writes semantics on pointer input; the focusable and touchable flags both
 * default to false.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode

public interface PointerModifier: DelegatableNode {
    public val isFocusable: Boolean
        get() = false

    public val isTouchable: Boolean
        get() = false

    public fun onPointerInput(writer: SemanticsWriter)
}
