package unnamed

import android.app.Activity
import android.view.View
import com.belletec.zhujienote.R

/**
 * Hides (kind 1) or shows (kind 4) the bottom navigation bar, as a list scrolls down or up.
 */
class BottomBarVisibilityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.findViewById<View>(R.id.bottom_navigation)?.visibility = if (kind == 1) View.GONE else View.VISIBLE
    }
}
