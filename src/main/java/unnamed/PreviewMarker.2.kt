/*
 * Empty marker interface whose only content is the PreviewTag annotation.
 */
package unnamed

@PreviewTag
public interface PreviewMarker
