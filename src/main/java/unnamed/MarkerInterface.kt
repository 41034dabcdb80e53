package unnamed

/**
 * Interface marker.
 */
@MarkerAnnotation
@ExperimentalMarker
interface MarkerInterface
