package com.belletec.zhujienote.util

import unnamed.Reporter2

/**
 * 本地备份回调：进度（0-10 步）与结果（消息、备份位置、是否成功）。
 * 作为 Reporter2 传入时，logEvent 是进度，logTagged 是结果
 */
interface BackupCallback : Reporter2 {
    fun onProgress(progress: Int, message: String) {}

    fun onComplete(message: String, backupPath: String?, success: Boolean)

    override fun logEvent(code: Int, message: String?) = onProgress(code, message ?: "")

    override fun logTagged(tag: String?, message: String?, detail: Boolean) = onComplete(tag ?: "", message, detail)
}
