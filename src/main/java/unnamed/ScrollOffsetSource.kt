/*
 * Contract for a scroll position given as page and item indexes. Default offsets are derived from
 * those indexes, and scrolling happens through suspending calls.
 */
package unnamed

import androidx.compose.ui.semantics.CollectionInfo

public interface ScrollOffsetSource {
    /**
     * Visible sources add 100 on top: page 2, item 3 gives 1003, or 1103 when visible.
     */
    public val adjustedOffset: Float
        get() = if (isVisible) absoluteOffset + 100.0f else absoluteOffset

    // 每页按 500 计，再加上项序号
    public val absoluteOffset: Float
        get() {
            val index = itemIndex
            return (pageIndex * 500 + index).toFloat()
        }
    public val itemIndex: Int
    public val isVisible: Boolean
    public val pageIndex: Int
    public val anchor: CollectionInfo

    public suspend fun scrollToIndex(index: Int): Any?

    public suspend fun animateScrollTo(v: Float): Any?
}
