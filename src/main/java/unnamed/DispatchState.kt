package unnamed

/** Missing type, written from its users: Dispatcher.dispatchWith takes it. */
interface DispatchState
