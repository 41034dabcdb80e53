package unnamed

/** Missing type, written from its users: the member-less parent of TypedMarker, DataMarker and MarkerExtension, typed by P. */
interface BaseMarker<P>
