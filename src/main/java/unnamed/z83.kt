package unnamed

/** Compose's MutableState under its shortened name. */
typealias z83<T> = androidx.compose.runtime.MutableState<T>
