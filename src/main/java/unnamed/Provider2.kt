package unnamed

/**
 * A single method returning a ProvidedValue of any type argument.
 */
interface Provider2 {
    fun provide(): ProvidedValue<*>
}
