/*
 * Modifier-local provider for a lazy list that lets a caller lay out extra items past the visible
 * edge in a given direction code. transform puts a one-point range into the shared item cache and
 * widens it by one item per pass. On each pass it resets the measurement state and calls the block
 * with a LazyBoundsCheck. It stops at the first non-null result or when hasBeyondBoundsItem finds
 * no room. isForward turns the direction code, reverse and layoutDirection into a growth
 * direction. When the loop ends normally, the last range is taken out of the cache and the state
 * is reset.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection

import kotlin.jvm.internal.Ref

class LazyItemScope(state: ListBoundsMeasurement, itemProvider: ItemCache, reverse: Boolean, layoutDirection: LayoutDirection, orientation: Orientation) : KeyedValueModifier<Any>, FlowAdapter {
    val state: Measurement
    val itemProvider: ItemCache
    val reverse: Boolean
    val layoutDirection: LayoutDirection
    val orientation: Orientation
    /**
     * Always returns the same fixed modifier-local object; value returns this scope itself, so
     * readers of that key get this instance.
     */
    override val key: ModifierLocal<*>
        get() {
            return androidx.compose.ui.layout.b.a
        }
    override val value: Any
        get() {
            return this
        }
    
    override fun <T> transform(direction: Int, block: UnaryFunction<FlowAdapter.Predicate2, T>): T {
        val boundsState = state
        // When getMinWidth is zero or less, or the state is not visible, the block runs once with
        // EMPTY_ITEM and nothing is added to the cache.
        if (boundsState.getMinWidth() <= 0 || !boundsState.isVisible()) {
            return block.invoke(EMPTY_ITEM)
        }
        val isForward = isForward(direction)
        val size: Int
        if (isForward) {
            size = boundsState.getHeight()
        } else {
            size = boundsState.getWidth()
        }
        val ref = Ref.ObjectRef<ItemRange>()
        val items = itemProvider.items
        // Start and end coincide, for example ItemRange(7, 7) when the chosen bound is 7.
        val first = ItemRange(size, size)
        items.add(first)
        ref.element = first
        var result: T? = null
        // Widen the range one item at a time until the block produces a result or no items remain
        while (result == null && hasBeyondBoundsItem(ref.element, direction)) {
            val element = ref.element
            var start = element.start
            var end = element.end
            if (isForward(direction)) {
                end++
            } else {
                start--
            }
            // A forward step grows end and a backward step shrinks start, so ItemRange(7, 7)
            // becomes (7, 8) or (6, 7).
            val next = ItemRange(start, end)
            // The new range is added before the old one is removed, so the cache holds a range for
            // this call between steps.
            items.add(next)
            items.remove(ref.element)
            ref.element = next
            boundsState.reset()
            val predicate2 = LazyBoundsCheck(this, ref, direction)
            result = block.invoke(predicate2)
        }
        items.remove(ref.element)
        boundsState.reset()
        // If no item lay beyond the first range, the loop never runs, result stays null and null
        // is returned through the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
    
    /**
     * Codes 5 and 6 apply only to vertical lists, 3 and 4 only to horizontal lists, and 1 and 2 to
     * both; any other code goes to Preconditions.illegalState and then answers false. Forward
     * growth is allowed while end is below getMinWidth() - 1, backward growth while start is above
     * 0: with getMinWidth 10, end 8 allows one more forward step and end 9 allows none.
     */
    fun hasBeyondBoundsItem(range: ItemRange, direction: Int): Boolean {
        val current = orientation
        if (direction == 5 || direction == 6) {
            if (current == Orientation.Horizontal) {
                return false
            }
        } else if (direction == 3 || direction == 4) {
            if (current == Orientation.Vertical) {
                return false
            }
        } else if (direction != 1 && direction != 2) {
            Preconditions.illegalState("Lazy list does not support beyond bounds layout for the specified direction")
            return false
        }
        if (isForward(direction)) {
            return range.end < state.getMinWidth() - 1
        }
        return range.start > 0
    }
    
    /**
     * Code 1 is always backward and code 2 always forward. Code 5 is forward only when reversed,
     * and code 6 only when not reversed. For codes 3 and 4 the answer depends on the
     * layoutDirection ordinal (0 Ltr, 1 Rtl) and flips with reverse; for example, code 4 in Ltr
     * without reverse is forward.
     */
    fun isForward(direction: Int): Boolean {
        if (direction == 1) {
            return false
        } else if (direction == 2) {
            return true
        }
        val reversed = reverse
        if (direction == 5) {
            if (reversed) {
                return true
            }
            return false
        } else if (direction == 6) {
            if (!reversed) {
                return true
            }
            return false
        }
        val layout = layoutDirection
        if (direction == 3) {
            val ordinal = layout.ordinal
            if (ordinal == 0) {
                if (reversed) {
                    return true
                }
                return false
            } else if (ordinal == 1) {
                if (!reversed) {
                    return true
                }
                return false
            } else {
                Preconditions.noWhenBranchMatched()
                return false
            }
        } else if (direction == 4) {
            val ordinal2 = layout.ordinal
            if (ordinal2 == 0) {
                if (!reversed) {
                    return true
                }
                return false
            } else if (ordinal2 == 1) {
                if (reversed) {
                    return true
                }
                return false
            } else {
                Preconditions.noWhenBranchMatched()
                return false
            }
        } else {
            Preconditions.illegalState("Lazy list does not support beyond bounds layout for the specified direction")
            return false
        }
    }
    
    init {
        this.state = state
        this.itemProvider = itemProvider
        this.reverse = reverse
        this.layoutDirection = layoutDirection
        this.orientation = orientation
    }
    
    /**
     * One shared EMPTY_ITEM is passed to the block whenever there is nothing to lay out beyond
     * bounds.
     */
    companion object {
        val EMPTY_ITEM: EmptyItemHolder
        
        init {
            EMPTY_ITEM = EmptyItemHolder()
        }
    }
}
