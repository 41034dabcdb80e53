/*
 * Delegates export Excel generation to the fragment and returns its file and error pair.
 */
package com.belletec.zhujienote

import java.io.File

/**
 * 生成导出用的 Excel 文件，返回文件和错误信息
 */
internal suspend fun ExportRecordsResult(fragment: ReportFragment): Pair<File?, String?> {
    return fragment.generateExcelFileWithError()
}
