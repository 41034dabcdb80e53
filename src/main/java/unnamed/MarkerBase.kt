package unnamed

/** Missing type, written from its users: the member-less parent of Decorated, ExtendedMarker3, ModifierMarker and SyncMarker. */
interface MarkerBase
