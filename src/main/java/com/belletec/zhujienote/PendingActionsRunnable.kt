/*
 * Runnable that marks the main activity ready and then replays actions queued on it before it
 * could navigate. First it handles a pending time-point record. Next comes a pending call record,
 * or else the activity checks the intent for one. Last come pending shared URIs for the
 * recent-expenses dialog. Each consumed action has its fields reset to null and the intent action
 * cleared, so the same request is not handled twice.
 */
package com.belletec.zhujienote

import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import kotlinx.coroutines.launch

class PendingActionsRunnable(
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        activity.isActivityReady = true

        // 处理待定的时间点待办模式
        val pendingStart = activity.pendingTimePointStart
        val pendingEnd = activity.pendingTimePointEnd
        if (pendingStart != null && pendingEnd != null) {
            activity.navigateToAddRecord(pendingStart, pendingEnd, null)
            activity.pendingTimePointStart = null
            activity.pendingTimePointEnd = null
            activity.intent.action = null // 清除 intent，防止重复处理
        }

        // 处理待定的通话记录导航
        val pendingCallStart = activity.pendingCallStart
        val pendingCallEnd = activity.pendingCallEnd
        if (pendingCallStart != null && pendingCallEnd != null) {
            // 检查当前是否已经在 AddRecordFragment，避免重复导航
            val currentDestination = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination
            // If the add-record screen is already showing, the pending call fields are kept rather
            // than consumed, so they remain set.
            if (currentDestination == null || currentDestination.id != R.id.addRecordFragment) {
                activity.navigateToAddRecord(
                    pendingCallStart,
                    pendingCallEnd,
                    activity.pendingCallNumber
                )
                activity.pendingCallStart = null
                activity.pendingCallEnd = null
                activity.pendingCallNumber = null
                activity.intent.action = null // 清除 intent，防止重复处理
            }
        } else {
            // Reached only when either call field is null.
            activity.handleCallRecordIntent()
        }

        // 显示待处理的最近支出对话框
        val pendingUris = activity.pendingSharedUris
        if (pendingUris != null) {
            activity.intent.action = null // 清除 intent，防止重复处理
            activity.lifecycleScope.launch {
                activity.showRecentExpensesDialog(pendingUris)
            }
            // The local copy still holds the URIs for the coroutine, so the field can be cleared
            // at once.
            activity.pendingSharedUris = null
        }
    }
}
