package unnamed

/** Missing type, written from its users: Compose's ModifierLocal, the key KeyResolver reads. */
typealias ItemKey = androidx.compose.ui.modifier.ModifierLocal<*>
