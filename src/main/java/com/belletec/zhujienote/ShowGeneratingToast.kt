/*
 * Shows a short in-progress toast, only while the fragment is attached with a context.
 */
package com.belletec.zhujienote

import android.widget.Toast

internal fun ReportFragment.showGeneratingToast() {
    if (isAdded && context != null) {
        Toast.makeText(context, getString(R.string.progress_generating_expense_report), Toast.LENGTH_SHORT).show()
    }
}
