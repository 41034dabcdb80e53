/*
 * Empty marker interface tagged with KeepAnnotation and ExperimentalMarker.
 */
package unnamed

@KeepAnnotation
@ExperimentalMarker
public interface ComposeMarker3
