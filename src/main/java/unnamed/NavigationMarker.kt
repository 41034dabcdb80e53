/*
 * Member-free interface annotated with PrivateTags and KeepAnnotation only.
 */
package unnamed

@PrivateTags
@KeepAnnotation
interface NavigationMarker
