package unnamed

import androidx.compose.ui.node.DelegatableNode

/**
 * Declares nothing itself; every member comes from DelegatableNode.
 */
interface ExtendedListener : DelegatableNode
