package unnamed

/**
 * A fun interface, so any lambda without arguments can implement it.
 */
fun interface ValueThunk<R> : ResultType<R> {
    fun invoke(): Any?
}
