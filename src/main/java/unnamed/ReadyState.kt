package unnamed

/**
 * Adds the two state checks to ModifierHolder.
 */
@ClassRetainedMarker
interface ReadyState: ModifierHolder {
    fun isSettled(): Boolean
    fun isReady(): Boolean
}
