/*
 * Full-screen, frameless dialog fragment that reads a user id from its arguments and renders
 * UserDetailContent inside a ComposeView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

@TypeMarker6
@KotlinAnnotation
class UserDetailFragment : androidx.fragment.app.DialogFragment() {
    /**
     * Null until onCreate, and it stays null when there are no arguments or no user_id entry.
     */
    var userId: String? = null
    /**
     * Public field set from outside; nothing in this class reads it.
     */
    @JvmField var resultListener: com.belletec.zhujienote.FragmentDispatchListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        // 从 arguments 获取用户ID
        userId = arguments?.getString("user_id")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var composeView = ComposeView(requireContext())
        // The composition is disposed only when the view tree's lifecycle is destroyed, not when
        // the view detaches, so a detach and reattach keeps it.
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { UserDetailContent(this) }
        return composeView
    }
}
