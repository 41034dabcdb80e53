/*
 * Copies a finished backup archive to its final place and returns the String result of the chosen
 * save route, or null on failure. A non-empty custom URI takes priority. Otherwise Android 10+
 * uses the MediaStore save, and older versions copy into the folder from
 * getBackupDirectoryInternal. generateBackupFileName supplies the name for every route.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MiscUtils2

internal suspend fun saveBackupFileInternal(
    backupType: BackupFileManager.BackupType,
    timestamp: Long,
    customPathUri: String?,
    context: Context,
    backupFile: File
): String? {
    return try {
        val backupFileName = BackupFileManager.generateBackupFileName(backupType, timestamp)

        // 如果指定了自定义路径，使用自定义路径保存
        if (!customPathUri.isNullOrEmpty()) {
            return BackupFileManager.saveBackupToCustomPath(context, backupFile, backupFileName, customPathUri)
        }

        // Android 10+ 使用 MediaStore API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return BackupFileManager.saveBackupToMediaStore(context, backupFile, backupFileName)
        }

        // Android 9 及以下使用传统 File API
        val backupDir = withContext(Dispatchers.IO) { getBackupDirectoryInternal() }
        if (backupDir == null || !backupDir.exists()) {
            Log.e("BackupFileManager", "无法创建备份目录")
            return null
        }

        val backupPath = File(backupDir, backupFileName)
        // copyTo does not overwrite, so an existing file with the same name throws, and the catch
        // then returns null.
        backupFile.copyTo(backupPath)
        backupPath.absolutePath
    } catch (e: Exception) {
        MiscUtils2.logError("保存备份文件失败: ", e.message, "BackupFileManager", e)
        null
    }
}
