package com.belletec.zhujienote

private fun ReportFragment.finishGenerating() {
    // Finishing generation consists only of resetting the generate button.
    resetGenerateButton()
}
