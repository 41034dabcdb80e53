/*
 * Declares an empty marker interface that carries the MarkerAnnotation5 annotation.
 */
package unnamed

@MarkerAnnotation5
interface AnnotatedMarker
