/*
 * Shapes the JSON of a backup package. Each Backup class mirrors one table's columns and is
 * wrapped in BackupData per data file, and BackupMetadata describes the whole package. These
 * classes are looser than the Room entities: Project description and address, and Expense
 * recordId, description and type, may be null here. SubProject start and end dates and totalFee,
 * and Expense createdAt, have no field at all.
 */
package com.belletec.zhujienote.data

/**
 * 备份文件 data/<表>.json 的内容
 */
data class BackupData<T>(val data: List<T>)

data class BackupProject(
    val id: Long,
    val name: String,
    val description: String?,
    val address: String?,
    val hourlyRate: Double,
    val addDate: Long,
    val imagePath: String?
)

data class BackupSubProject(
    val id: Long,
    val parentProjectId: Long,
    val name: String,
    val description: String?,
    val hourlyRate: Double,
    val addDate: Long
)

/**
 * Carries isDeleted and deletedAt, so a soft-deleted record can be represented as well as a live
 * one.
 */
data class BackupTimeRecord(
    val id: Long,
    val projectId: Long?,
    val subProjectId: Long?,
    val clientCase: String,
    val activityDescription: String,
    val startTime: Long,
    val endTime: Long?,
    val duration: Double,
    val hourlyRate: Double,
    val isDeleted: Boolean,
    val deletedAt: Long?,
    val createdAt: Long,
    val updatedAt: Long
)

data class BackupExpense(
    val id: Long,
    val recordId: Long?,
    val description: String?,
    val amount: Double,
    val expenseType: String?,
    val receiptPath: String?
)

data class BackupTask(
    val id: Long,
    val content: String,
    val isCompleted: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val completedAt: Long?,
    val startDate: Long?,
    val endDate: Long?,
    val reminderDate: Long?
)

/**
 * 备份包的 manifest.json。完整备份写 dbVersion/dataStats/excludedTables，
 * 增量备份写 schemaVersion/data/backupType/baseBackupId；未写的字段取默认值
 */
data class BackupMetadata(
    val appVersion: String = "",
    val backupTime: Long = 0L,
    val dbVersion: Int = 0,
    val backupFormatVersion: Int = BackupDataModelsKt.BACKUP_DATA_VERSION,
    val dataStats: DataStats = DataStats(),
    val files: List<FileInfo> = emptyList(),
    val excludedTables: List<String> = emptyList(),
    val schemaVersion: Int = 0,
    val data: DataStats? = null,
    val backupType: String? = null,
    val baseBackupId: String? = null,
    val checksum: String? = null
) {
    /**
     * Row counts per table, each 0 when not written.
     */
    data class DataStats(
        val users: Int = 0,
        val projects: Int = 0,
        val subProjects: Int = 0,
        val timeRecords: Int = 0,
        val expenses: Int = 0,
        val tasks: Int = 0
    )

    /**
     * One entry of files, giving its path inside the package, its file name and its size.
     */
    data class FileInfo(val path: String, val fileName: String, val size: Long)
}
