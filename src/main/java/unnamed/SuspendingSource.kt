package unnamed

interface SuspendingSource: Density {
    /**
     * Suspending, so read can only be called from a coroutine.
     */
    suspend fun read(): Any?
}
