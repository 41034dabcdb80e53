/*
 * Restores app data from zip backups located through BackupFileManager. A full restore switches to
 * the IO dispatcher and unzips the named backup into a fresh cache folder. restoreDatabase then
 * re-zips that folder and passes it to BackupManager.restoreBackup with existing data cleared. An
 * incremental restore first runs that full restore for the base backup named in its metadata, then
 * re-zips its own already extracted folder and restores it without clearing, so the base must be
 * applied before the changes. Numbered steps are sent to the optional logger along the way.
 */
package com.belletec.zhujienote.util

import android.content.Context
import com.belletec.zhujienote.data.BackupMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import unnamed.Logger
import unnamed.ProgressAdapter
import unnamed.ProgressCallback2

/**
 * 备份还原器
 * 负责从完整和增量备份中还原数据
 */
object IncrementalRestoreManager {
    
    /**
     * 从指定备份中还原数据
     * @param backupFileName 备份文件名
     * @param logger 日志记录器
     * @throws Exception 还原过程中的任何异常
     */
    suspend fun restoreFromBackup(
        context: Context,
        backupFileName: String,
        logger: Logger? = null
    ): Any? {
        // The file and zip work runs on the IO dispatcher rather than the caller's thread. The
        // result is whatever restoreDatabase returns, which is Unit when no database content was
        // found.
        return withContext(Dispatchers.IO) {
            restoreFromBackupOnIo(logger, backupFileName, context)
        }
    }
    
    /**
     * 增量备份还原：先还原基础完整备份，然后应用增量变更
     * @param extractDir 增量备份的解压目录
     * @param incrementalBackupMetadata 增量备份的元数据
     * @param logger 日志记录器
     * @throws Exception 还原过程中的任何异常
     */
    suspend fun restoreIncrementalBackup(
        context: Context,
        extractDir: File,
        incrementalBackupMetadata: BackupMetadata,
        logger: Logger? = null
    ) {
        val baseBackupId = incrementalBackupMetadata.baseBackupId
        // A null or empty base ID is rejected before the backup directory is scanned.
        if (baseBackupId.isNullOrEmpty()) {
            throw Exception("增量备份缺少基础备份ID")
        }
        
        logger?.log(4, "查找基础备份文件...")
        
        val allBackups = BackupFileManager.getAllBackupFiles(context)
        
        // Both the ID and the FULL type must match, so a non-full backup that shares the ID is
        // never taken as the base.
        val baseBackup = allBackups.find { it.id == baseBackupId && it.type == BackupFileManager.BackupType.FULL }
        
        if (baseBackup == null) {
            // 列出所有完整备份文件，帮助用户定位问题
            val availableFullBackups = allBackups
                .filter { it.type == BackupFileManager.BackupType.FULL }
                .map { it.id }
                .joinToString("、")
            
            // The message lists the IDs of every full backup present, joined with "、", or says
            // there are none.
            throw Exception(
                if (availableFullBackups.isNotEmpty()) {
                    "未找到基础完整备份文件（ID: $baseBackupId，期望文件名: backup_full_${baseBackupId}.zip）。\n" +
                    "当前备份目录中的完整备份文件有：$availableFullBackups\n" +
                    "请确保基础备份文件存在于备份目录中。"
                } else {
                    "未找到基础完整备份文件（ID: $baseBackupId，期望文件名: backup_full_${baseBackupId}.zip）。\n" +
                    "当前备份目录中没有任何完整备份文件。\n" +
                    "请确保基础备份文件存在于备份目录中。"
                },
            )
        }
        
        logger?.log(5, "还原基础备份...")
        // This call runs the full unzip-and-restore path with clearing, so current data is
        // replaced by the base before the incremental changes are merged on top.
        restoreFromBackup(context, baseBackup.fileName, ProgressAdapter(logger))
        
        logger?.log(7, "应用增量备份变更...")
        val dataDir = File(extractDir, "data")
        
        // 还原数据库
        if (dataDir.exists()) {
            // 压缩为临时文件
            val tempBackupFile = File(extractDir.parent, "restore_incremental_backup.zip")
            // The whole extracted folder is zipped, not only "data", into a file beside that
            // folder. BackupManager is then told not to clear, so these changes merge into the
            // data just restored from the base.
            zipDirectory(extractDir, tempBackupFile)
            BackupManager.restoreBackup(
                context = context,
                zipFile = tempBackupFile,
                clearExistingData = false, // 增量还原不清空现有数据
                onProgress = ProgressCallback2(logger, 1)
            )
        }
        
        logger?.log(9, "增量备份应用完成")
    }
    
    private suspend fun restoreFromBackupOnIo(
        logger: Logger?,
        backupFileName: String,
        context: Context
    ): Any? {
        logger?.log(1, "开始解压缩...")
        
        val tempDir = context.cacheDir
        // The millisecond timestamp gives separate restore runs different extraction folders.
        val extractDir = File(tempDir, "restore_${System.currentTimeMillis()}")
        extractDir.mkdirs()
        
        try {
            logger?.log(2, "解压备份文件...")
            // 获取完整备份文件路径（增量备份需要基础备份，都在BACKUP类型目录下）
            val backupFile = BackupFileManager.getFullBackupFile(backupFileName, context)
            unzip(backupFile, extractDir)
            
            // isNullOrEmpty also covers listFiles returning null, so an unreadable folder fails
            // the same way as an empty archive.
            if (!extractDir.exists() || extractDir.listFiles().isNullOrEmpty()) {
                throw Exception("解压失败或解压目录为空")
            }
            
            logger?.log(3, "处理数据库，准备还原...")
            return restoreDatabase(context, extractDir, logger)
            
        } catch (e: Exception) {
            // Errors pass through unchanged; the finally block still removes the extraction folder
            // whether the restore succeeded or failed.
            throw e
        } finally {
            if (extractDir.exists()) {
                extractDir.deleteRecursively()
            }
        }
    }
    
    /**
     * 还原数据库（使用已有的 BackupManager.restoreBackup 方法）
     */
    internal suspend fun restoreDatabase(context: Context, extractDir: File, logger: Logger?): Any? {
        val dataFile = File(extractDir, "database/zhujienote_database")
        
        // Either the database file or a "data" folder is enough to start a restore. Without both,
        // Unit is returned and no data is touched.
        if (dataFile.exists() || File(extractDir, "data").exists()) {
            logger?.log(4, "还原数据库...")
            // The temporary zip sits in the parent folder, so zipping extractDir cannot pick up
            // the archive being written.
            val tempBackupFile = File(extractDir.parent, "restore_backup.zip")
            try {
                zipDirectory(extractDir, tempBackupFile)
                return BackupManager.restoreBackup(
                    context = context,
                    zipFile = tempBackupFile,
                    clearExistingData = true,
                    onProgress = ProgressCallback2(logger, 0)
                )
            } finally {
                tempBackupFile.delete()
            }
        }
        return Unit
    }
    
    /**
     * 解压缩zip文件
     */
    internal fun unzip(zipFile: File, destDir: File) {
        val destRoot = destDir.canonicalFile
        val destPrefix = destRoot.path + File.separator
        ZipInputStream(FileInputStream(zipFile)).use { zipInput ->
            var entry = zipInput.nextEntry
            while (entry != null) {
                val outputFile = File(destRoot, entry.name).canonicalFile
                // Names are resolved to canonical paths before writing. For example, "../x"
                // resolves beside the destination, fails the prefix test, and aborts the unzip.
                // The trailing separator keeps a sibling such as "restore_12" from passing as a
                // child of "restore_1".
                if (outputFile != destRoot && !outputFile.path.startsWith(destPrefix)) {
                    throw Exception("备份文件包含无效的条目路径: ${entry.name}")
                }
                
                // Parent folders are also created for file entries, since an archive need not list
                // its directories first.
                if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // 确保父目录存在
                    outputFile.parentFile?.mkdirs()
                    
                    // 写入文件
                    FileOutputStream(outputFile).use { output ->
                        zipInput.copyTo(output)
                    }
                }
                
                zipInput.closeEntry()
                entry = zipInput.nextEntry
            }
        }
    }
    
    /**
     * 压缩目录为zip文件
     */
    private fun zipDirectory(sourceDir: File, zipFile: File) {
        ZipOutputStream(FileOutputStream(zipFile)).use { zipOutput ->
            sourceDir.walkTopDown().forEach { file ->
                if (file.isFile) {
                    // Windows separators become '/', for example "database\zhujienote_database"
                    // becomes "database/zhujienote_database", which matches the path
                    // restoreDatabase checks.
                    val relativePath = file.relativeTo(sourceDir).path.replace('\\', '/')
                    val entry = ZipEntry(relativePath)
                    zipOutput.putNextEntry(entry)
                    FileInputStream(file).use { input ->
                        input.copyTo(zipOutput)
                    }
                    zipOutput.closeEntry()
                }
            }
        }
    }
}
