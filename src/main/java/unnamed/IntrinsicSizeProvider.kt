/*
 * Supplies four integer edge values computed from a Density; left and right also depend on the
 * layout direction.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

@KeepAnnotation
interface IntrinsicSizeProvider {
    fun getTop(density: Density): Int
    fun getBottom(density: Density): Int
    fun getLeft(density: Density, layoutDirection: LayoutDirection): Int
    fun getRight(density: Density, layoutDirection: LayoutDirection): Int
}
