package unnamed

import androidx.compose.ui.node.DelegatableNode

/**
 * Adds no members beyond those of DelegatableNode.
 */
interface ComposeMarker : DelegatableNode {

}
