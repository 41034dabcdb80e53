/*
 * List whose default subList returns a SubListView over this list between the given bounds.
 */
package unnamed

interface SubListableList<E> : List<E>, ReadOnlyCollection<E> {
    override fun subList(fromIndex: Int, toIndex: Int): SubListView<E> {
        return SubListView(this, fromIndex, toIndex)
    }
}
