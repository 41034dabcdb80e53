/*
 * Shows a long toast with the sync result's message and asks the user to check the network and try
 * again.
 */
package com.belletec.zhujienote

import android.widget.Toast
import unnamed.SyncResult

/**
 * 更新用户信息同步失败提示任务
 * 职责：显示同步失败的 Toast 消息
 */
internal class UpdateUserSyncFailedToastTask(
    private val fragment: CreateUserFragment,
    private val syncResult: SyncResult
) {
    fun run() {
        Toast.makeText(
            fragment.requireContext(),
            "同步失败: ${syncResult.message}，请检查网络后重试",
            Toast.LENGTH_LONG
        ).show()
    }
}
