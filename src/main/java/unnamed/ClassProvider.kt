package unnamed

interface ClassProvider : KClassMarker {
    /**
     * getJavaClass always returns a non-null Class.
     */
    fun getJavaClass(): Class<*>
}
