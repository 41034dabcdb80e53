package com.belletec.zhujienote.worker

import com.belletec.zhujienote.util.BackupCallback

/**
 * 后台备份的结果回调：成功、失败与进度（消息在前）
 */
interface LocalRestoreCallback : BackupCallback {
    fun onSuccess(message: String)
    fun onError(message: String)
    fun onProgress(message: String, progress: Int)

    override fun onProgress(progress: Int, message: String) = onProgress(message, progress)

    override fun onComplete(message: String, backupPath: String?, success: Boolean) =
        if (success) onSuccess(message) else onError(message)
}
