/*
 * Touch handler for an image dialog. On a press it records the finger's x in a shared FloatRef. On
 * release it compares that x with the release x, then either pages through the image list or
 * dismisses the dialog. Paging updates the shared index, reloads the ImageView through
 * ExpenseAdapter.loadThumbnail, and retitles the dialog as position over total.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ImagePagerTouchListener(
    private val startX: Ref.FloatRef,
    private val context: Context,
    private val index: Ref.IntRef,
    private val images: List<java.io.File>,
    private val dialog: AlertDialog,
    private val imageView: ImageView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action returns false and is not
        // consumed.
        if (action != 0) {
            if (action != 1) {
                return false
            }
            val endX = event.x
            val diff = startX.element - endX
            // Converts 50 dp to pixels, so at a density of 2.0 a swipe must exceed 100 px.
            val swipeThreshold = 50.0f * context.resources.displayMetrics.density
            if (abs(diff) > swipeThreshold) {
                val currentIndex = index.element
                // A positive diff means the finger moved left, which advances to the next image;
                // at either end of the list the swipe changes nothing but is still consumed.
                if (diff > 0.0f) {
                    if (currentIndex < images.size - 1) {
                        index.element = currentIndex + 1
                        ExpenseAdapter.loadThumbnail(
                            images, context,
                            imageView, index.element
                        )
                        // Example: with index 2 and 5 images the title reads 3 / 5.
                        dialog.setTitle(
                            StringBuilder().append(index.element + 1).append(" / ").append(
                                images.size
                            ).toString()
                        )
                    }
                } else if (currentIndex > 0) {
                    index.element = currentIndex - 1
                    ExpenseAdapter.loadThumbnail(images, context, imageView, index.element)
                    dialog.setTitle(
                        StringBuilder().append(index.element + 1).append(" / ").append(
                            images.size
                        ).toString()
                    )
                }
            } else {
                // Movement within the threshold counts as a tap and closes the dialog.
                dialog.dismiss()
            }
            return true
        }
        startX.element = event.x
        return true
    }

}
