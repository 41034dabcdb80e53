/*
 * One touch listener is shared by the root view and the scroll container. On each finger-down it
 * hides the soft keyboard and clears focus inside the root. It returns false, so the touch still
 * reaches the views' normal handling, including scrolling.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/** 手动收起键盘：触摸根布局或滚动容器时隐藏软键盘并清除焦点 */
object KeyboardUtil {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setupManualKeyboardDismiss(rootView: View, scrollView: View) {
        val hide = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // findFocus returns null when nothing under the root has focus, and then nothing
                // is cleared.
                rootView.findFocus()?.clearFocus()
            }
            false
        }
        rootView.setOnTouchListener(hide)
        scrollView.setOnTouchListener(hide)
    }
}
