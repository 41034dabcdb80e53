/*
 * Declares an interface with no members, tagged with PreviewTag and KeepAnnotation.
 */
package unnamed

@PreviewTag
@KeepAnnotation
interface Marker
