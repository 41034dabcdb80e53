/*
 * Delegatable node contract for pointer events, where onPointerEvent receives each event together
 * with its pass and timestamp.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

public interface PointerHandler: DelegatableNode {
    public fun onCancel()

    /**
     * Enter and exit both default to onCancel, so overriding onCancel alone covers all three
     * callbacks.
     */
    public fun onEnter() {
        onCancel()
    }

    public fun onExit() {
        onCancel()
    }

    public fun onPointerEvent(event: PointerEvent, pass: PointerEventPass, timestamp: Long)

    public val isHandling: Boolean
        get() = false

    public val isDelegating: Boolean
        get() = false
}
