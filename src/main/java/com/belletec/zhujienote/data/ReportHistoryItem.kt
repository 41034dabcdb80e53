/*
 * Models one generated report entry. createdAt defaults to the time the object is built.
 */
package com.belletec.zhujienote.data

/**
 * 报告生成历史（以 JSON 列表存于偏好 report_history）；日期范围均为 -1 表示全部
 */
data class ReportHistoryItem(
    val type: HistoryType,
    val filePath: String?,
    val createdAt: Long = System.currentTimeMillis(),
    val dateRangeStart: Long = -1L,
    val dateRangeEnd: Long = -1L,
    val projectNames: List<String> = emptyList()
) {
    /**
     * Which kind of generated output the entry's file is.
     */
    enum class HistoryType {
        SHARE_IMAGE,
        DETAIL_RECORD_HTML,
        DETAIL_RECORD_XLSX,
        REPORT_PACKAGE
    }
}
