package unnamed

/** Missing type, written from its users: EventSink.dispatch takes it. */
interface Event
