/*
 * Routes touches on the home screen to a PullDownDrawer. A downward drag that begins with the
 * scroll view at its top moves the drawer, while upward movement is left to normal scrolling. Two
 * shared refs hold the state: startY is the raw Y where a drag began, with 0 meaning none, and
 * dragging says whether the drawer owns the gesture. A down event arms both refs, move events
 * either feed the drawer or release the gesture, and an up or cancel forwards the final event and
 * resets both. Returning true consumes the event, and false leaves it to the view.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.belletec.zhujienote.HomeFragment
import com.belletec.zhujienote.view.PullDownDrawer
import kotlin.jvm.internal.Ref

class PullDownTouchListener(
    val fragment: HomeFragment,
    val scrollView: NestedScrollView,
    val startY: Ref.FloatRef,
    val dragging: Ref.BooleanRef
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The !! throws if the fragment's binding is null when a touch arrives.
        val binding = this.fragment.binding!!
        val drawer = binding.pullDownDrawer as PullDownDrawer
        // The display height in pixels, the upper bound that rawY is compared with on a down
        // event.
        val location = fragment
            .resources
            .displayMetrics
            .heightPixels
            .toFloat()
        val rawY = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // canScrollVertically(-1) is false when the view cannot scroll further up, which
                // is when it sits at its top.
                val isScrollTop = !this.scrollView.canScrollVertically(-1)
                if (!(rawY <= location) || !isScrollTop) {
                    // A rejected down resets both refs, so the move branches below ignore the rest
                    // of the gesture.
                    startY.element = 0f
                    dragging.element = false
                    return false
                }
                startY.element = rawY
                dragging.element = true
                val intercepted = drawer.onInterceptTouchEvent(event)
                if (intercepted) {
                    drawer.onTouchEvent(event)
                }
                // The down is consumed only when the drawer intercepts it; otherwise the view
                // still receives it.
                return dragging.element && intercepted
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging.element && startY.element > 0f) {
                    val deltaY = rawY - startY.element
                    // For a down at 300, a move to 320 gives a deltaY of 20 and goes to the
                    // drawer. A move to 285 gives -15, past -10, and releases the gesture. A move
                    // to 295 gives -5, inside the dead zone, and still goes to the drawer.
                    if (deltaY > 0f) {
                        // 用户向下拖动 → 交给 Drawer 驱动视图移动
                        drawer.onInterceptTouchEvent(event)
                        drawer.onTouchEvent(event)
                        return true
                    }
                    if (deltaY < -10f) {
                        // 超过最小阈值向上移动 → 放行给页面自然滚动
                        dragging.element = false
                        startY.element = 0f
                        return false
                    }

                    drawer.onInterceptTouchEvent(event)
                    drawer.onTouchEvent(event)
                    return true
                }

                // This runs when dragging is false but a start point is still recorded; the first
                // downward move then sets dragging and feeds the drawer.
                if (startY.element > 0f && rawY - startY.element > 0f) {
                    // 首次察觉拖动
                    dragging.element = true
                    drawer.onInterceptTouchEvent(event)
                    drawer.onTouchEvent(event)
                    return true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only gestures this listener took part in are finished here. The drawer gets the
                // up or cancel whenever a start point exists, even if it declines to intercept.
                if (dragging.element || startY.element > 0f) {
                    val intercepted = drawer.onInterceptTouchEvent(event)
                    if (intercepted || startY.element > 0f) {
                        drawer.onTouchEvent(event)
                    }
                    dragging.element = false
                    startY.element = 0f
                    return true
                }
            }
        }

        // Moves with no recorded start, and ups after a released gesture, are not consumed.
        return false
    }
}
