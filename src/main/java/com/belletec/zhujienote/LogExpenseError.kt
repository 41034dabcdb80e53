/*
 * Forwards expense errors to the fragment's logError under one fixed operation label.
 */
package com.belletec.zhujienote

internal fun logExpenseError(
    fragment: ReportFragment,
    errorMsg: String,
    e: Exception,
) {
    fragment.logError("生成费用报销资料", errorMsg, e)
}
