/*
 * Callback contract that exposes a coroutine context and a single untyped resume entry point.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@ExperimentalMarker
public interface Continuation<T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any?)
}
