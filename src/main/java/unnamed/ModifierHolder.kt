package unnamed

/** Missing type, written from its users: Compose's DelegatableNode, the base of the modifier-node interfaces. */
typealias ModifierHolder = androidx.compose.ui.node.DelegatableNode
