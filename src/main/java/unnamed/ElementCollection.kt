/*
 * Read-only collection type with a nested mutable counterpart that declares no extra members.
 */
package unnamed

interface ElementCollection<E> : ReadOnlyCollection<E> {

    interface MutableElementCollection<E> : MutableCollection<E> {

    }
}
