/*
 * Declares an interface that adds no members to ItemMarker.
 */
package unnamed

interface LazyItemMarker : ItemMarker
