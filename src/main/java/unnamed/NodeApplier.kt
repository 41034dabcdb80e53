/*
 * Declares an editing contract for a tree of N nodes: move down into a node, then insert, move or
 * remove children at indexes, or clear the tree.
 */
package unnamed

interface NodeApplier<N> {
    val current: N

    fun down(node: N)

    fun remove(index: Int, count: Int)

    fun move(from: Int, to: Int, count: Int)

    fun insertTopDown(index: Int, instance: N)

    fun insertBottomUp(index: Int, instance: N)

    fun clear()
}
