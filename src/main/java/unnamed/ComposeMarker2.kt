/*
 * Interface with no members that serves only as a marker type.
 */
package unnamed

@KeepAnnotation
public interface ComposeMarker2
