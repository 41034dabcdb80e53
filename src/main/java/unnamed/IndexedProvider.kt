/*
 * Declares an iterable source that can also return a sub-source for a given index.
 */
package unnamed

interface IndexedProvider<T> : IterableSource<T> {
    operator fun get(index: Int): IterableSource<T>
}
