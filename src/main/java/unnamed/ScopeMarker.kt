/*
 * Empty interface whose sole content is the MarkerAnnotation5 annotation placed on it.
 */
package unnamed

@MarkerAnnotation5
interface ScopeMarker
