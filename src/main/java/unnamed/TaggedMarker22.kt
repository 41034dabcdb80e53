/*
 * Member-free interface whose only content is MarkerInterfaceAnnotation.
 */
package unnamed

@MarkerInterfaceAnnotation
interface TaggedMarker22
