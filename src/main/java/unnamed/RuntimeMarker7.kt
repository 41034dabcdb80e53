package unnamed

/**
 * A marker interface with no members to implement.
 */
@InternalMarker
@ExperimentalMarker
interface RuntimeMarker7
