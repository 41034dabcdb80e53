/*
 * Turns a stored backup location into a folder path for display. Plain paths come back unchanged.
 * For content URIs it reads RELATIVE_PATH on Android 10+, or _data on older versions, and returns
 * the containing folder. Failing that, it uses the URI's last path segment, and finally the
 * original string. displayPathFromRelative normalises a relative path so that it names the backup
 * folder. Any exception is logged and the original string is returned.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import java.io.File
import unnamed.MiscUtils2

internal fun getDisplayPathFromUriInternal(context: Context, uriString: String): String {
    return try {
        if (!uriString.startsWith("content://")) {
            return uriString
        }

        val uri = Uri.parse(uriString)

        // 首先尝试使用 DocumentFile API
        try {
            DocumentFile.fromSingleUri(context, uri)?.exists()
        } catch (_: Exception) {
            // 忽略错误，继续使用其他方法
        }

        // 对于 Android 10+ (API 29+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 尝试使用 MediaStore 查询显示名和相对路径
            context.contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.RELATIVE_PATH
                ),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayNameIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    val relativePathIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
                    val relativePath = cursor.getString(relativePathIndex)
                    // Only the folder is shown, not the file name: RELATIVE_PATH
                    // "Documents/zhujienote_backup/" becomes "/Documents/zhujienote_backup/".
                    return displayPathFromRelative(relativePath)
                }
            }
        } else {
            // 对于 Android 9 及以下版本
            context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val dataIndex = cursor.getColumnIndexOrThrow("_data")
                    val path = cursor.getString(dataIndex)
                    if (!path.isNullOrEmpty()) {
                        // parent drops the file name, so a path ending in
                        // zhujienote_backup/backup_1.zip yields its folder. A path with no parent
                        // is returned whole.
                        return File(path).parent ?: path
                    }
                }
            }
        }

        // 如果以上方法都失败，尝试提取 URI 中的信息
        // 某些 URI 可能包含路径信息
        val uriString1 = uri.toString()
        // Reached when the query gives no cursor or no row, or, on older versions, an empty _data
        // value.
        if (uriString1.contains("tree") || uriString1.contains("document")) {
            // 尝试提取 URI 中的路径部分
            val pathSegments = uri.pathSegments
            if (pathSegments.isNotEmpty()) {
                val lastSegment = pathSegments.lastOrNull()
                if (!lastSegment.isNullOrEmpty() && lastSegment != "document" && lastSegment != "tree") {
                    // pathSegments are decoded, so a last segment
                    // primary%3ADocuments%2Fbackup_1.zip yields "/primary:Documents/backup_1.zip".
                    // Bare tree or document segments are skipped.
                    return "/$lastSegment"
                }
            }
        }

        // 如果仍然无法获取路径，返回原始 URI 字符串
        uriString
    } catch (e: Exception) {
        MiscUtils2.logError("获取文件路径失败: ", e.message, "BackupFileManager", e)
        uriString
    }
}

/**
 * The input is a MediaStore RELATIVE_PATH that may be null or empty. The result always starts with
 * a slash and either already contains the backup folder name or has it appended.
 */
private fun displayPathFromRelative(relativePath: String?): String {
    var path = relativePath.orEmpty()
    if (path.isEmpty()) {
        return "/Documents/zhujienote_backup"
    }
    // Trimming happens after the empty check, so a blank value ends up as "/zhujienote_backup"
    // rather than the Documents default.
    path = path.trim()
    if (!path.startsWith("/")) {
        path = "/$path"
    }
    // Cases are tried in order: "Documents" becomes "/Documents" and hits the second case.
    // "Download/" becomes "/Download/zhujienote_backup" with no doubled slash. "Music" becomes
    // "/Music/zhujienote_backup".
    return when {
        path.contains("zhujienote_backup") -> path
        path == "/Documents" -> "/Documents/zhujienote_backup"
        // Nested paths such as "/primary/Documents" collapse to the standard
        // "/Documents/zhujienote_backup".
        path.endsWith("/Documents") -> "/Documents/zhujienote_backup"
        path.endsWith("/") -> path + "zhujienote_backup"
        else -> "$path/zhujienote_backup"
    }
}
