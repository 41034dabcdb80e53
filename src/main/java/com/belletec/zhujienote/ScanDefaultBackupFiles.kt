/*
 * Collects every backup that BackupFileManager reports for the fragment's context. Any exception,
 * including requireContext on a detached fragment, is logged and yields an empty list.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.util.BackupFileManager
import unnamed.BackupEntry
import unnamed.MiscUtils2

/**
 * 扫描默认备份目录
 * @param fragment 备份历史Fragment实例
 * @return 备份文件列表
 */
suspend fun scanDefaultBackupFiles(fragment: BackupHistoryFragment): List<BackupEntry> {
    return try {
        val context = fragment.requireContext()
        BackupFileManager.getAllBackupFiles(context)
    } catch (e: Exception) {
        MiscUtils2.logError("扫描默认备份目录失败: ", e.message, "BackupHistoryFragment", e)
        emptyList()
    }
}
