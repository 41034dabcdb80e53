package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.LayoutScopeMarker

/**
 * Positions are written into the caller's outPositions array, one entry per child in sizes;
 * arrange returns nothing.
 */
@KeepAnnotation
@LayoutScopeMarker
interface HorizontalArrangement {

    /**
     * Default spacing is zero, so arrangements without gaps need not override it.
     */
    val spacing: Float
        get() = 0.0f

    /**
     * @param density Density interface to convert Dp to pixels.
     * @param totalSize Total available size to position the children.
     * @param sizes Array of sizes of all children.
     * @param layoutDirection Current layout direction.
     * @param outPositions The resulted array of positions of each child.
     */
    fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray,
    )
}
