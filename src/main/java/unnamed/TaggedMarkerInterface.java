/*
 * Package-private empty interface carrying TagAnnotationMarker.
 */
package unnamed;

@TagAnnotationMarker
interface TaggedMarkerInterface {
}
