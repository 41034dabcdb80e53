/*
 * Package-private interface with no members, carrying only the ApiMarker annotation.
 */
package unnamed;

@ApiMarker
interface MarkerInterface3 {}
