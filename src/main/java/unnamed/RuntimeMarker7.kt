/*
 * Empty interface annotated with InternalMarkerAnnotation and ExperimentalMarker only.
 */
package unnamed

@InternalMarkerAnnotation
@ExperimentalMarker
interface RuntimeMarker7
