package unnamed

interface SuspendingHandler {
    /**
     * Suspending, so it can only be called from a coroutine.
     */
    suspend fun handle(layoutCoordinator: LayoutCoordinatesLike, modifier: ValueThunk)
}
