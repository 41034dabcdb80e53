/*
 * Runs local scheduled backups and stores each result as a zip file. A full backup calls
 * BackupManager.createBackup. An incremental backup exports only the rows and files that
 * IncrementalBackupDetector reports as changed since the stored last-backup time. performBackup is
 * the public entry point: it picks the type, calls runBackup, and only on a non-null result stores
 * the start time and prepends a LocalBackupHistory record. Both paths build a temporary zip in
 * cacheDir, hand it to BackupFileManager.saveBackupFile, and delete the temporary copy whatever
 * the save returns. The preference keys for the last time, the default type and the history are
 * shared between performBackup, runBackup, buildMetadata and saveBackupHistory.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import com.belletec.zhujienote.BackupLogManager
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.BackupData
import com.belletec.zhujienote.data.BackupMetadata
import com.belletec.zhujienote.data.LocalBackupHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ChangeSet
import unnamed.FlagForwardingListener
import unnamed.PreferencesManager
import unnamed.Reporter
import unnamed.Reporter2

/**
 * 本地定时备份管理器
 * 负责执行定时备份任务，包括全量备份和增量备份
 */
class LocalScheduledBackupManager(
    private val context: Context
) {
    private val TAG = "LocalScheduledBackupManager"
    /**
     * Every method reads or writes the shared preference keys through this one instance, so
     * performBackup's cutoff write is what runBackup's incremental branch reads on the next run.
     */
    private val preferencesManager = PreferencesManager(context, null)

    init {
        // Calls getDatabase once when the manager is constructed, before any backup runs, and
        // discards the returned instance.
        AppDatabase.getDatabase(context)
    }

    /**
     * 执行备份任务
     * @param backupType 备份类型："FULL"或"INCREMENTAL"
     * @param progressListener 进度监听器
     * @return 备份文件的URI字符串，失败返回null
     */
    private suspend fun runBackup(
        backupType: String,
        progressListener: Reporter2?
    ): String? = withContext(Dispatchers.IO) {
        // Only the exact strings FULL and INCREMENTAL start a backup; any other value logs and
        // yields null. The incremental branch reads its cutoff from the same key that
        // performBackup writes after a success, with 0 when the key has never been written.
        when (backupType) {
            "FULL" -> performFullBackup(progressListener)
            "INCREMENTAL" -> performIncrementalBackup(
                preferencesManager.prefs.getLong("local_scheduled_backup_last_time", 0L),
                progressListener?.let { FlagForwardingListener(it, Ref.BooleanRef()) }
            )
            else -> {
                Log.e(TAG, "未知的备份类型: $backupType")
                null
            }
        }
    }

    /**
     * 执行全量备份
     */
    private suspend fun performFullBackup(progressListener: Reporter2?): String? {
        // 创建临时备份文件
        val timestamp = System.currentTimeMillis()
        // The millisecond timestamp names the temporary file and is also passed to saveBackupFile,
        // so both refer to the same moment.
        val tempBackupFile = File(context.cacheDir, "temp_backup_${timestamp}.zip")
        try {

            // 调用BackupManager创建备份，通过回调记录结果并转发进度
            var backupSucceeded = false
            var backupError: String? = null
            // The anonymous Reporter forwards progress unchanged and captures the outcome from
            // setFlag. backupSucceeded starts false, so if createBackup never calls setFlag, the
            // backup counts as failed.
            BackupManager.createBackup(
                context,
                tempBackupFile,
                object : Reporter {
                    override fun log(progress: Int, message: String) {
                        progressListener?.logEvent(progress, message)
                    }

                    override fun setFlag(message: String, success: Boolean) {
                        backupSucceeded = success
                        if (!success) {
                            backupError = message
                        }
                    }
                }
            )

            // 检查备份是否成功
            if (!backupSucceeded || !tempBackupFile.exists() || tempBackupFile.length() == 0L) {
                // Reached when the reported flag is false or the file is missing or zero bytes.
                // Any partial file is removed so cacheDir does not keep failed attempts.
                Log.e(TAG, "备份文件未成功创建或为空: exists=${tempBackupFile.exists()}, size=${tempBackupFile.length()}, error=${backupError}")
                if (tempBackupFile.exists()) {
                    try {
                        tempBackupFile.delete()
                    } catch (e: Exception) {
                        Log.w(TAG, "删除无效备份文件失败: ${e.message}")
                    }
                }
                return null
            }

            // 保存备份文件
            val customizedBackupPath = preferencesManager.localBackupCustomPath
            // The temporary zip is copied to external storage under the custom path from
            // preferences. The returned URI string, or null, becomes this method's result.
            val finalUri = BackupFileManager.saveBackupFile(
                BackupFileManager.BackupType.FULL,
                timestamp,
                customizedBackupPath,
                context,
                tempBackupFile
            )

            // 删除临时文件
            if (tempBackupFile.exists()) {
                try {
                    tempBackupFile.delete()
                } catch (e: Exception) {
                    Log.w(TAG, "删除临时备份文件失败: ${e.message}")
                }
            }

            // A null URI is only logged here. performBackup treats the null result as a failure
            // and does not advance the cutoff time.
            if (finalUri == null) {
                Log.e(TAG, "保存备份文件到外部存储失败")
            }

            return finalUri

        } catch (e: Exception) {
            // Any exception thrown by createBackup or saveBackupFile ends here. The temporary file
            // is removed and null is returned, so a full backup never throws to its caller.
            Log.e(TAG, "完整备份失败: ${e.message}", e)
            if (tempBackupFile.exists()) {
                try {
                    tempBackupFile.delete()
                } catch (e2: Exception) {
                    Log.w(TAG, "删除临时备份文件失败: ${e2.message}")
                }
            }
            return null
        }
    }

    /**
     * 执行增量备份
     */
    private suspend fun performIncrementalBackup(lastBackupTime: Long, progressListener: FlagForwardingListener?): String? {
        try {
            // 执行增量备份：检测变更、打包、保存到外部存储
            
            // 1. 使用 IncrementalBackupDetector 检测所有变更
            progressListener?.logEvent(1, "检测数据变更...")
            // Every category is collected since lastBackupTime. When the time is 0, the call still
            // runs with that value, although performBackup forces a full backup in that case.
            val changes = IncrementalBackupDetector.detectAllChanges(context, lastBackupTime)

            // 2. 如果没有任何变更，跳过备份
            if (changes.timeRecords.isEmpty() && changes.projects.isEmpty() && changes.subProjects.isEmpty() &&
                changes.expenses.isEmpty() && changes.changedFiles.isEmpty()) {
                // With nothing changed, no zip is written and null is returned, after the listener
                // is told through logTagged with a true flag.
                progressListener?.logEvent(10, "没有增量内容，跳过备份")
                progressListener?.logTagged("没有增量内容，不需要备份", null, true)
                return null
            }

            // 3. 准备临时目录
            progressListener?.logEvent(2, "备份变更数据...")
            // The staging directory uses its own timestamp, so runs at different milliseconds
            // never share one.
            val tempDir = File(context.cacheDir, "incremental_backup_temp_${System.currentTimeMillis()}")
            tempDir.mkdirs()

            try {
                // 4. 导出变更的数据
                val dataDir = File(tempDir, "data")
                dataDir.mkdirs()

                // Each category is written to its own JSON file under data only when non-empty, so
                // a restore must treat a missing file as no change for that category.
                val gson = Gson()

                // 导出时间记录
                if (changes.timeRecords.isNotEmpty()) {
                    val timeRecordsFile = File(dataDir, "time_records.json")
                    timeRecordsFile.writeText(gson.toJson(BackupData(changes.timeRecords)))
                }

                // 导出项目
                if (changes.projects.isNotEmpty()) {
                    val projectsFile = File(dataDir, "projects.json")
                    projectsFile.writeText(gson.toJson(BackupData(changes.projects)))
                }

                // 导出子项
                if (changes.subProjects.isNotEmpty()) {
                    val subProjectsFile = File(dataDir, "sub_projects.json")
                    subProjectsFile.writeText(gson.toJson(BackupData(changes.subProjects)))
                }

                // 导出账单
                if (changes.expenses.isNotEmpty()) {
                    val expensesFile = File(dataDir, "expenses.json")
                    expensesFile.writeText(gson.toJson(BackupData(changes.expenses)))
                }

                // 5. 复制变更文件
                progressListener?.logEvent(5, "备份变更文件...")
                val filesDir = File(tempDir, "files")
                filesDir.mkdirs()

                // Source files that no longer exist are skipped but still counted, so progress
                // always reaches the full count.
                for ((index, filePath) in changes.changedFiles.withIndex()) {
                    val sourceFile = File(filePath)
                    if (sourceFile.exists()) {
                        // The path is made relative to filesDir and separators become underscores.
                        // For example, filesDir + /images/a.jpg becomes _images_a.jpg and then
                        // images_a.jpg. A path outside filesDir keeps its whole absolute path in
                        // the flattened name.
                        val flattenedName = filePath.replace(context.filesDir.absolutePath, "").replace(File.separator, "_")
                        val targetFile = File(filesDir, flattenedName.trimStart('_'))
                        targetFile.parentFile?.mkdirs()
                        // Because overwrite is false, two paths that flatten to the same name make
                        // copyTo throw. That aborts the whole incremental backup through the catch
                        // blocks below.
                        sourceFile.copyTo(targetFile, overwrite = false)
                    }
                    // 更新文件备份进度
                    val fileProgress = index + 1
                    // Integer division keeps file progress between 5 and 7. With 4 files the steps
                    // are 5+2/4=5, 5+4/4=6, 5+6/4=6 and 5+8/4=7. The size is never zero here
                    // because the loop only runs over a non-empty list.
                    progressListener?.logEvent(
                        5 + (fileProgress * 2 / changes.changedFiles.size),
                        "备份文件 $fileProgress/${changes.changedFiles.size}"
                    )
                }

                // 6. 创建备份元数据文件
                progressListener?.logEvent(8, "创建备份元数据...")
                // The manifest sits at the root of the staging directory, so it becomes the zip
                // entry manifest.json next to data/ and files/.
                val metadataFile = File(tempDir, "manifest.json")
                val metadata = buildMetadata(changes)
                metadataFile.writeText(gson.toJson(metadata))

                // 7. 打包为ZIP（增量备份）
                progressListener?.logEvent(9, "打包备份文件...")
                val timestamp = System.currentTimeMillis()
                // The zip is created in cacheDir, not inside tempDir, so zipDirectory's walk never
                // meets the archive it is writing.
                val tempBackupFile = File(context.cacheDir, "temp_incremental_backup_${timestamp}.zip")

                // 创建ZIP文件
                zipDirectory(tempDir, tempBackupFile)

                // 8. 检查备份是否成功
                if (!tempBackupFile.exists() || tempBackupFile.length() == 0L) {
                    // A missing or empty archive counts as failure: the staging directory and the
                    // archive are removed and null is returned.
                    Log.e(TAG, "增量备份ZIP文件未成功创建或为空")
                    deleteRecursively(tempDir)
                    if (tempBackupFile.exists()) {
                        try {
                            tempBackupFile.delete()
                        } catch (e: Exception) {
                            Log.w(TAG, "删除无效增量备份文件失败: ${e.message}")
                        }
                    }
                    return null
                }

                // 9. 保存备份文件到外部存储
                val customizedBackupPath = preferencesManager.localBackupCustomPath
                // The second timestamp, taken just before zipping, is the one used for the saved
                // file's name.
                val finalUri = BackupFileManager.saveBackupFile(
                    BackupFileManager.BackupType.INCREMENTAL,
                    timestamp,
                    customizedBackupPath,
                    context,
                    tempBackupFile
                )

                // 10. 删除临时文件
                if (tempBackupFile.exists()) {
                    try {
                        tempBackupFile.delete()
                    } catch (e: Exception) {
                        Log.w(TAG, "删除临时增量备份文件失败: ${e.message}")
                    }
                }

                // The staging directory is removed only after the archive has been copied out,
                // because the archive was built from it.
                deleteRecursively(tempDir)

                if (finalUri == null) {
                    Log.e(TAG, "保存增量备份文件到外部存储失败")
                }

                return finalUri

            } catch (e: Exception) {
                // 出错时清理临时目录后重新抛出
                deleteRecursively(tempDir)
                // The inner catch only cleans up. The rethrown exception reaches the outer catch,
                // which logs it and turns it into a null result.
                throw e
            }

        } catch (e: Exception) {
            Log.e(TAG, "增量备份失败: ${e.message}", e)
            return null
        }
    }

    /**
     * 将目录打包为ZIP文件
     */
    private fun zipDirectory(sourceDir: File, targetZipFile: File) {
        // Only regular files get entries, so empty directories such as an unused files/ do not
        // appear in the archive. Entry names are relative to sourceDir, giving data/projects.json
        // or manifest.json.
        ZipOutputStream(FileOutputStream(targetZipFile)).use { zipOut ->
            sourceDir.walkTopDown().forEach { file ->
                if (file.isFile) {
                    // relativeTo produces the platform separator. The replacement below turns
                    // backslashes into forward slashes so entry names use the zip convention.
                    val relativePath = file.relativeTo(sourceDir).path
                    // 确保使用正斜杠作为分隔符（ZIP标准）
                    val normalizedPath = relativePath.replace('\\', '/')
                    val zipEntry = ZipEntry(normalizedPath)
                    zipOut.putNextEntry(zipEntry)
                    FileInputStream(file).use { input ->
                        input.copyTo(zipOut)
                    }
                    zipOut.closeEntry()
                }
            }
        }
    }

    /**
     * 删除目录及其所有内容
     */
    private fun deleteRecursively(dir: File) {
        // A bottom-up walk visits children before their parent, so a directory is usually already
        // empty when its turn comes. Failed deletions return false and are ignored rather than
        // thrown.
        if (dir.exists()) {
            // 自底向上遍历，子目录清空后才会被删除
            dir.walkBottomUp().forEach { file: File ->
                when {
                    file.isFile -> file.delete()
                    // A directory is deleted only if listFiles reports it empty. A directory that
                    // still holds an undeletable file is left in place.
                    file.isDirectory && file.listFiles()?.isEmpty() == true -> file.delete()
                }
            }
            dir.delete()
        }
    }

    /**
     * 构建备份元数据
     */
    private fun buildMetadata(changes: ChangeSet): BackupMetadata {
        // A missing package entry is logged and treated as no package info, so metadata is still
        // built.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "无法获取应用版本号: ${e.message}")
            null
        }

        // Falls back to 1.0 when package info or its versionName is null.
        val versionName = packageInfo?.versionName ?: "1.0"

        // 构建数据统计
        val stats = BackupMetadata.DataStats(
            0,
            changes.projects.size,
            changes.subProjects.size,
            changes.timeRecords.size,
            changes.expenses.size
        )

        // 构建文件信息列表
        val fileInfos = changes.changedFiles.map { filePath ->
            val file = File(filePath)
            // Unlike the flattened name used for copying, this keeps the subdirectory slashes and
            // only drops the filesDir prefix and leading slashes, so images/a.jpg stays
            // images/a.jpg.
            val relativePath = filePath.replace(context.filesDir.absolutePath, "").trimStart('/')
            val size = if (file.exists()) file.length() else 0L
            BackupMetadata.FileInfo(filePath, relativePath, size)
        }

        // 查找基础备份ID（如果有全量备份）
        var baseBackupId: String? = null
        // History is stored newest first, because saveBackupHistory inserts at index 0. So
        // firstOrNull on FULL picks the most recent full backup's id.
        val historyJson = preferencesManager.prefs.getString("local_backup_history", null)
        if (historyJson != null && historyJson.isNotEmpty()) {
            try {
                val type = TypeToken.getParameterized(
                    List::class.java,
                    LocalBackupHistory::class.java
                ).type
                val historyList: List<LocalBackupHistory>? =
                    Gson().fromJson(historyJson, type)
                // If the history is empty, unparsable or has no FULL entry, baseBackupId stays
                // null and the manifest records no base.
                baseBackupId = historyList?.firstOrNull { it.backupType == "FULL" }?.backupId
            } catch (e: Exception) {
                Log.e(TAG, "查找基础备份ID失败: ${e.message}", e)
            }
        }

        // backupTime is taken again here, so it is slightly later than the archive and staging
        // timestamps.
        return BackupMetadata(
            appVersion = versionName,
            backupTime = System.currentTimeMillis(),
            schemaVersion = 6,
            data = stats,
            files = fileInfos,
            backupType = "INCREMENTAL",
            baseBackupId = baseBackupId,
            checksum = null  // 可选：添加校验和
        )
    }


    /**
     * Results reach the caller only through callback; the coroutine itself returns Unit. Every
     * path, including exceptions, ends with an onComplete call unless the incremental wrapper
     * already made one.
     */
    suspend fun performBackup(backupType: String? = null, callback: BackupCallback? = null) = withContext(Dispatchers.IO) {
        try {
            val backupTypeStr = backupType
                ?: preferencesManager.prefs.getString("local_scheduled_backup_default_type", "FULL") ?: "FULL"
            val lastBackupTime = preferencesManager.prefs.getLong("local_scheduled_backup_last_time", 0)
            val backupStartTime = System.currentTimeMillis()
            // With no stored cutoff, a full backup is forced even if INCREMENTAL was requested,
            // because an incremental backup needs a base. Unrecognised type strings also fall back
            // to FULL. From here on, backupType names this enum, not the parameter.
            val backupType = if (lastBackupTime == 0L) BackupFileManager.BackupType.FULL else {
                when (backupTypeStr) {
                    "FULL" -> BackupFileManager.BackupType.FULL
                    "INCREMENTAL" -> BackupFileManager.BackupType.INCREMENTAL
                    else -> BackupFileManager.BackupType.FULL
                }
            }

            // Progress 0 here and 10 on success frame the 1–9 steps reported by the backup
            // methods.
            callback?.onProgress(0, "开始${if (backupType == BackupFileManager.BackupType.FULL) "完整" else "增量"}备份...")

            // Set once the incremental backup has passed a result on, so the failure below is not reported twice
            var completionReported = false

            val backupPath = when (backupType) {
                BackupFileManager.BackupType.FULL -> runBackup("FULL", callback)
                // Only the incremental path is wrapped, so only incremental results can set
                // completionReported. The full path passes callback straight through.
                BackupFileManager.BackupType.INCREMENTAL -> runBackup("INCREMENTAL", object : BackupCallback {
                    override fun onProgress(progress: Int, message: String) {
                        callback?.onProgress(progress, message)
                    }

                    override fun onComplete(message: String, backupPath: String?, success: Boolean) {
                        completionReported = true
                        callback?.onComplete(message, backupPath, success)
                    }
                })
            }

            if (backupPath == null) {
                // Prevents a second onComplete when the incremental run has already reported its
                // own outcome.
                if (!completionReported) {
                    callback?.onComplete("备份失败", null, false)
                }
                return@withContext Unit
            }

            // This end time names and timestamps the history record, while the earlier start time
            // becomes the next cutoff.
            val currentTime = System.currentTimeMillis()
            // The start time is stored only after a successful backup, because it becomes the cutoff
            // for the next incremental backup.
            preferencesManager.prefs.edit().putLong("local_scheduled_backup_last_time", backupStartTime).apply()

            // History saving catches its own exceptions, so a failure there still leaves this
            // backup reported as successful.
            saveBackupHistory(currentTime, backupPath, backupType)

            callback?.onProgress(10, "备份完成")
            callback?.onComplete("备份成功", backupPath, true)

        } catch (e: Exception) {
            // Exceptions from the preference reads or the callbacks end here and are reported as a
            // failure carrying the exception message.
            Log.e("LocalScheduledBackupManager", "备份失败: ${e.message}", e)
            callback?.onComplete("备份失败: ${e.message}", null, false)
        }
    }

    /**
     * Works out the saved file's real size and name from backupPath, then prepends a record to the
     * stored history.
     */
    private suspend fun saveBackupHistory(timestamp: Long, backupPath: String, backupType: BackupFileManager.BackupType) = withContext(Dispatchers.IO) {
        try {
            val timestampStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(timestamp))
            // This guessed name uses the end time, which can differ from the timestamp
            // saveBackupFile named the file with, so it is used only when no real name can be
            // found.
            val expectedFileName = "backup_${if (backupType == BackupFileManager.BackupType.FULL) "full" else "incremental"}_$timestampStr.zip"
            var fileSize = 0L
            var actualFileName = ""

            val backupFiles = withContext(Dispatchers.IO) { BackupFileManager.getAllBackupFiles(context) }
            // The record list from BackupFileManager is tried first, matched by the exact path
            // string that was returned.
            val matchedFile = backupFiles.find { it.path == backupPath }

            if (matchedFile != null) {
                fileSize = matchedFile.size
                actualFileName = matchedFile.name
            } else {
                try {
                    // A plain path is read from disk. A content URI gets its size from the file
                    // descriptor and its name from the Downloads DISPLAY_NAME column. Any failure
                    // falls back to the guessed name with size 0.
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
                        if (actualFileName.isEmpty()) actualFileName = expectedFileName
                    }
                } catch (e: Exception) {
                    Log.w("LocalScheduledBackupManager", "无法获取文件信息: ${e.message}")
                    actualFileName = expectedFileName
                }
            }

            // The backupId example: backup_full_yyyyMMdd_HHmmss.zip splits with limit 3 into
            // backup, full and yyyyMMdd_HHmmss. A name with fewer than three parts falls back to
            // the end-time string.
            val backupRecord = LocalBackupHistory(
                // The id is the file name's time, which an incremental backup's baseBackupId points at.
                backupId = actualFileName.removeSuffix(".zip").split("_", limit = 3).getOrNull(2) ?: timestampStr,
                backupTime = timestamp,
                backupType = if (backupType == BackupFileManager.BackupType.FULL) "FULL" else "INCREMENTAL",
                filePath = backupPath,
                fileSize = fileSize,
                fileName = actualFileName.takeIf { it.isNotEmpty() }
            )

            val historyJson = preferencesManager.prefs.getString("local_backup_history", null)
            // Missing, empty or unparsable history starts a fresh list, so corrupt stored JSON
            // drops the earlier records on the next save.
            val historyList = if (historyJson.isNullOrEmpty()) mutableListOf() else {
                try {
                    Gson().fromJson<List<LocalBackupHistory>>(historyJson, TypeToken.getParameterized(List::class.java, LocalBackupHistory::class.java).type) ?: emptyList<LocalBackupHistory>()
                } catch (e: Exception) {
                    mutableListOf()
                }
            }.toMutableList()

            // Inserting at index 0 keeps the list newest first, which buildMetadata relies on when
            // it looks up the base backup.
            historyList.add(0, backupRecord)
            preferencesManager.saveLocalBackupHistory(historyList)
            // The same record is also passed to BackupLogManager under the LOCAL label.
            BackupLogManager.record("LOCAL", backupRecord)
        } catch (e: Exception) {
            // Errors are logged and swallowed so that bookkeeping never turns a completed backup
            // into a failure.
            Log.e("LocalScheduledBackupManager", "保存备份历史失败: ${e.message}", e)
        }
    }
}
