package unnamed

/**
 * Dispatches a signal, either alone or with a tag, state and integer.
 */
interface Dispatcher {
    fun dispatch(signal: Any?)
    fun dispatchWith(signal: Any?, tag: BinaryFunction<*, *, *>, state: DispatchState?, apply: Int)
}
