/*
 * Shows the given failure message in a long toast when the fragment is attached.
 */
package com.belletec.zhujienote

import android.widget.Toast

internal fun ReportFragment.showGenerationFailureToast(errorMsg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, "生成失败：$errorMsg", Toast.LENGTH_LONG).show()
    }
}
