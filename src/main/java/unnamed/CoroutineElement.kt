/*
 * Declares a coroutine context element stored under MonotonicFrameClock.Key, so adding it to a
 * context replaces any frame clock there; process suspends while it applies a transform.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext

interface CoroutineElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = MonotonicFrameClock.Key

    suspend fun process(transform: UnaryFunction<Any?, Any?>): Any?
}
