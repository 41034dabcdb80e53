package com.belletec.zhujienote

import android.widget.TextView

/**
 * 显示进度文本
 * @param textView 文本视图
 * @param message 进度信息
 */
fun showProgressText(textView: TextView, message: String?) {
    // Reached through a Main-dispatched launch, because views must be updated on the main thread.
    textView.text = message
}
