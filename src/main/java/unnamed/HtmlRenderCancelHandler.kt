package unnamed

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.belletec.zhujienote.ReportFragment
import kotlin.jvm.internal.Ref

/**
 * Runs when the rendering coroutine is cancelled: the WebView is released on the main thread.
 */
class HtmlRenderCancelHandler(
    val fragment: ReportFragment,
    val webViewRef: Ref.ObjectRef<WebView?>,
    val containerRef: Ref.ObjectRef<ViewGroup?>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val webView = webViewRef.element ?: return
        Handler(Looper.getMainLooper()).post { ReportFragment.bindWebView(fragment, webView) }
    }
}
