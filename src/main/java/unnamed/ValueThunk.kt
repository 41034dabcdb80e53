package unnamed

import kotlin.Function

/**
 * Functional no-argument interface returning Any?, although it is typed as Function<R>.
 */
fun interface ValueThunk<R> : Function<R> {
    fun invoke(): Any?
}
