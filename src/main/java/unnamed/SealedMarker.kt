/*
 * Empty interface marked only with MarkerAnnotation5.
 */
package unnamed

@MarkerAnnotation5
interface SealedMarker
