/*
 * Empty marker interface annotated with KeepAnnotation and MarkerAnnotation5.
 */
package unnamed

@KeepAnnotation @MarkerAnnotation5
interface Marker4
