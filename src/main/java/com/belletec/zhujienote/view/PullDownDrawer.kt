package com.belletec.zhujienote.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belletec.zhujienote.R
import unnamed.PullDownHeightUpdater

/**
 * 首页下拉抽屉：在页面顶部向下拖动时展开，显示一条来自 assets/quotes.txt 的语录
 */
class PullDownDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var quotes: List<String> = emptyList()
    var useListQuotes = false

    @JvmField
    var maxDrawerHeight = 160f * resources.displayMetrics.density

    private val quoteView = TextView(context).apply {
        gravity = Gravity.CENTER
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    @JvmField
    var drawerContainer: View? = FrameLayout(context).also {
        it.addView(quoteView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        it.alpha = 0f
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // 手势开始时的 rawY 与抽屉高度
    private var startY = 0f
    private var startHeight = 0

    init {
        loadQuotes()
    }

    /** 从assets目录读取quotes.txt，每行一条，去掉首尾空白和空行 */
    private fun loadQuotes() {
        val quoteList = mutableListOf<String>()
        try {
            context.assets.open("quotes.txt").bufferedReader(Charsets.UTF_8).useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() }.forEach { quoteList.add(it) }
            }
        } catch (e: Exception) {
            Log.e("PullDownDrawer", "读取quotes.txt失败", e)
        }
        quotes = quoteList
        useListQuotes = true
    }

    /** 随机挑一条语录显示；没有语录时显示提示文字 */
    private fun pickQuote() {
        if (quotes.isNotEmpty()) {
            showQuote(quoteView, "\"" + quotes.random() + "\"")
        } else {
            quoteView.text = context.getString(R.string.text_no_quote_available)
            quoteView.textSize = 24.0f
        }
    }

    fun showQuote(view: TextView, text: String) {
        view.text = text
        view.textSize = 16.0f
    }

    private fun currentHeight(): Int = layoutParams?.height?.coerceAtLeast(0) ?: initialState

    private fun applyHeight(height: Int) {
        layoutParams = layoutParams.also { it.height = height }
        drawerContainer?.alpha = if (height > 0) height / maxDrawerHeight else 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.rawY
                startHeight = currentHeight()
                false
            }
            MotionEvent.ACTION_MOVE -> ev.rawY != startY
            else -> currentHeight() > 0
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val height = (startHeight + (event.rawY - startY) / 2).coerceIn(0f, maxDrawerHeight).toInt()
                if (startHeight == 0 && currentHeight() == 0 && height > 0) {
                    pickQuote()
                }
                applyHeight(height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 拉过一半则展开，否则收起
                val target = if (currentHeight() >= maxDrawerHeight / 2) maxDrawerHeight.toInt() else 0
                val container = drawerContainer ?: return true
                ValueAnimator.ofInt(currentHeight(), target).apply {
                    duration = 200
                    addUpdateListener(PullDownHeightUpdater(layoutParams, this@PullDownDrawer, container.layoutParams))
                    start()
                }
            }
        }
        return true
    }

    companion object {
        /** 抽屉初始高度（收起） */
        const val initialState = 0
    }
}
