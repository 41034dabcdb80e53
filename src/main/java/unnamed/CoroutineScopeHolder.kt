package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Combines mutable state with a coroutine scope and adds no members of its own.
 */
interface CoroutineScopeHolder<T> : MutableState<T>, CoroutineScope
