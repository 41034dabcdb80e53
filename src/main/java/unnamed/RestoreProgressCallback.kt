/*
 * Lets a two-method progress listener stand in for a Logger2: log levels become progress modules,
 * and status reports become completion.
 */
package unnamed

/**
 * 还原进度回调：进度（步骤、消息）与结果（消息、是否成功）；作为 Logger2 交给 BackupManager.restoreBackup
 */
interface RestoreProgressCallback : Logger2 {
    fun reportProgress(module: Int, message: String)

    fun onComplete(message: String, success: Boolean)

    override fun logMessage(level: Int, message: String) = reportProgress(level, message)

    override fun reportStatus(status: String, isSuccess: Boolean) = onComplete(status, isSuccess)
}
