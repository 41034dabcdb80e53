/*
 * Forwards a Compose bring-into-view request to the Android View hosting the composition: the
 * child's rectangle is shifted by the child's position in the root and passed to
 * requestRectangleOnScreen.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView

class BringIntoViewHandler(val composeView: CompositionLocalConsumerModifierNode) : BringIntoViewParent {
    override suspend fun bringChildIntoView(coordinates: LayoutCoordinates, callback: () -> androidx.compose.ui.geometry.Rect?) {
        val view = composeView.currentValueOf(LocalView) as View

        val offset = coordinates.positionInRoot()

        // A null rectangle from the callback means no request is made.
        val bounds = callback.invoke() as androidx.compose.ui.geometry.Rect?
        val newRect = if (bounds != null) bounds.translate(offset) else null
        if (newRect != null) {
            // Edges are truncated toward zero, e.g. 10.7 becomes 10, and false lets the view
            // scroll with animation.
            view.requestRectangleOnScreen(
                Rect(newRect.left.toInt(), newRect.top.toInt(), newRect.right.toInt(), newRect.bottom.toInt()),
                false
            )
        }
    }
}
