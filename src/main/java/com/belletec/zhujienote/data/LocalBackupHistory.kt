/*
 * Models one entry of the local backup history. It has its own DataStats of project, record,
 * expense and file counts, and every optional field defaults to null or zero.
 */
package com.belletec.zhujienote.data

/**
 * 本地备份历史（以 JSON 列表存于偏好 local_backup_history）；backupType 为 "FULL" 或 "INCREMENTAL"
 */
data class LocalBackupHistory(
    val backupId: String,
    val backupTime: Long,
    val backupType: String,
    val filePath: String,
    val fileSize: Long,
    val fileName: String? = null,
    val baseBackupId: String? = null,
    val previousBackupId: String? = null,
    val dataStats: DataStats? = null
) {
    data class DataStats(
        val projectCount: Int = 0,
        val timeRecordCount: Int = 0,
        val expenseCount: Int = 0,
        val fileCount: Int = 0
    )
}
