package unnamed

import kotlin.Function as ResultType

/**
 * A fun interface, so any lambda without arguments can implement it.
 */
fun interface ValueThunk<R> : ResultType<R> {
    fun invoke(): Any?
}
