/*
 * Records an out-of-memory failure during expense report generation through logError.
 */
package com.belletec.zhujienote

internal fun ReportFragment.logGenerationOutOfMemory(errorMsg: String, e: OutOfMemoryError) {
    logError("生成费用报销资料", errorMsg, e)
}
