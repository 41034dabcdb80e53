/*
 * Acts on the result of expense report generation, given as a file path and an error message. A
 * non-null path means success. The result is logged and saved to history. It is then either shared
 * at once or, when the app is in the background, announced by notification and the report tab
 * badge. A path that comes with an error means a fallback file was produced. A null path means
 * failure, which is logged and shown to the user.
 */
package com.belletec.zhujienote

import android.widget.Toast

import com.belletec.zhujienote.logger.LokiLogger

internal suspend fun ReportFragment.handleExpenseReportResult(result: Pair<String?, String?>) {
    val filePath = result.first
    val errorMsg = result.second

    if (filePath != null) {
        // Logging is skipped until the logger is initialized, and only counts, path and dates are
        // sent.
        if (LokiLogger.isInitialized()) {
            val records = getTimeRecords()
            val expenses = getExpenses()
            LokiLogger.getInstance().info(
                "生成费用报销资料成功", mapOf(
                    "module" to "report",
                    "action" to "generate_expense_report",
                    "screen" to "ReportFragment"
                ), mapOf(
                    "recordCount" to records.size,
                    "expenseCount" to expenses.size,
                    "filePath" to filePath,
                    "startDate" to startDate,
                    "endDate" to endDate
                )
            )
        }

        // 保存历史记录
        saveHistoryRecord(
            com.belletec.zhujienote.data.ReportHistoryItem.HistoryType.REPORT_PACKAGE,
            filePath
        )

        // 如果使用了兜底方案，显示提示
        if (errorMsg != null && isAdded && context != null) {
            Toast.makeText(
                context,
                getString(R.string.expense_report_zip_fallback_to_excel),
                Toast.LENGTH_LONG
            ).show()
        }

        // 检查应用是否在前台
        if (isAdded && context != null) {
            // If the application is not a MyApplication, it counts as foreground, so the share
            // sheet opens.
            val isAppInForeground = (requireActivity().application as? com.belletec.zhujienote.MyApplication)?.isForeground ?: true
            
            if (isAppInForeground) {
                // 应用在前台，弹出分享页面
                shareFile(java.io.File(filePath))
                Toast.makeText(context, "费用报销资料生成成功", Toast.LENGTH_SHORT).show()
            } else {
                // 应用不在前台，发送通知
                sendNotification(filePath)

                // 同时更新报表Tab图标Badge
                isReportReadyToShare = true
                generatedFilePath = filePath
                // Both fields are set first so that saveShareState stores this path with the ready
                // flag.
                saveShareState()

                (activity as? MainActivity)?.setupReportBadge()
            }
        } else {
            // 如果Fragment未附加，也更新图标Badge
            isReportReadyToShare = true
            // The same pending-share state is stored when the fragment is detached, because no
            // share sheet or toast can be shown.
            generatedFilePath = filePath
            saveShareState()

            (activity as? MainActivity)?.setupReportBadge()
        }
    } else {
        // 生成失败
        val finalErrorMsg = errorMsg ?: "未知错误，请查看日志了解详情"
        android.util.Log.e("ReportFragment", "费用报销资料生成返回null，错误: $finalErrorMsg")
        logError("生成费用报销资料", finalErrorMsg, null)
        if (isAdded && context != null) {
            Toast.makeText(context, "生成费用报销资料失败：$finalErrorMsg", Toast.LENGTH_LONG).show()
        }
    }
}
