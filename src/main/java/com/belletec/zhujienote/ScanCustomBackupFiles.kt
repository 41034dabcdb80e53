/*
 * Runs the fragment's custom-path scan on the IO dispatcher. Any exception is logged and turned
 * into an empty list, so callers get no backups rather than an exception.
 */
package com.belletec.zhujienote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupEntry
import unnamed.MiscUtils2

/**
 * 扫描自定义备份路径
 * @param fragment 备份历史Fragment实例
 * @param customPath 自定义备份路径
 * @return 备份文件列表
 */
suspend fun scanCustomBackupFiles(fragment: BackupHistoryFragment, customPath: String): List<BackupEntry> {
    return try {
        withContext(Dispatchers.IO) {
            fragment.scanBackupFilesFromCustomPath(customPath)
        }
    } catch (e: Exception) {
        // The tag names the fragment, so log entries group with its other messages.
        MiscUtils2.logError("扫描自定义路径失败: ", e.message, "BackupHistoryFragment", e)
        emptyList()
    }
}
