/*
 * Compose node contract answering, for each rotary scroll event, whether to intercept it and
 * whether it can be consumed.
 */
package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.rotary.RotaryScrollEvent

interface TouchFilter : DelegatableNode {
    fun shouldIntercept(event: RotaryScrollEvent): Boolean

    fun canConsume(event: RotaryScrollEvent): Boolean
}
