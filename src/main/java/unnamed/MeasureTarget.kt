package unnamed

/** Missing type, written from its users: the second argument LayoutMeasurer.measure takes; no members are called on it. */
interface MeasureTarget
