/*
 * Any type exposing iterator() as an operator, so it can be used directly in for loops.
 */
package unnamed

interface IterableSource<out T> {
    operator fun iterator(): Iterator<T>
}
