package unnamed

/** Missing type, written from its users: the first argument LayoutMeasurer.measure takes; no members are called on it. */
interface MeasureReceiver
