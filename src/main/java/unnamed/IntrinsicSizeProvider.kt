package unnamed

import androidx.compose.ui.unit.LayoutDirection

@KeepAnnotation
interface IntrinsicSizeProvider {
    fun getTop(density: ScreenDensity): Int
    fun getBottom(density: ScreenDensity): Int
    /**
     * Left and right depend on layout direction; top and bottom do not.
     */
    fun getLeft(density: ScreenDensity, layoutDirection: LayoutDirection): Int
    fun getRight(density: ScreenDensity, layoutDirection: LayoutDirection): Int
}
