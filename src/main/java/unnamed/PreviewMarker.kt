/*
 * Interface with no members that carries the PreviewTag annotation, so it can serve only as a type
 * marker.
 */
package unnamed

@PreviewTag
public interface PreviewMarker
