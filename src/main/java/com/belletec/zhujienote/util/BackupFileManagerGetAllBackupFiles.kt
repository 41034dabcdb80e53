/*
 * Builds the list of backup archives, newest first, as BackupEntry values holding name, size,
 * modification time in milliseconds and a location string. On Android 10+ it queries MediaStore
 * for files whose relative path contains zhujienote_backup and stores content URIs. On older
 * versions it lists the folder from getBackupDirectoryInternal and stores absolute paths. Only
 * names starting with backup_ and ending in .zip are kept. Exceptions in either branch are caught
 * and logged, and the caller gets whatever entries were added before the failure.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupEntry
import unnamed.MiscUtils2

internal suspend fun getAllBackupFilesInternal(context: Context): List<BackupEntry> {
    val backups = mutableListOf<BackupEntry>()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10+ 使用 MediaStore API 查询备份文件
        try {
            val contentResolver = context.contentResolver
            val externalUri = MediaStore.Files.getContentUri("external")

            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )

            // 查询相对路径包含 "zhujienote_backup" 的文件
            val selection = "${MediaStore.Files.FileColumns.RELATIVE_PATH} LIKE ?"
            // With % on both sides, LIKE matches the folder name anywhere in RELATIVE_PATH, e.g.
            // "Documents/zhujienote_backup/".
            val selectionArgs = arrayOf("%zhujienote_backup%")

            // Ordering by DATE_MODIFIED DESC keeps results newest first, like the
            // sortedByDescending in the File branch. A null cursor simply adds no entries.
            contentResolver.query(
                externalUri,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    val size = cursor.getLong(sizeColumn)
                    val dateSeconds = cursor.getLong(dateColumn)
                    // Converts to the same unit that File.lastModified uses in the other branch,
                    // e.g. 1,234 s becomes 1,234,000 ms.
                    val date = dateSeconds * 1000 // MediaStore 返回的是秒，转换为毫秒

                    // 只处理备份文件
                    if (name.startsWith("backup_") && name.endsWith(".zip")) {
                        val fileUri = MediaStore.Files.getContentUri("external", id)
                        backups.add(BackupEntry(name, size, date, fileUri.toString()))
                    }
                }
            }
        } catch (e: Exception) {
            MiscUtils2.logError("获取备份文件列表失败: ", e.message, "BackupFileManager", e)
        }
    } else {
        // Android 9 及以下使用传统 File API
        try {
            // The directory helper may create folders, so it runs on the IO dispatcher.
            val backupDir = withContext(Dispatchers.IO) { getBackupDirectoryInternal() }
            if (backupDir != null && backupDir.exists()) {
                // listFiles returns null when the folder cannot be read, and the safe calls turn
                // that into no entries.
                backupDir.listFiles()?.filter {
                    it.isFile && it.name.startsWith("backup_") && it.name.endsWith(".zip")
                }?.sortedByDescending { it.lastModified() }?.forEach {
                    backups.add(BackupEntry(it.name, it.length(), it.lastModified(), it.absolutePath))
                }
            }
        } catch (e: Exception) {
            MiscUtils2.logError("获取备份文件列表失败: ", e.message, "BackupFileManager", e)
        }
    }

    return backups
}
