/*
 * Resolves the local backup folder. On Android 10+ it returns null so that callers use MediaStore
 * instead. On older versions it returns public Documents/zhujienote_backup and creates it if
 * missing.
 */
package com.belletec.zhujienote.util

import android.os.Build
import android.os.Environment
import java.io.File

internal fun getBackupDirectoryInternal(): File? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10+ 使用 MediaStore API，不再需要直接访问 File
        // 返回 null，表示使用 MediaStore API
        null
    } else {
        // Android 9 及以下使用传统文件路径
        val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val backupDir = File(documentsDir, "zhujienote_backup")
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        backupDir
    }
}
