/*
 * Logs a SecurityException through logError with the same fixed label used for expense errors.
 */
package com.belletec.zhujienote

internal fun ReportFragment.logExpenseSecurityError(
    errorMsg: String,
    e: SecurityException,
) {
    logError("生成费用报销资料", errorMsg, e)
}
