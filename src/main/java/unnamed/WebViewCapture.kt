/*
 * Captures a WebView's laid-out content into a Bitmap and delivers it, or null on failure, through
 * a CancellableContinuation. run checks that the fragment is still attached and then hands off to
 * WebViewHeightTask after 500 ms. The companion helpers resize the WebView to its density-scaled
 * content height, post follow-up tasks on the main looper, and finally draw the WebView into a
 * bitmap. All of them share the fragment, the two Ref holders and the continuation. Every path in
 * this file that ends the chain calls fragment.cleanupWebView before it resumes the continuation.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.belletec.zhujienote.ReportFragment
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Runnable that carries everything a capture step needs. The Ref.ObjectRef holders are read
 * through element only when cleanup runs, so cleanup acts on what they hold at that moment, not on
 * what they held at construction.
 */
class WebViewCapture(val fragment: ReportFragment, val webViewRef: Ref.ObjectRef<WebView?>, val containerRef: Ref.ObjectRef<ViewGroup?>, val continuation: CancellableContinuation<Bitmap?>, val webView: WebView, val height: Int) : Runnable {
    override fun run() {
        // Stops early if the fragment was detached or lost its activity while this task waited. It
        // cleans up and resumes with null, so the waiting coroutine is not left suspended.
        if (!fragment.isAdded || fragment.activity == null) {
            fragment.cleanupWebView(webViewRef.element, containerRef.element)
            continuation.resume(null)
            return
        }

        try {
            val handler =
                Handler(Looper.getMainLooper())
            // The 500 ms delay leaves time for pending layout passes before WebViewHeightTask
            // runs.
            handler.postDelayed(
                WebViewHeightTask(
                    height,
                    handler,
                    webView,
                    fragment,
                    webViewRef,
                    containerRef,
                    continuation,
                ),
                500,
            )
        } catch (e: Exception) {
            // A failure while scheduling still cleans up and resumes with null, so this path
            // resumes the continuation exactly once.
            e.printStackTrace()
            fragment.cleanupWebView(webViewRef.element, containerRef.element)
            continuation.resume(null)
        }
    }

    companion object {
        /**
         * 测量 WebView 并在需要时重新调整大小和截图
         */
        @JvmStatic
        fun measureAndCapture(
            width: Int,
            height: Int,
            webView: WebView,
            fragment: ReportFragment,
            webViewRef: Ref.ObjectRef<WebView?>,
            containerRef: Ref.ObjectRef<ViewGroup?>,
            continuation: CancellableContinuation<Bitmap?>,
        ) {
            // Second measuring pass: forces the WebView to exactly width by height, then compares
            // that height with its rendered content height.
            try {
                // 滚动到顶部，确保从头开始截图
                webView.scrollTo(0, 0)

                // 再次测量以确保尺寸正确
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                webView.measure(widthMeasureSpec, heightMeasureSpec)
                webView.layout(0, 0, width, height)

                // 再次检查是否需要调整高度
                val updatedContentHeight = (webView.contentHeight * webView.resources.displayMetrics.density).toInt()
                // contentHeight is in CSS pixels, so it is multiplied by display density. For
                // example, 1200 times 2.0 gives 2400; with height 2000 the WebView grows to 2400
                // and is checked again. The check for a value above 0 keeps a page with no content
                // height from triggering a resize, and the content only ever grows the view here.
                if (updatedContentHeight > height && updatedContentHeight > 0) {
                    // 高度变化，需要再次调整
                    webView.layoutParams =
                        FrameLayout.LayoutParams(
                            width,
                            updatedContentHeight,
                        )
                    // Measure and layout are repeated at the new height so the WebView's size
                    // already matches before the posted check reads it again.
                    webView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(
                            updatedContentHeight,
                            View.MeasureSpec.EXACTLY,
                        ),
                    )
                    webView.layout(0, 0, width, updatedContentHeight)
                    webView.requestLayout()
                    webView.scrollTo(0, 0)

                    val handler =
                        Handler(Looper.getMainLooper())
                    // Mode 1 makes WebViewMeasureTask re-read the content height after 300 ms. It
                    // then either resizes once more or captures at updatedContentHeight.
                    handler.postDelayed(
                        WebViewMeasureTask(
                            webView,
                            updatedContentHeight,
                            width,
                            fragment,
                            webViewRef,
                            containerRef,
                            continuation,
                            1,
                        ),
                        300,
                    )
                } else {
                    // 高度正常，立即捕获截图
                    captureBitmap(
                        width = width,
                        height = height,
                        webView = webView,
                        fragment = fragment,
                        webViewRef = webViewRef,
                        containerRef = containerRef,
                        continuation = continuation,
                    )
                }
            } catch (e: Exception) {
                // Mirrors run's failure path: clean up first, then resume once with null.
                e.printStackTrace()
                fragment.cleanupWebView(webViewRef.element, containerRef.element)
                continuation.resume(null)
            }
        }

        /**
         * Schedules delayed height check and resize after initial measure
         */
        @JvmStatic
        fun scheduleResize(
            webView: WebView,
            width: Int,
            containerRef: Ref.ObjectRef<ViewGroup?>,
            height: Int,
            handler: Handler,
            fragment: ReportFragment,
            webViewRef: Ref.ObjectRef<WebView?>,
            continuation: CancellableContinuation<Bitmap?>,
        ) {
            // Fall back to 2000px when no height is known
            val maxFallbackHeight = 2000
            // Heights of zero or below fall back to 2000 px; for example, height 0 produces a 2000
            // px container and WebView.
            val actualHeight = if (height <= 0) maxFallbackHeight else height

            // 先确保 WebView 有一个合理的初始高度
            (containerRef.element as FrameLayout?)?.let { container ->
                container.layoutParams?.apply {
                    // The container must be a FrameLayout or null, because the non-safe cast above
                    // throws for any other ViewGroup. The this. qualifier is needed because,
                    // inside apply, a bare height would refer to the function parameter rather
                    // than LayoutParams.height.
                    this.height = actualHeight
                    container.requestLayout()
                }
            }
            // The WebView gets the same height in its own layout params and is measured and laid
            // out exactly, so its size is valid before the resize task reads it.
            webView.layoutParams =
                FrameLayout.LayoutParams(
                    width,
                    actualHeight,
                )
            // Nothing in this method catches exceptions, so a failure in measure or layout
            // propagates to the caller instead of resuming the continuation with null.
            webView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(actualHeight, View.MeasureSpec.EXACTLY),
            )
            webView.layout(0, 0, width, actualHeight)
            webView.requestLayout()
            webView.scrollTo(0, 0)

            // This uses the caller's handler. WebViewResizeTask receives actualHeight, so later
            // steps see the fallback value rather than the raw height.
            handler.postDelayed(
                WebViewResizeTask(
                    fragment,
                    webViewRef,
                    containerRef,
                    continuation,
                    webView,
                    actualHeight,
                    width,
                    handler,
                ),
                500,
            )
        }

        /**
         * 简化的 Bitmap 捕获方法
         */
        @JvmStatic
        fun captureBitmap(
            width: Int,
            height: Int,
            webView: WebView,
            fragment: ReportFragment,
            webViewRef: Ref.ObjectRef<WebView?>,
            containerRef: Ref.ObjectRef<ViewGroup?>,
            continuation: CancellableContinuation<Bitmap?>,
        ) {
            // Final drawing step, reached from measureAndCapture and WebViewMeasureTask. It draws
            // the WebView, as currently laid out, into a new bitmap of exactly width by height,
            // over a white fill that shows wherever the page is transparent.
            try {
                // 滚动到顶部，确保从头开始截图
                webView.scrollTo(0, 0)

                // ARGB_8888 takes 4 bytes per pixel, so 1080 by 2400 needs 10,368,000 bytes. A
                // zero or negative size makes createBitmap throw, and the catch below turns that
                // into a null result.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // 先清空 canvas 为白色背景
                canvas.drawColor(Color.WHITE)

                // 确保所有绘制状态都被保存和恢复
                val saveCount = canvas.save()
                // Shifts by the negative scroll offset so the WebView's visible region lands at
                // the bitmap origin. After scrollTo(0, 0) both offsets are normally 0, and the
                // shift does nothing.
                canvas.translate(-webView.scrollX.toFloat(), -webView.scrollY.toFloat())

                webView.draw(canvas)
                // Restoring to saveCount undoes the translation even if draw left extra saves on
                // the canvas stack.
                canvas.restoreToCount(saveCount)

                // 在主线程清理 WebView
                fragment.cleanupWebView(webViewRef.element, containerRef.element)

                // 返回 Bitmap
                continuation.resume(bitmap)
            } catch (e: Exception) {
                // The bitmap is delivered only after cleanup. Any failure, including in
                // createBitmap, cleans up and resumes with null instead.
                e.printStackTrace()
                fragment.cleanupWebView(webViewRef.element, containerRef.element)
                continuation.resume(null)
            }
        }
    }
}
