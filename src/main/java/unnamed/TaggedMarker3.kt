package unnamed

/**
 * Declares no members, so implementing it requires no overrides.
 */
@MarkerInterface
interface TaggedMarker3
