package unnamed

/** Missing type, written from its users: LongTransform.adjust takes it. */
interface TimeSource
