/*
 * A WeightModifiers subtype that adds only the PreviewTag annotation.
 */
package unnamed

@PreviewTag
interface TaggedMarker2 : WeightModifiers
