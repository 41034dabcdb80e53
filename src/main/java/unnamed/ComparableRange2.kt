/*
 * Declares an annotated interface with no members whose type argument must be comparable to
 * itself.
 */
package unnamed

@RuntimeMarker3
@ExperimentalMarker
interface ComparableRange2<T : Comparable<T>>
