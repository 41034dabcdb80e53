package unnamed

import androidx.compose.ui.node.DelegatableNode

/**
 * Adds the two state checks to DelegatableNode.
 */
@ClassRetainedMarker
interface ReadyState: DelegatableNode {
    fun isSettled(): Boolean
    fun isReady(): Boolean
}
