/*
 * A read-only, two-way iterator over a SnapshotStateList whose cursor lives in a shared IntRef.
 * The cursor holds the index just before the iteration gap and is -1 at the start. next advances
 * and then reads, while previous reads and then steps back. Both throw IndexOutOfBoundsException
 * through checkIndex when out of range, and every modifying call throws IllegalStateException.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class ImmutableStateListIterator(
    val current: Ref.IntRef,
    val list: SnapshotStateList<Any?>
) : MutableListIterator<Any?> {
    override fun add(element: Any?) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    /**
     * Example with size 3 and cursor -1: next returns list[0] and sets the cursor to 0, and
     * hasNext turns false once the cursor is 2.
     */
    override fun hasNext() = current.element < list.size - 1

    override fun hasPrevious() = current.element >= 0

    override fun next(): Any? {
        val index = current.element + 1
        java.util.Objects.checkIndex(index, list.size)
        current.element = index
        return list[index]
    }

    override fun nextIndex() = current.element + 1

    override fun previous(): Any? {
        val index = current.element
        java.util.Objects.checkIndex(index, list.size)
        current.element = index - 1
        return list[index]
    }

    override fun previousIndex() = current.element

    override fun remove() {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }

    override fun set(element: Any?) {
        throw IllegalStateException("Cannot modify a state list through an iterator")
    }
}
