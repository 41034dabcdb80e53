/*
 * Deletes one backup file, given either a content URI string or a plain file path, and reports
 * whether it was removed. URIs that look like tree or document URIs are first tried through
 * DocumentFile. On Android 10+ any content URI then gets a ContentResolver.delete attempt. Plain
 * paths go through java.io.File. Every failing path logs a message and yields false instead of
 * throwing.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import java.io.File
import unnamed.MiscUtils2

internal fun deleteBackupFileOnDisk(context: Context, filePath: String): Boolean {
    return try {
        if (filePath.startsWith("content://")) {
            // 使用 ContentResolver 删除
            val uri = Uri.parse(filePath)
            val uriString = filePath.lowercase()
            val isTreeUri = uriString.contains("tree") || uriString.contains("document")

            // 首先尝试使用 DocumentFile API
            if (isTreeUri) {
                try {
                    // A missing document or a false result from delete falls through to the
                    // ContentResolver attempt rather than returning.
                    val documentFile = DocumentFile.fromSingleUri(context, uri)
                    if (documentFile != null && documentFile.exists()) {
                        val success = documentFile.delete()
                        if (success) {
                            return true
                        }
                        Log.w("BackupFileManager", "DocumentFile.delete() 返回 false: $filePath")
                    } else {
                        Log.w("BackupFileManager", "DocumentFile 不存在或为 null: $filePath")
                    }
                } catch (e: Exception) {
                    Log.w("BackupFileManager", "DocumentFile API 删除失败，尝试其他方法: ${e.message}")
                }
            }

            // 如果 DocumentFile API 失败，尝试使用 ContentResolver Delete
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // delete returns the number of rows removed, and only a positive count is
                    // taken as success.
                    val deletedRows = context.contentResolver.delete(uri, null, null)
                    if (deletedRows > 0) {
                        return true
                    } else {
                        Log.w("BackupFileManager", "ContentResolver.delete() 返回 0: $filePath")
                    }
                } catch (e: Exception) {
                    Log.e("BackupFileManager", "ContentResolver 删除失败: ${e.message}")
                }
            }

            Log.e("BackupFileManager", "所有删除方法都失败: $filePath")
            false
        } else {
            // 普通文件路径使用 File API
            val file = File(filePath)
            // A file that does not exist is reported as a failure, not as already deleted.
            if (file.exists()) {
                val deleted = file.delete()
                if (!deleted) {
                    Log.w("BackupFileManager", "File.delete() 返回 false: $filePath")
                }
                deleted
            } else {
                Log.w("BackupFileManager", "文件不存在: $filePath")
                false
            }
        }
    } catch (e: Exception) {
        // Catches what the inner try blocks do not, such as exceptions from Uri.parse or from
        // File.delete.
        MiscUtils2.logError("删除备份文件失败: ", e.message, "BackupFileManager", e)
        false
    }
}
