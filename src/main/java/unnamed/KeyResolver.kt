package unnamed

interface KeyResolver {
    /**
     * Return type is nullable, so callers must handle a null result.
     */
    fun resolve(key: ItemKey): Any?
}
