/*
 * Extension form of the failure Toast, shown only while the fragment is added and has a context.
 */
package com.belletec.zhujienote

import android.widget.Toast

internal fun ReportFragment.showGenerateFailedToast(errorMsg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, "生成失败：$errorMsg", Toast.LENGTH_LONG).show()
    }
}
