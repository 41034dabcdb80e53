package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

@TypeMarker6
@KotlinAnnotation
class UserDetailFragment : androidx.fragment.app.g() {
    var userId: String? = null
    var contentProvider: com.belletec.zhujienote.FragmentDispatchListener? = null
    /**
     * userId stays null when arguments are missing or have no user_id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (androidx.fragment.app.u.G(2)) {
            toString()
        }
        e = 2
        f = android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        // 从 arguments 获取用户ID
        userId = arguments?.getString("user_id")
    }
    /**
     * Builds a fresh ComposeView each call, with UserDetailContent as its content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var composeView = ComposeView(requireContext(), null, 6)
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.v.a)
        val content = UserDetailContent(this, 0)
        composeView.setContent(androidx.compose.runtime.internal.a(true, -802587931, content))
        return composeView
    }
}
