package com.belletec.zhujienote.util

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belletec.zhujienote.data.LocalBackupHistory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalScheduledBackupManager(private val context: Context) {

    private val backupRepository = LocalScheduledBackupRepository(context)

    suspend fun performBackup(backupType: String? = null, callback: BackupCallback? = null) = withContext(Dispatchers.IO) {
        try {
            val backupTypeStr = backupType
                ?: backupRepository.getPrefs().getString("local_scheduled_backup_default_type", "FULL") ?: "FULL"
            val lastBackupTime = backupRepository.getPrefs().getLong("local_scheduled_backup_last_time", 0)
            // With no recorded last backup time (0), an incremental backup has no base, so a full
            // backup is forced. Unknown type strings also fall back to FULL.
            val backupType = if (lastBackupTime == 0L) BackupFileManager.BackupType.FULL else {
                when (backupTypeStr) {
                    "FULL" -> BackupFileManager.BackupType.FULL
                    "INCREMENTAL" -> BackupFileManager.BackupType.INCREMENTAL
                    else -> BackupFileManager.BackupType.FULL
                }
            }

            callback?.onProgress(0, "开始${if (backupType == BackupFileManager.BackupType.FULL) "完整" else "增量"}备份...")

            // Set once the incremental backup has passed a result on, so the failure below is not reported twice
            var completionReported = false

            val backupPath = when (backupType) {
                BackupFileManager.BackupType.FULL -> performFullBackup(callback)
                BackupFileManager.BackupType.INCREMENTAL -> performIncrementalBackup(lastBackupTime, object : BackupCallback {
                    override fun onProgress(progress: Int, message: String) {
                        callback?.onProgress(progress, message)
                    }

                    override fun onComplete(message: String, backupPath: String?, success: Boolean) {
                        completionReported = true
                        callback?.onComplete(message, backupPath, success)
                    }
                })
            }

            // A null path means the backup failed. The last-backup time is left unchanged, so the
            // next incremental backup still covers everything since the last success.
            if (backupPath == null) {
                if (!completionReported) {
                    callback?.onComplete("备份失败", null, false)
                }
                return@withContext Unit
            }

            val currentTime = System.currentTimeMillis()
            // The time is stamped only after a successful backup, because it becomes the cutoff
            // for the next incremental backup.
            backupRepository.getPrefs().edit().putLong("local_scheduled_backup_last_time", currentTime).apply()

            // History errors are caught and only logged inside saveBackupHistory, so the backup is
            // still reported as successful.
            saveBackupHistory(currentTime, backupPath, backupType)

            callback?.onProgress(10, "备份完成")
            callback?.onComplete("备份成功", backupPath, true)

        } catch (e: Exception) {
            Log.e("LocalScheduledBackupManager", "备份失败: ${e.message}", e)
            callback?.onComplete("备份失败: ${e.message}", null, false)
        }
    }

    private suspend fun saveBackupHistory(timestamp: Long, backupPath: String, backupType: BackupFileManager.BackupType) = withContext(Dispatchers.IO) {
        try {
            // This string is both the record id and part of the fallback file name, so two backups
            // in the same second share an id.
            val timestampStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(timestamp))
            val expectedFileName = "backup_${if (backupType == BackupFileManager.BackupType.FULL) "full" else "incremental"}_$timestampStr.zip"
            var fileSize = 0L
            var actualFileName = ""

            val backupFiles = withContext(Dispatchers.IO) { BackupFileManager.getAllBackupFiles(context) }
            // An exact path match among the known backup files gives size and name. Otherwise the
            // file is inspected directly.
            val matchedFile = backupFiles.find { it.path == backupPath }

            if (matchedFile != null) {
                fileSize = matchedFile.size
                actualFileName = matchedFile.name
            } else {
                try {
                    if (!backupPath.startsWith("content://")) {
                        val file = File(backupPath)
                        if (file.exists()) {
                            fileSize = file.length()
                            actualFileName = file.name
                        } else {
                            actualFileName = expectedFileName
                        }
                    } else {
                        val uri = Uri.parse(backupPath)
                        context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                            fileSize = pfd.statSize
                        }
                        context.contentResolver.query(uri, arrayOf(android.provider.MediaStore.Downloads.DISPLAY_NAME), null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val index = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Downloads.DISPLAY_NAME)
                                actualFileName = cursor.getString(index)
                            }
                        }
                        // If no name can be found, the expected name is used, and the size stays
                        // 0.
                        if (actualFileName.isEmpty()) actualFileName = expectedFileName
                    }
                } catch (e: Exception) {
                    Log.w("LocalScheduledBackupManager", "无法获取文件信息: ${e.message}")
                    actualFileName = expectedFileName
                }
            }

            val backupRecord = LocalBackupHistory(
                id = timestampStr,
                timestamp = timestamp,
                backupType = if (backupType == BackupFileManager.BackupType.FULL) "FULL" else "INCREMENTAL",
                backupPath = backupPath,
                fileSize = fileSize,
                fileName = actualFileName.takeIf { it.isNotEmpty() },
                userId = null,
                userEmail = null,
                uploadedToCloud = null
            )

            val historyJson = backupRepository.getPrefs().getString("local_backup_history", null)
            // Missing, empty or unparseable history starts a new list, so old entries are replaced
            // when it is saved.
            val historyList = if (historyJson.isNullOrEmpty()) mutableListOf() else {
                try {
                    Gson().fromJson<List<LocalBackupHistory>>(historyJson, TypeToken.getParameterized(List::class.java, LocalBackupHistory::class.java).type) ?: emptyList<LocalBackupHistory>()
                } catch (e: Exception) {
                    mutableListOf()
                }
            }.toMutableList()

            // The newest record goes first.
            historyList.add(0, backupRecord)
            backupRepository.saveHistory(historyList)
        } catch (e: Exception) {
            Log.e("LocalScheduledBackupManager", "保存备份历史失败: ${e.message}", e)
        }
    }
}
