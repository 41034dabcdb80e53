package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebView
import com.belletec.zhujienote.ReportFragment
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Posted by WebViewCapture.scheduleResize once the WebView has its first height: measures again
 * and captures (WebViewMeasureTask mode 2), or gives up with null once the fragment is gone.
 */
class WebViewResizeTask(
    val fragment: ReportFragment,
    val webViewRef: Ref.ObjectRef<WebView?>,
    val containerRef: Ref.ObjectRef<ViewGroup?>,
    val continuation: CancellableContinuation<Bitmap?>,
    val webView: WebView,
    val height: Int,
    val width: Int,
    val handler: Handler,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.activity == null) {
            fragment.cleanupWebView(webViewRef.element, containerRef.element)
            continuation.resume(null)
            return
        }
        handler.post(
            WebViewMeasureTask(webView, height, width, fragment, webViewRef, containerRef, continuation, 2),
        )
    }
}
