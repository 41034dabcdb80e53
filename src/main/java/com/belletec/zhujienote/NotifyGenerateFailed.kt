/*
 * Shows a long failure Toast, or nothing when the fragment is detached or has no context.
 */
package com.belletec.zhujienote

import android.widget.Toast

internal fun showGenerateFailedToast(fragment: ReportFragment, errorMsg: String) {
    if (fragment.isAdded && fragment.context != null) {
        Toast.makeText(fragment.context, "生成失败：$errorMsg", Toast.LENGTH_LONG).show()
    }
}
