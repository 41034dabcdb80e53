/*
 * Interface that restricts ComparableRange to Comparable types and adds no members of its own.
 */
package unnamed

@ExperimentalMarker
public interface SortedSource<T : Comparable<T>> : ComparableRange<T>
