/*
 * Ends a generation run by resetting the fragment's generate button.
 */
package com.belletec.zhujienote

internal fun ReportFragment.finishGenerating() {
    resetGenerateButton()
}
