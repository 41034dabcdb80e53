/*
 * Runs one scheduled local backup under WorkManager as a foreground service and reports the
 * outcome through notifications. doWork broadcasts that a backup started and checks storage
 * permission. It then reads the default backup type from preferences to label the notification,
 * moves to the foreground and hands control to LocalScheduledBackupManager.performBackup with a
 * BackupNotifier as callback. The notifier turns progress and result messages into notifications,
 * using resolveDisplayPath for a short folder name, and records success. doWork reads that flag as
 * soon as performBackup returns, so only callbacks made before then count, and chooses success,
 * retry or failure with at most three retries.
 */
package com.belletec.zhujienote.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.util.LocalScheduledBackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLDecoder

/**
 * 本地备份后台任务
 * 以前台服务方式运行
 */
class LocalBackupWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * All work runs on the IO dispatcher, and the outer try turns any thrown exception into a
     * retry or a failure instead of letting it escape doWork.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // 发送备份开始广播通知
            try {
                // setPackage limits this broadcast to the app's own package; if sending fails, the
                // error is only logged and the backup still runs.
                val startIntent = android.content.Intent("com.belletec.zhujienote.ACTION_BACKUP_STARTED")
                startIntent.setPackage(applicationContext.packageName)
                startIntent.putExtra("backup_type", "scheduled")
                applicationContext.sendBroadcast(startIntent)
            } catch (e: Exception) {
                unnamed.MiscUtils2.logError("发送备份开始广播失败: ", e.message, "LocalBackupWorker", e)
            }
            
            // 检查存储权限
            if (!hasStoragePermission()) {
                Log.w("LocalBackupWorker", "存储权限未授予，无法执行备份")
                // Returns failure with no retry, because a later attempt would meet the same
                // missing permission.
                postBackupNotification("备份失败：缺少存储权限，请在设置中授予权限")
                return@withContext Result.failure()
            }
            
            // 读取定时备份的默认类型
            val backupType = unnamed.PreferencesManager(applicationContext, null).prefs.getString("local_scheduled_backup_default_type", "FULL") ?: "FULL"

            // 以前台服务方式运行，创建前台通知
            val backupTypeLabel = when(backupType) {
                "FULL" -> "完整备份"
                "INCREMENTAL" -> "增量备份"
                else -> "备份"
            }
            val foregroundInfo = createBackupNotification(backupTypeLabel)
            // Has to happen before the long backup call starts; on API 34 and up the
            // ForegroundInfo also carries the data-sync service type.
            setForeground(foregroundInfo)

            val localManager = LocalScheduledBackupManager(applicationContext)

            val notifier = BackupNotifier(this@LocalBackupWorker, backupTypeLabel)
            localManager.performBackup(callback = notifier)
            val success = notifier.succeeded

            if (success) {
                Result.success()
            } else {
                // runAttemptCount starts at 0, so runs 0, 1 and 2 may ask for a retry and the
                // fourth run ends in failure.
                if (runAttemptCount < 3) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            unnamed.MiscUtils2.logError("本地备份失败: ", e.message, "LocalBackupWorker", e)
            // 更新通知显示错误
            try {
                // Uses id 1002 so the error stays visible after the foreground notification 1001
                // goes away.
                postBackupNotification("备份失败: ${e.message}", 1002)
            } catch (e2: Exception) {
                unnamed.HashUtils.logWarning("更新错误通知失败: ", e2.message, "LocalBackupWorker")
            }
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
    
    /**
     * 检查存储权限
     */
    private fun hasStoragePermission(): Boolean {
        val context = applicationContext
        val sdk = Build.VERSION.SDK_INT
        
        // Picks the permission to check by API level: one class for 33 and up, another for 29 to
        // 32, and a third below 29.
        val hasPerm = when {
            sdk >= Build.VERSION_CODES.TIRAMISU -> {
                ReadMediaImagesPermission().isGrantedPermission(context)
            }
            sdk >= Build.VERSION_CODES.Q -> {
                ReadExternalStoragePermission().isGrantedPermission(context)
            }
            else -> {
                WriteExternalStoragePermission().isGrantedPermission(context)
            }
        }
        
        if (!hasPerm) {
            Log.w("LocalBackupWorker", "缺少存储权限")
        }
        
        return hasPerm
    }

    private fun createBackupNotification(type: String): ForegroundInfo {
        val context = applicationContext

        // 创建通知渠道 (Android 8.0+)
        val channelId = "local_backup_channel"
        val channelName = context.getString(R.string.notification_channel_backup_name)
        val importance = NotificationManager.IMPORTANCE_LOW

        // Creating a channel that already exists does not reset the user's settings for it, so
        // this runs on every backup.
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = context.getString(R.string.notification_channel_backup_description)
            setShowBadge(false)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // 创建通知意图
        val notificationIntent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        var displayText = ""

        // 只显示类型
        if (displayText.isEmpty()) {
            displayText = "类型：$type"
        }

        // 创建通知
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(context.getString(R.string.notification_backup_title))
            setContentText(if (displayText.isNotEmpty()) displayText else context.getString(R.string.notification_backup_starting))
            setSmallIcon(com.belletec.zhujienote.R.drawable.ic_menu_save)
            setOngoing(true)
            // An indeterminate bar, because no percentage is known yet; progress posts to the same
            // id later replace it with text only.
            setProgress(0, 0, true)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(displayText))
        }.build()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Id 1001 is also the default in postBackupNotification, which lets progress messages
            // overwrite this notification.
            ForegroundInfo(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(1001, notification)
        }
    }

    /**
     * Posts with the same channel and id 1001 as the foreground notification, so each message
     * replaces the one shown before. A final message takes its own id, so it stays after the
     * foreground notification ends.
     */
    private fun postBackupNotification(message: String, id: Int = 1001) {
        val context = applicationContext
        val channelId = "local_backup_channel"

        // 创建通知
        val notificationIntent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(context.getString(R.string.notification_backup_title))
            setContentText(message)
            setSmallIcon(com.belletec.zhujienote.R.drawable.ic_menu_save)
            setOngoing(false)
            setContentIntent(pendingIntent)
        }.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
    }

    /**
     * Result messages go to id 1002 and progress messages to 1001; succeeded is written only here,
     * and the last onSuccess or onError call wins.
     */
    private class BackupNotifier(private val worker: LocalBackupWorker, private val type: String) : LocalRestoreCallback {
        var succeeded: Boolean = false
            private set

        override fun onSuccess(message: String) {
            succeeded = true
            worker.postBackupNotification(message, 1002)
        }

        override fun onError(message: String) {
            succeeded = false
            worker.postBackupNotification("备份失败: $message", 1002)
        }

        /**
         * Posts only at multiples of 5 or at 100 and above, so progress 35 and 40 update the
         * notification while 37 is skipped.
         */
        override fun onProgress(message: String, progress: Int) {
            // 节流更新通知
            if (progress >= 100 || progress % 5 == 0) {
                // 尝试获取路径信息
                var displayText = "类型：$type"
                try {
                    // Tries the file path of the latest LOCAL backup log entry first.
                    val latestLog = com.belletec.zhujienote.BackupLogManager.getLatestLog("LOCAL")
                    if (latestLog != null) {
                        val path = latestLog.filePath
                        if (!path.isNullOrEmpty()) {
                            val directoryPath = worker.resolveDisplayPath(path)
                            displayText = "类型：$type\n路径：$directoryPath"
                        }
                    }
                } catch (e: Exception) {
                    unnamed.MiscUtils2.logDebug("获取最新日志路径失败: ", e.message, "LocalBackupWorker")
                }
                
                // 如果没有路径信息，尝试从运行时配置获取
                if (displayText == "类型：$type") {
                    try {
                        val config = unnamed.LocalBackupRuntimeConfig.getCurrentBackupConfig(worker.applicationContext)
                        val directoryUri = config.first
                        if (!directoryUri.isNullOrEmpty()) {
                            val directoryPath = worker.resolveDisplayPath(directoryUri)
                            displayText = "类型：$type\n路径：$directoryPath"
                        }
                    } catch (e: Exception) {
                        unnamed.MiscUtils2.logDebug("获取运行时配置失败: ", e.message, "LocalBackupWorker")
                    }
                }
                
                worker.postBackupNotification(displayText)
            }
        }
    }
    
    /**
     * 解析备份路径的显示值
     */
    private fun resolveDisplayPath(path: String): String? {
        return try {
            if (path.startsWith("content://")) {
                val uri = Uri.parse(path)
                val uriString = uri.toString()

                // 处理提供者URI
                if (uriString.contains("tree/")) {
                    val treeStart = uriString.indexOf("tree/")
                    if (treeStart >= 0) {
                        val treePath = uriString.substring(treeStart + 5)
                        try {
                            val decodedPath = URLDecoder.decode(treePath, "UTF-8")
                            // 处理主存储
                            val cleaned = when {
                                decodedPath.startsWith("primary:") -> decodedPath.substring(8)
                                // Other volumes put an id before the colon, and everything up to
                                // and including the first colon is dropped.
                                decodedPath.contains(":") -> decodedPath.substring(decodedPath.indexOf(":") + 1)
                                else -> decodedPath
                            }
                            if (cleaned.isNotEmpty()) {
                                return if (cleaned.startsWith("/")) cleaned.substring(1) else cleaned
                            }
                        } catch (e: Exception) {
                            Log.w("LocalBackupWorker", "解码 URI 路径失败: " + e.message)
                        }
                    }
                }
                // Reached for a content URI without tree/, or when decoding fails or leaves an
                // empty path.
                return null
            } else {
                // A file path shows its parent folder: /storage/emulated/0/Documents/Backup/a.zip
                // gives Backup, and /sdcard/Notes/a.zip gives Notes. If Documents is itself the
                // parent, the whole directory path is kept, and a path with no parent returns
                // null.
                val dir = File(path).parent ?: return null
                // 转换为人类可读的格式
                if (dir.contains("Documents")) dir.substringAfter("Documents/", dir) else dir.substringAfterLast("/", dir)
            }
        } catch (e: Exception) {
            unnamed.HashUtils.logWarning("获取显示路径失败: ", e.message, "LocalBackupWorker")
            null
        }
    }
}
