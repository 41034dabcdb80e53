/*
 * Member-free interface tagged with KeepAnnotation and MarkerInterfaceAnnotation.
 */
package unnamed

@KeepAnnotation
@MarkerInterfaceAnnotation
interface MarkedInterface
