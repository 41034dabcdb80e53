/*
 * Member-less interface tagged only with KeepAnnotation and MarkerAnnotation5, declaring nothing
 * itself.
 */
package unnamed

@KeepAnnotation
@MarkerAnnotation5
interface EmptyMarker2 {

}
