package unnamed

import android.graphics.Rect
import android.view.View

class BringIntoViewHandler(val composeView: ComposeViewLike) : BringIntoViewConnectionLike {
    /**
     * If the callback yields null bounds, no rectangle is requested and nothing scrolls.
     */
    override suspend fun bringIntoView(coordinates: LayoutCoordinatesLike, callback: OnLayoutChangeListenerLike) {
        val view = LocalValues.read(composeView, androidx.compose.ui.platform.i.f_2) as View

        val offset = CoordinateUtils.toOffset(coordinates)

        val bounds = callback.invoke() as BoundsRect?
        val newRect = if (bounds != null) bounds.offsetBy(offset) else null
        if (newRect != null) {
            // Bounds are shifted into view space and truncated, e.g. 10.7 becomes 10. false allows
            // animated scrolling.
            view.requestRectangleOnScreen(
                Rect(newRect.left.toInt(), newRect.top.toInt(), newRect.right.toInt(), newRect.bottom.toInt()),
                false
            )
        }
    }
}
