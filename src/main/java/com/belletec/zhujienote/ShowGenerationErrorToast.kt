/*
 * Shows a long toast with the generation error, only while the fragment is attached.
 */
package com.belletec.zhujienote

import android.widget.Toast

internal fun ReportFragment.showGenerationErrorToast(errorMsg: String) {
    if (isAdded && context != null) {
        Toast.makeText(context, "生成失败：$errorMsg", Toast.LENGTH_LONG).show()
    }
}
