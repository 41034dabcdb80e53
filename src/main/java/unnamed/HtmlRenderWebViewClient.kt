package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belletec.zhujienote.ReportFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Starts the capture chain (WebViewCapture) once the off-screen page has loaded. width is the
 * render width, handed on in WebViewCapture's "height" slot.
 */
class HtmlRenderWebViewClient(
    val fragment: ReportFragment,
    val webViewRef: Ref.ObjectRef<WebView?>,
    val containerRef: Ref.ObjectRef<ViewGroup?>,
    val continuation: CancellableContinuation<Bitmap?>,
    val width: Int,
) : WebViewClient() {
    // onPageFinished may fire more than once; only the first starts a capture.
    private var captureStarted = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (captureStarted || !continuation.isActive) return
        captureStarted = true
        Handler(Looper.getMainLooper()).post(
            WebViewCapture(fragment, webViewRef, containerRef, continuation, view, width),
        )
    }
}
