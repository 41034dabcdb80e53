package unnamed

/** Missing type, written from its users: Compose's State, a read-only value holder. */
typealias ValueHolder3<T> = androidx.compose.runtime.State<T>
