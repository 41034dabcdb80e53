package unnamed

/** Missing type, written from its users: the member-less parent of ExtendedMarker2. */
interface ExtendedMarkerBase
