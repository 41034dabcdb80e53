/*
 * A Runnable posted to measure a WebView page while suspended code waits on a continuation for a
 * Bitmap. If the fragment is still added and has an activity, it runs a script that returns
 * several body and document heights, plus their maximum, as one JSON string. The reply goes to
 * MaxHeightCallback together with the attempt number, the handler and every reference. Otherwise
 * the task cleans up the WebView and its container and resumes the continuation with null.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebView

import com.belletec.zhujienote.ReportFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

class WebViewHeightTask(attempt: Int, handler: Handler, webView: WebView, fragment: ReportFragment, webViewRef: Ref.ObjectRef<WebView?>, containerRef: Ref.ObjectRef<ViewGroup?>, continuation: CancellableContinuation<Bitmap?>) : Runnable {
    val attempt: Int = attempt
    val handler: Handler = handler
    val webView: WebView = webView
    val fragment: ReportFragment = fragment
    val webViewRef: Ref.ObjectRef<WebView?> = webViewRef
    val containerRef: Ref.ObjectRef<ViewGroup?> = containerRef
    val continuation: CancellableContinuation<Bitmap?> = continuation
    override fun run() {
        if (fragment.isAdded && fragment.activity != null) {
            // Each height falls back to 0 when missing; maxHeight is the largest of five of them,
            // leaving out both client heights.
            val maxHeightScript = """
                    JSON.stringify({
                        bodyScrollHeight: document.body.scrollHeight || 0,
                        bodyOffsetHeight: document.body.offsetHeight || 0,
                        bodyClientHeight: document.body.clientHeight || 0,
                        bodyBoundingHeight: document.body.getBoundingClientRect().height || 0,
                        docScrollHeight: document.documentElement.scrollHeight || 0,
                        docOffsetHeight: document.documentElement.offsetHeight || 0,
                        docClientHeight: document.documentElement.clientHeight || 0,
                        maxHeight: Math.max(
                            document.body.scrollHeight || 0,
                            document.body.offsetHeight || 0,
                            document.documentElement.scrollHeight || 0,
                            document.documentElement.offsetHeight || 0,
                            document.body.getBoundingClientRect().height || 0
                        )
                    })
                """.trimIndent()
            // evaluateJavascript delivers the script's result string to the callback on the main
            // thread.
            webView.evaluateJavascript(maxHeightScript, MaxHeightCallback(attempt, handler, webView, fragment, webViewRef, containerRef, continuation))
            return
        }
        // Both references must still hold non-null views here, since the casts reject null.
        fragment.cleanupWebView(webViewRef.element as WebView, containerRef.element as ViewGroup)
        // Resuming with null tells the waiting caller that no bitmap was produced.
        val result = Result.success(null)
        continuation.resumeWith(result)
    }
}
