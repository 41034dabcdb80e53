/*
 * Empty interface carrying ExperimentalMarker, Tracked and DocumentedMarker.
 */
package unnamed

@ExperimentalMarker @Tracked @DocumentedMarker
interface ScopedAnnotation
