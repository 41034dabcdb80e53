package unnamed;

/**
 * An interface with no members whose only content is TagAnnotation.
 */
@TagAnnotation
interface TaggedMarkerInterface {
}
