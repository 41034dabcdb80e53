package unnamed

/**
 * Annotated interface marker.
 */
@MemberMarker
interface AnnotatedMarker2
