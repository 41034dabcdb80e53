package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView

/** Keeps the focused text field of a form in view: scrolls to every EditText under scroll that gains focus. */
object ScrollViewHelper {
    @JvmStatic
    fun attach(root: View, scroll: NestedScrollView) {
        root.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus is EditText && isInside(newFocus, scroll)) {
                scroll.post {
                    val rect = Rect()
                    newFocus.getDrawingRect(rect)
                    scroll.offsetDescendantRectToMyCoords(newFocus, rect)
                    // A 32dp margin above the field keeps its label visible.
                    scroll.smoothScrollTo(0, rect.top - (32 * root.resources.displayMetrics.density).toInt())
                }
            }
        }
    }

    private fun isInside(view: View, scroll: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === scroll) return true
            parent = parent.parent
        }
        return false
    }
}
