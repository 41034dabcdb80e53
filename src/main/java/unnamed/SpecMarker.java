/*
 * Package-private interface with no members, carrying only the ExperimentalMarker2 annotation.
 */
package unnamed;

@ExperimentalMarker2
interface SpecMarker {
}
