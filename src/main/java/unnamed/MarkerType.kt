/*
 * Interface with no members, used only as a marker type.
 */
package unnamed

@MarkerAnnotation5
interface MarkerType
