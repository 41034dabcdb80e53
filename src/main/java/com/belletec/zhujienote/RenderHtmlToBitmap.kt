/*
 * Renders HTML into a bitmap by loading it into an off-screen WebView, attaching it to the
 * activity's content view, and suspending on a continuation. A WebView client and a cancellation
 * handler receive that continuation and two mutable refs to the WebView and its container. Every
 * failure path here passes both views to cleanupWebView and resumes with null. The success path
 * returns without resuming and leaves completion to the objects holding the continuation.
 */
package com.belletec.zhujienote

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.HtmlRenderCancelHandler
import unnamed.HtmlRenderWebViewClient

/**
 * 将 HTML 渲染成 Bitmap
 */
internal suspend fun ReportFragment.renderHtmlToBitmap(width: Int, htmlContent: String): Bitmap? {
    // A detached fragment returns null before any view is created.
    if (!isAdded || activity == null) return null

    return suspendCancellableCoroutine<Bitmap?> { continuation ->
        val webViewRef = Ref.ObjectRef<WebView?>()
        val containerRef = Ref.ObjectRef<ViewGroup?>()

        try {
            val ctx = context ?: run {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            // 一个永远在屏幕外面/事不关己的容器
            val container =
                FrameLayout(ctx).apply {
                    // For example, a width of 1080 shifts the container 2160 px left and 10000 px
                    // up, with alpha 0.01 rather than zero.
                    translationX = -width.toFloat() * 2
                    translationY = -10000f
                    visibility = View.VISIBLE
                    alpha = 0.01f
                }
            containerRef.element = container

            val webView =
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    // The width is fixed in pixels, and the height wraps the loaded content.
                    layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundColor(Color.TRANSPARENT)

                    webViewClient = HtmlRenderWebViewClient(
                        this@renderHtmlToBitmap,
                        webViewRef,
                        containerRef,
                        continuation,
                        width,
                    )

                    // Loading starts here, before the WebView is added to any container.
                    loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                }
            webViewRef.element = webView

            container.addView(webView)

            val act = activity
            // Checked again because the fragment may have detached while the views were being
            // built.
            if (act != null && isAdded) {
                try {
                    val contentView = act.findViewById<ViewGroup>(android.R.id.content)
                    if (contentView != null) {
                        container.layoutParams =
                            FrameLayout
                                .LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                        // Attaching to the content view puts the WebView into the activity's view
                        // hierarchy.
                        contentView.addView(container)
                    } else {
                        cleanupWebView(webViewRef.element, containerRef.element)
                        continuation.resume(null)
                        return@suspendCancellableCoroutine
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    cleanupWebView(webViewRef.element, containerRef.element)
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                // The cancel handler is registered only after the container is attached.
                continuation.invokeOnCancellation(
                    HtmlRenderCancelHandler(
                        this@renderHtmlToBitmap,
                        webViewRef,
                        containerRef,
                    ),
                )
            } else {
                cleanupWebView(webViewRef.element, containerRef.element)
                continuation.resume(null)
            }
        } catch (e: Exception) {
            // Any exception while building the views resumes with null after cleanup.
            e.printStackTrace()
            cleanupWebView(webViewRef.element, containerRef.element)
            continuation.resume(null)
        }
    }
}
