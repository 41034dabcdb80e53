package unnamed

import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout fragment_about (AboutFragment), under the name the fragment uses. */
class DatabaseFactory(
    @JvmField val root: CoordinatorLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val versionText: TextView
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = root
}
