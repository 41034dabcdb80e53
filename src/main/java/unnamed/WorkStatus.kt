package unnamed

/** Missing type, written from its users: EventHandler.onEvent takes it. */
interface WorkStatus
