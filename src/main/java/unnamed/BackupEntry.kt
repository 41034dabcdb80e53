/*
 * Describes one scanned backup file by its name, size, modification time and location, and derives
 * its type and ID from the file name.
 */
package unnamed

import com.belletec.zhujienote.util.BackupFileManager

/**
 * 扫描到的一个备份文件。名称形如 backup_<full|incremental>_<yyyyMMdd_HHmmss>.zip，
 * 类型与备份 ID（时间串）都取自名称；uriString 是 content URI 或文件路径
 */
data class BackupEntry(
    val name: String,
    val size: Long,
    val lastModified: Long,
    val uriString: String
) {
    /**
     * These aliases each return a constructor field unchanged.
     */
    val fileName: String get() = name
    val fileSize: Long get() = size
    val timestamp: Long get() = lastModified
    val path: String get() = uriString
    val filePath: String get() = uriString
    /**
     * Any name containing "incremental" in any letter case is INCREMENTAL; every other name,
     * recognized or not, counts as FULL.
     */
    val type: BackupFileManager.BackupType
        get() = if (name.contains("incremental", ignoreCase = true)) BackupFileManager.BackupType.INCREMENTAL
        else BackupFileManager.BackupType.FULL
    /**
     * Example: backup_full_A_B.zip drops .zip, then splits into at most three parts [backup, full,
     * A_B], giving A_B. A name with fewer than two underscores gives an empty id.
     */
    val id: String get() = name.removeSuffix(".zip").split("_", limit = 3).getOrElse(2) { "" }
    val backupId: String get() = id
}
