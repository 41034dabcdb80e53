/*
 * Package-private empty interface carrying the MarkerAnnotation annotation.
 */
package unnamed;

@MarkerAnnotation
interface AnnotatedMarkerInterface {
}
