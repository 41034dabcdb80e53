/*
 * Empty package-private interface whose only content is its two annotations.
 */
package unnamed;

@TypeMarker
@TypeTag
interface MarkerInterface {
}
