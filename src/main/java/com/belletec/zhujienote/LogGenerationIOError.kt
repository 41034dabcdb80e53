/*
 * Records an I/O failure during expense report generation through logError.
 */
package com.belletec.zhujienote

import java.io.IOException

internal fun ReportFragment.logGenerationIOError(errorMsg: String, e: IOException) {
    logError("生成费用报销资料", errorMsg, e)
}
