package unnamed

/**
 * A marker interface with no members to implement.
 */
@MarkerInterface
interface TaggedMarker22
