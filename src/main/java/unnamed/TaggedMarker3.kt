/*
 * Empty interface carrying MarkerInterfaceAnnotation, with no declared members.
 */
package unnamed

@MarkerInterfaceAnnotation
interface TaggedMarker3
