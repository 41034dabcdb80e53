/*
 * Receives the WebView's string result and parses maxHeight from it. It passes that value to
 * WebViewCapture.scheduleResize to continue the capture. If the fragment is no longer attached, it
 * cleans up the WebView and container and resumes the continuation with null.
 */
package unnamed

import android.os.Handler
import android.webkit.ValueCallback
import android.webkit.WebView
import com.belletec.zhujienote.ReportFragment
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

/**
 * WebView에서 계산한 maxHeight 결과를 받아 캡처를 이어가는 콜백
 */
class MaxHeightCallback(
    private val height: Int,
    private val handler: Handler,
    private val webView: WebView,
    private val fragment: ReportFragment,
    private val webViewRef: Ref.ObjectRef<WebView?>,
    private val containerRef: Ref.ObjectRef<android.view.ViewGroup?>,
    private val continuation: CancellableContinuation<android.graphics.Bitmap?>
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (fragment.isAdded && fragment.activity != null) {
            try {
                // Strips quotes and backslashes so a JSON string sent as an escaped string becomes
                // parseable. A missing maxHeight gives 2000.
                val cleanValue = value!!.replace("\"", "").replace("\\", "")
                val jsonResult = JSONObject(cleanValue)
                val maxHeight = jsonResult.optInt("maxHeight", 2000)

                // 너무 작은 경우 잠시 뒤에 다시 처리
                if (maxHeight < 500) {
                    val handlerToUse = handler
                    handlerToUse.postDelayed({
                        WebViewCapture.scheduleResize(webView, height, containerRef, maxHeight, handler, fragment, webViewRef, continuation)
                    }, 300)
                } else {
                    WebViewCapture.scheduleResize(webView, height, containerRef, maxHeight, handler, fragment, webViewRef, continuation)
                }
            } catch (e: Exception) {
                // Any parse failure, including a null value hitting !!, continues with a height of
                // 2000.
                e.printStackTrace()
                // 기본값으로 진행
                WebViewCapture.scheduleResize(webView, height, containerRef, 2000, handler, fragment, webViewRef, continuation)
            }
        } else {
            fragment.cleanupWebView(webViewRef.element, containerRef.element)
            continuation.resume(null)
        }
    }
}
