/*
 * Delayed step in the WebView capture chain. Depending on mode, it captures at once, checks the
 * content height first, or reruns the full measure-and-capture pass. measureAndCapture posts it
 * with mode 1, and the mode-1 branch posts a mode-0 task after resizing. A mode-1 check therefore
 * leads to at most one further resize before capture.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.belletec.zhujienote.ReportFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class WebViewMeasureTask(
    val webView: WebView,
    val expectedHeight: Int,
    val width: Int,
    val fragment: ReportFragment,
    val webViewRef: Ref.ObjectRef<WebView?>,
    val containerRef: Ref.ObjectRef<ViewGroup?>,
    val continuation: CancellableContinuation<Bitmap?>,
    // 0: 截图, 1: 检查内容高度后截图, 其他: 重新测量并截图
    val mode: Int,
) : Runnable {
    /**
     * Secondary constructor with a different argument order that always sets mode 0. The mode-1
     * branch uses it to schedule the final capture.
     */
    constructor(
        expectedHeight: Int,
        width: Int,
        webView: WebView,
        fragment: ReportFragment,
        webViewRef: Ref.ObjectRef<WebView?>,
        containerRef: Ref.ObjectRef<ViewGroup?>,
        continuation: CancellableContinuation<Bitmap?>,
    ) : this(webView, expectedHeight, width, fragment, webViewRef, containerRef, continuation, 0)

    override fun run() {
        when (mode) {
            0 -> {
                // 立即捕获截图
                WebViewCapture.captureBitmap(
                    width = width,
                    height = expectedHeight,
                    webView = webView,
                    fragment = fragment,
                    webViewRef = webViewRef,
                    containerRef = containerRef,
                    continuation = continuation,
                )
            }
            1 -> {
                // Scales the CSS-pixel content height by density. Because the test is inequality,
                // the WebView can shrink as well as grow: content of 2300 against an expected 2400
                // resizes it to 2300, and the capture happens 200 ms later at that height.
                val contentHeight = (webView.contentHeight * webView.resources.displayMetrics.density).toInt()
                if (contentHeight != expectedHeight && contentHeight > 0) {
                    webView.layoutParams = FrameLayout.LayoutParams(width, contentHeight)

                    // 重新测量
                    webView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY),
                    )

                    // 重新布局
                    webView.layout(0, 0, width, contentHeight)
                    webView.requestLayout()
                    webView.scrollTo(0, 0)
                    // The 200 ms delay lets the requested layout pass run before the mode-0 task
                    // draws.
                    Handler(Looper.getMainLooper()).postDelayed(
                        WebViewMeasureTask(
                            contentHeight,
                            width,
                            webView,
                            fragment,
                            webViewRef,
                            containerRef,
                            continuation,
                        ),
                        200,
                    )
                } else {
                    // Content height matches expectedHeight or is 0, so the capture uses
                    // expectedHeight unchanged.
                    WebViewCapture.captureBitmap(
                        width = width,
                        height = expectedHeight,
                        webView = webView,
                        fragment = fragment,
                        webViewRef = webViewRef,
                        containerRef = containerRef,
                        continuation = continuation,
                    )
                }
            }
            else -> {
                // Any mode other than 0 or 1 scrolls to the top and reruns measureAndCapture with
                // expectedHeight, which may in turn post a mode-1 check.
                webView.scrollTo(0, 0)
                WebViewCapture.measureAndCapture(
                    width = width,
                    height = expectedHeight,
                    webView = webView,
                    fragment = fragment,
                    webViewRef = webViewRef,
                    containerRef = containerRef,
                    continuation = continuation,
                )
            }
        }
    }
}
