package unnamed

/**
 * Empty interface whose only content is the AnnotatedMarker annotation.
 */
@AnnotatedMarker
interface Annotated
