/*
 * Packs the app's Room tables and the files they point to into one zip archive, and restores such
 * an archive into the database. Backup writes one JSON file per table under data/, copies
 * referenced images, receipts and report files under files/, adds manifest.json, then zips the
 * folder. Restore unzips into a cache folder. An archive in the old layout, which holds a raw
 * SQLite file, is first rewritten into the same JSON layout. The tables are then either emptied,
 * or the colliding IDs and file names are remapped. Rows are inserted parents first. Each run uses
 * its own timestamped cache folder, which is deleted in a finally block.
 */
package com.belletec.zhujienote.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.BackupData
import com.belletec.zhujienote.data.BackupExpense
import com.belletec.zhujienote.data.BackupMetadata
import com.belletec.zhujienote.data.BackupProject
import com.belletec.zhujienote.data.BackupSubProject
import com.belletec.zhujienote.data.BackupTask
import com.belletec.zhujienote.data.BackupTimeRecord
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CurrentData
import unnamed.Errors
import unnamed.Logger2
import unnamed.PreferencesManager
import unnamed.Reporter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * 备份/恢复管理器
 */
object BackupManager {

    /**
     * Used to write the table files and the manifest, and to read them back. Pretty printing only
     * indents the JSON; Gson parses it the same either way.
     */
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Runs on the IO dispatcher. Failures are not thrown: they are reported through
     * onProgress.setFlag with false and the exception message, so the caller learns the outcome
     * only from the Reporter. The order is fixed: the manifest needs the file list that
     * collectAndCopyFiles returns, and zipping must come last so that the manifest and every
     * copied file end up in the archive.
     */
    suspend fun createBackup(
        context: Context,
        targetFile: File,
        onProgress: Reporter
    ) = withContext(Dispatchers.IO) {
        // The millisecond timestamp gives this run a folder name apart from other runs' temp
        // folders under cacheDir.
        val tempDir = File(context.cacheDir, "backup_temp_${System.currentTimeMillis()}")
        tempDir.mkdirs()

        try {
            onProgress.log(1, "正在导出数据库...")
            exportDatabaseToJson(context, tempDir)

            onProgress.log(3, "正在收集相关文件...")
            val collectedFiles = collectAndCopyFiles(context, tempDir)
            onProgress.log(5, "数据导出完成，共收集 ${collectedFiles.size} 个文件")

            val metadata = createBackupMetadata(context, collectedFiles)
            // manifest.json sits at the archive root. restoreBackup later passes this file to
            // BackupFormat.isLegacyFormat to choose how to restore.
            File(tempDir, "manifest.json").writeText(gson.toJson(metadata))

            onProgress.log(6, "正在压缩...")

            // Entries are stored relative to tempDir, for example data/projects.json and
            // files/receipt.jpg. An existing targetFile is truncated and rewritten.
            zipDirectory(tempDir, targetFile)

            onProgress.log(10, "备份完成")
            onProgress.setFlag("备份完成", true)
        } catch (e: Exception) {
            Log.e("BackupManager", "备份失败", e)
            // The exception is swallowed here. restoreBackup instead rethrows after reporting.
            onProgress.setFlag("备份失败: ${e.message}", false)
        } finally {
            // Runs on success and on failure. The finished zip lies outside tempDir, so it is
            // kept.
            deleteRecursively(tempDir)
        }
    }

    /**
     * onProgress may be null, in which case the steps run without messages. A failure is reported
     * through reportStatus and then rethrown, so the caller must also handle the exception.
     */
    suspend fun restoreBackup(
        context: Context,
        zipFile: File,
        clearExistingData: Boolean,
        onProgress: Logger2?
    ) = withContext(Dispatchers.IO) {
        val tempDir = File(context.cacheDir, "restore_temp_${System.currentTimeMillis()}")
        tempDir.mkdirs()

        try {
            onProgress?.logMessage(1, "正在解压备份文件...")
            unzip(zipFile, tempDir)

            val manifestFile = File(tempDir, "manifest.json")
            // The result decides whether the extracted folder can be read directly or must first
            // be converted. manifestFile may not exist; that case is judged inside BackupFormat.
            val isLegacy = BackupFormat.isLegacyFormat(manifestFile, context)
            if (isLegacy) {
                onProgress?.logMessage(2, "检测到旧格式备份，正在转换...")
            }

            val restoreDir: File

            if (isLegacy) {
                // Conversion writes into a second cache folder. On the old-layout path both that
                // folder and tempDir therefore need cleanup.
                restoreDir = convertLegacyFormat(context, tempDir)
            } else {
                restoreDir = tempDir
            }

            onProgress?.logMessage(3, "正在读取备份数据 (v11)...")
            // The inner finally removes the converted folder even when restoring throws. The outer
            // finally then removes the unzip folder.
            try {
                restoreNewFormat(context, restoreDir, clearExistingData, onProgress)
            } finally {
                if (isLegacy) deleteRecursively(restoreDir)
            }

            onProgress?.logMessage(10, "恢复完成")
            onProgress?.reportStatus("恢复完成", true)
        } catch (e: Exception) {
            Log.e("BackupManager", "恢复失败", e)
            onProgress?.reportStatus("恢复失败: ${e.message}", false)
            // Rethrown after the failure status, so the caller sees the same exception the log
            // recorded.
            throw e
        } finally {
            deleteRecursively(tempDir)
        }
    }

    // ── 创建备份 ──────────────────────────────────────────────

    private suspend fun exportDatabaseToJson(context: Context, tempDir: File) {
        // Maps each Room entity to its Backup* counterpart field by field. The five file names
        // written here must match the ones the readBackup* helpers open during restore.
        val db = AppDatabase.getDatabase(context)
        val dataDir = File(tempDir, "data")
        dataDir.mkdirs()

        val projects = db.projectDao().getAllProjects()
        writeJson(dataDir, "projects.json", BackupData(
            data = projects.map { p ->
                BackupProject(
                    id = p.id, name = p.name, description = p.description,
                    address = p.address, hourlyRate = p.hourlyRate,
                    addDate = p.addDate, imagePath = p.imagePath
                )
            }
        ))

        // Sub-projects are gathered per exported project, so a sub-project whose parentProjectId
        // matches no project is not exported.
        val subProjects = projects.flatMap { db.subProjectDao().getSubProjectsByParentId(it.id) }
        writeJson(dataDir, "sub_projects.json", BackupData(
            data = subProjects.map { sp ->
                BackupSubProject(
                    id = sp.id, parentProjectId = sp.parentProjectId,
                    name = sp.name, description = sp.description,
                    hourlyRate = sp.hourlyRate, addDate = sp.addDate
                )
            }
        ))

        // Time records are exported with their isDeleted and deletedAt fields, so soft-deleted
        // records survive a backup and restore.
        val records = db.timeRecordDao().getAllRecords()
        writeJson(dataDir, "time_records.json", BackupData(
            data = records.map { r ->
                BackupTimeRecord(
                    id = r.id, projectId = r.projectId,
                    subProjectId = r.subProjectId,
                    clientCase = r.clientCase,
                    activityDescription = r.activityDescription,
                    startTime = r.startTime, endTime = r.endTime,
                    duration = r.duration, hourlyRate = r.hourlyRate,
                    isDeleted = r.isDeleted, deletedAt = r.deletedAt,
                    createdAt = r.createdAt, updatedAt = r.updatedAt
                )
            }
        ))

        val expenses = db.expenseDao().getAllExpenses()
        writeJson(dataDir, "expenses.json", BackupData(
            data = expenses.map { e ->
                BackupExpense(
                    id = e.id, recordId = e.recordId,
                    description = e.description, amount = e.amount,
                    expenseType = e.expenseType,
                    receiptPath = e.receiptPath
                )
            }
        ))

        // Uses the same task query as the tasks count in createBackupMetadata and in
        // collectCurrentData.
        val tasks = db.taskDao().getAllTasksWithoutFilter()
        writeJson(dataDir, "tasks.json", BackupData(
            data = tasks.map { t ->
                BackupTask(
                    id = t.id, content = t.content, isCompleted = t.isCompleted,
                    createdAt = t.createdAt, updatedAt = t.updatedAt,
                    completedAt = t.completedAt,
                    startDate = t.startDate, endDate = t.endDate,
                    reminderDate = t.reminderDate
                )
            }
        ))
    }

    /**
     * Copies each existing file referenced by a project image, an expense receipt or a
     * report-history entry into files/ under its base name. Returns one FileInfo per successful
     * copy. Paths that are missing or not regular files are skipped without an entry.
     */
    private suspend fun collectAndCopyFiles(context: Context, tempDir: File): List<BackupMetadata.FileInfo> {
        val fileInfos = mutableListOf<BackupMetadata.FileInfo>()
        val db = AppDatabase.getDatabase(context)
        val filesDir = File(tempDir, "files")
        filesDir.mkdirs()

        val projects = db.projectDao().getAllProjects()
        for (project in projects) {
            project.imagePath?.let { path -> copyFileToBackup(path, filesDir, fileInfos) }
        }

        val expenses = db.expenseDao().getAllExpenses()
        for (expense in expenses) {
            // receiptPath can hold several paths joined by commas. "/a/r1.jpg, /a/r2.jpg" yields
            // two trimmed paths, and blank pieces such as those left by a trailing comma are
            // dropped. restoreExpenses splits the field the same way.
            expense.receiptPath?.let { receiptPath ->
                receiptPath.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .forEach { copyFileToBackup(it, filesDir, fileInfos) }
            }
        }

        // Report files are listed in the preferences, not in the database, so they are found
        // through getReportHistory.
        val prefs = PreferencesManager(context, null)
        for (item in prefs.getReportHistory()) {
            item.filePath?.let { path -> copyFileToBackup(path, filesDir, fileInfos) }
        }

        return fileInfos
    }

    private fun copyFileToBackup(sourcePath: String, filesDir: File, fileInfos: MutableList<BackupMetadata.FileInfo>) {
        val sourceFile = File(sourcePath)
        // Directories and vanished paths are skipped silently and get no FileInfo.
        if (!sourceFile.exists() || !sourceFile.isFile) return
        val fileName = sourceFile.name
        val destFile = File(filesDir, fileName)
        try {
            // Only the base name is kept. With overwrite = true, a second source with the same
            // name, such as /a/x.jpg and then /b/x.jpg, replaces the first copy, while both
            // sources get a FileInfo.
            sourceFile.copyTo(destFile, overwrite = true)
            // Records the original absolute path with the source file's size.
            fileInfos.add(BackupMetadata.FileInfo(path = sourcePath, fileName = fileName, size = sourceFile.length()))
        } catch (e: Exception) {
            // A failed copy is only logged, so one unreadable file does not abort the backup.
            Log.w("BackupManager", "复制文件失败: $sourcePath, ${e.message}")
        }
    }

    /**
     * The counts are queried again from the database rather than taken from the exported lists.
     * The sub-project count is summed per project, the same way exportDatabaseToJson gathers them.
     * The users count is recorded even though users is listed as an excluded table and no users
     * file is written.
     */
    private suspend fun createBackupMetadata(context: Context, fileInfos: List<BackupMetadata.FileInfo>): BackupMetadata {
        val db = AppDatabase.getDatabase(context)
        val userCount = db.userDao().getUserCount()
        val projects = db.projectDao().getAllProjects()
        val dataStats = BackupMetadata.DataStats(
            users = userCount,
            projects = projects.size,
            subProjects = projects.sumOf { p -> db.subProjectDao().getSubProjectsByParentId(p.id).size },
            timeRecords = db.timeRecordDao().getAllRecords().size,
            expenses = db.expenseDao().getAllExpenses().size,
            tasks = db.taskDao().getAllTasksWithoutFilter().size
        )

        // versionName can be null, hence the fallback below.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        // dbVersion and backupFormatVersion are fixed here, and convertLegacyFormat writes the
        // same values when it has to build a manifest.
        return BackupMetadata(
            appVersion = versionName ?: "1.0",
            backupTime = System.currentTimeMillis(),
            dbVersion = 11,
            backupFormatVersion = 1,
            dataStats = dataStats,
            files = fileInfos,
            excludedTables = listOf("users", "preferences")
        )
    }

    // ── 解压 ──────────────────────────────────────────────────

    private fun unzip(zipFile: File, targetDir: File) {
        // The trailing separator makes the prefix check exact. With the target /c/restore, an
        // entry that resolves to /c/restore2/x would pass a bare startsWith check but fails this
        // one.
        val targetRoot = targetDir.canonicalPath + File.separator
        ZipInputStream(FileInputStream(zipFile)).use { zipIn ->
            var entry: ZipEntry? = zipIn.nextEntry
            while (entry != null) {
                // entry.name is taken as a path relative to targetDir. canonicalPath resolves any
                // ".." segments before the check below.
                val file = File(targetDir, entry.name)
                // 跳过会写到目标目录之外的条目
                if (file.canonicalPath.startsWith(targetRoot)) {
                    if (entry.isDirectory) file.mkdirs()
                    else {
                        file.parentFile?.mkdirs()
                        // ZipInputStream stops reading at the end of the current entry, so copyTo
                        // writes only this entry's bytes. FileOutputStream replaces any existing
                        // file.
                        FileOutputStream(file).use { zipIn.copyTo(it) }
                    }
                }
                // Called for skipped entries too, so the next nextEntry starts at the following
                // entry.
                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
    }

    // ── 新格式恢复 ────────────────────────────────────────────

    private suspend fun restoreNewFormat(
        context: Context,
        backupDir: File,
        clearExistingData: Boolean,
        onProgress: Logger2?
    ) {
        // Works in two modes. With clearExistingData, the tables are emptied and every backup row
        // is inserted under its own ID. Otherwise backup IDs are mapped around the existing ones,
        // and backup files whose names already exist are renamed first. In both modes rows are
        // inserted parents first: projects, sub-projects, time records, expenses, tasks. That
        // order lets each child look up its parent's new ID in a mapping filled earlier.
        val db = AppDatabase.getDatabase(context)
        val filesDir = context.filesDir

        // The snapshot is taken before any clearing or insert. Collision checks therefore compare
        // against the rows present before the restore, never against rows this restore adds.
        val existingData = collectCurrentData(context)

        // Each map goes from a backup ID to the ID used after restore. The restore* helpers keep
        // any ID that is absent from its map (idMapping[id] ?: id).
        val projectIdMapping = mutableMapOf<Long, Long>()
        val subProjectIdMapping = mutableMapOf<Long, Long>()
        val timeRecordIdMapping = mutableMapOf<Long, Long>()
        val expenseIdMapping = mutableMapOf<Long, Long>()
        val taskIdMapping = mutableMapOf<Long, Long>()
        // Maps a backup file's base name to its new name. It is used to rewrite image and receipt
        // paths and to name the target file when copying.
        val fileNameMapping = mutableMapOf<String, String>()

        val dataDir = File(backupDir, "data")
        val filesBackupDir = File(backupDir, "files")

        var projectsToRestore: List<BackupProject> = emptyList()

        if (clearExistingData) {
            onProgress?.logMessage(3, "清空现有数据...")
            // Nothing is read or remapped in this mode, so all mappings stay empty and every row
            // keeps its backup ID.
            clearLocalTables(db)
        } else if (dataDir.exists()) {
            onProgress?.logMessage(3, "检查冲突...")

            val backupProjects = readBackupProjects(dataDir)
            val backupSubProjects = readBackupSubProjects(dataDir)
            val backupTimeRecords = readBackupTimeRecords(dataDir)
            val backupExpenses = readBackupExpenses(dataDir)
            val backupTasks = readBackupTasks(dataDir)

            // Projects are matched by name, not by ID. A backup project whose name already exists
            // is mapped onto the existing ID and not inserted; any other project gets the next ID
            // after the current maximum. Example: existing "A" with ID 4 and existing maximum 4;
            // backup 1 "A" maps to 4 and backup 2 "B" maps to 5.
            var nextProjectId = existingData.projectIds.maxOrNull() ?: 0L
            val newProjects = mutableListOf<BackupProject>()

            for (project in backupProjects.data) {
                val existingId = existingData.projectNameMap[project.name]
                if (existingId != null) {
                    projectIdMapping[project.id] = existingId
                } else {
                    nextProjectId++
                    projectIdMapping[project.id] = nextProjectId
                    newProjects.add(project)
                }
            }

            // Example: existing sub-project IDs {1, 2} and backup IDs {2, 3}. The counter starts
            // at max(2, 3) = 3, so backup 2 collides and becomes 4, and backup 3 stays 3.
            var nextSubProjectId = maxOf(existingData.subProjectIds.maxOrNull() ?: 0L, backupSubProjects.data.maxOfOrNull { it.id } ?: 0L)
            for (subProject in backupSubProjects.data) {
                // Sub-projects, records, expenses and tasks get a new ID only when their backup ID
                // collides with an existing one. Non-colliding IDs are kept as they are; new IDs
                // continue after both the existing and the backup IDs, so they meet neither.
                if (subProject.id in existingData.subProjectIds && subProject.id !in subProjectIdMapping) {
                    nextSubProjectId++
                    subProjectIdMapping[subProject.id] = nextSubProjectId
                }
            }

            // Same collision rule, applied to time records.
            var nextTimeRecordId = maxOf(existingData.recordIds.maxOrNull() ?: 0L, backupTimeRecords.data.maxOfOrNull { it.id } ?: 0L)
            for (record in backupTimeRecords.data) {
                if (record.id in existingData.recordIds && record.id !in timeRecordIdMapping) {
                    nextTimeRecordId++
                    timeRecordIdMapping[record.id] = nextTimeRecordId
                }
            }

            // Same collision rule, applied to expenses.
            var nextExpenseId = maxOf(existingData.expenseIds.maxOrNull() ?: 0L, backupExpenses.data.maxOfOrNull { it.id } ?: 0L)
            for (expense in backupExpenses.data) {
                if (expense.id in existingData.expenseIds && expense.id !in expenseIdMapping) {
                    nextExpenseId++
                    expenseIdMapping[expense.id] = nextExpenseId
                }
            }

            // Same collision rule, applied to tasks.
            var nextTaskId = maxOf(existingData.taskIds.maxOrNull() ?: 0L, backupTasks.data.maxOfOrNull { it.id } ?: 0L)
            for (task in backupTasks.data) {
                if (task.id in existingData.taskIds) {
                    nextTaskId++
                    taskIdMapping[task.id] = nextTaskId
                }
            }

            // 处理文件重命名
            if (filesBackupDir.exists()) {
                // Only backup files whose name already exists in the app's files folder are
                // renamed. The rename happens in place inside the backup folder, so the copy step
                // later finds them under their new names.
                filesBackupDir.listFiles()?.forEach { file ->
                    if (file.name in existingData.fileNames) {
                        // A name counts as taken if it is an app file, a name already handed out
                        // in this loop, or any name now in the backup folder. The new name
                        // therefore clashes with none of them.
                        val takenFileNames = mutableSetOf<String>()
                        takenFileNames.addAll(existingData.fileNames)
                        takenFileNames.addAll(fileNameMapping.values)
                        filesBackupDir.list()?.let { takenFileNames.addAll(it) }

                        // The name is split at the last dot, so "photo.v2.jpg" gives "photo.v2"
                        // and "jpg". A name without a dot keeps the whole name and an empty
                        // extension.
                        val nameWithoutExt = file.name.substringBeforeLast('.', file.name)
                        val ext = file.name.substringAfterLast('.', "")

                        fun createNewName(index: Int): String {
                            return if (ext.isNotEmpty()) {
                                "${nameWithoutExt}_$index.$ext"
                            } else {
                                "${nameWithoutExt}_$index"
                            }
                        }

                        // Tries _1, _2 and so on until a free name is found. For example,
                        // photo.jpg with photo_1.jpg taken becomes photo_2.jpg.
                        var index = 1
                        var newName = createNewName(index)
                        while (newName in takenFileNames) {
                            index++
                            newName = createNewName(index)
                        }
                        fileNameMapping[file.name] = newName
                        val newFile = File(file.parent, newName)

                        // If the rename fails and control reaches the return, restoreNewFormat
                        // exits before any row or file is restored. Files already renamed in this
                        // loop stay in the backup folder, which restoreBackup deletes afterwards.
                        if (!file.renameTo(newFile)) {
                            Log.e("BackupManager", "重命名失败: ${file.absolutePath} -> ${newFile.absolutePath}")

                            Errors.fail("文件重命名失败: ${file.name}")

                            // 中止恢复
                            return
                        }
                    }
                }
            }

            // Only projects without a name match are inserted. Matched ones reuse the existing row
            // through projectIdMapping.
            projectsToRestore = newProjects
        }

        onProgress?.logMessage(5, "还原数据...")

        if (clearExistingData) {
            // In clear mode every project in the file is restored under its backup ID, because
            // projectIdMapping is empty.
            projectsToRestore = readBackupProjects(dataDir).data
        }
        // Projects must be inserted first: the later helpers resolve parent references through
        // projectIdMapping, which was filled during conflict checking.
        restoreProjects(db, projectsToRestore, projectIdMapping, fileNameMapping)
        if (!clearExistingData) {
            readBackupProjects(dataDir)
        }

        val backupSubProjects = readBackupSubProjects(dataDir)
        // Each sub-project's parentProjectId goes through projectIdMapping. A sub-project of a
        // project that matched by name is therefore attached to the existing project.
        restoreSubProjects(db, backupSubProjects.data, subProjectIdMapping, projectIdMapping)

        val backupTimeRecords = readBackupTimeRecords(dataDir)
        // Time records need both project and sub-project mappings, which is why they follow those
        // two tables.
        restoreTimeRecords(db, backupTimeRecords.data, timeRecordIdMapping, projectIdMapping, subProjectIdMapping)

        val backupExpenses = readBackupExpenses(dataDir)
        // Expenses point at time records, so they are remapped with timeRecordIdMapping and
        // restored after the records.
        restoreExpenses(db, backupExpenses.data, expenseIdMapping, timeRecordIdMapping, fileNameMapping)

        val backupTasks = readBackupTasks(dataDir)
        restoreTasks(db, backupTasks.data, taskIdMapping)

        onProgress?.logMessage(8, "还原文件...")

        // Each backup file is copied to filesDir under its mapped name. In clear mode an existing
        // target is overwritten. In merge mode a file is written only if the target does not
        // exist, so app files are not replaced.
        if (filesBackupDir.exists()) {
            filesBackupDir.listFiles()?.forEach { file ->
                val newFileName = fileNameMapping[file.name] ?: file.name
                val targetFile = File(filesDir, newFileName)
                if (clearExistingData || !targetFile.exists()) {
                    try { file.copyTo(targetFile, overwrite = true) }
                    catch (e: Exception) { Log.w("BackupManager", "复制文件失败: ${file.name}, ${e.message}") }
                }
            }
        }

        onProgress?.logMessage(9, "验证结果...")
        verifyRestoreResult(context)
    }

    // ── 旧格式转换 ─────────────────────────────────────────────

    private fun convertLegacyFormat(context: Context, extractDir: File): File {
        // Rewrites an old archive, which carries the SQLite database file itself, into the data/,
        // files/ and manifest layout that restoreNewFormat reads. The result goes into a fresh
        // cache folder whose ownership passes to the caller. On failure that folder is removed
        // here and the exception is rethrown.
        val tempDir = File(context.cacheDir, "convert_temp_${System.currentTimeMillis()}")
        tempDir.mkdirs()

        try {
            val dataDir = File(tempDir, "data")
            dataDir.mkdirs()

            val dbBackupDir = File(extractDir, "database")
            val dbFile = File(dbBackupDir, "zhujienote_database")

            if (dbFile.exists()) {
                // Opened read-only, so the extracted database file is not changed. The finally
                // block closes it even if a query throws.
                val sqliteDb = SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
                try {
                    writeJson(dataDir, "projects.json", BackupData(data = queryProjects(sqliteDb)))
                    writeJson(dataDir, "sub_projects.json", BackupData(data = querySubProjects(sqliteDb)))
                    writeJson(dataDir, "time_records.json", BackupData(data = queryTimeRecords(sqliteDb)))
                    writeJson(dataDir, "expenses.json", BackupData(data = queryExpenses(sqliteDb)))
                    writeJson(dataDir, "tasks.json", BackupData(data = queryTasks(sqliteDb)))
                } finally {
                    sqliteDb.close()
                }
            } else {
                // Without the database file, all five JSON files are still written with no rows,
                // so restore reads empty tables.
                Log.w("BackupManager", "备份数据库文件不存在: ${dbFile.absolutePath}")
                writeJson(dataDir, "projects.json", BackupData(data = emptyList<BackupProject>()))
                writeJson(dataDir, "sub_projects.json", BackupData(data = emptyList<BackupSubProject>()))
                writeJson(dataDir, "time_records.json", BackupData(data = emptyList<BackupTimeRecord>()))
                writeJson(dataDir, "expenses.json", BackupData(data = emptyList<BackupExpense>()))
                writeJson(dataDir, "tasks.json", BackupData(data = emptyList<BackupTask>()))
            }

            val oldFilesDir = File(extractDir, "files")
            val newFilesDir = File(tempDir, "files")
            newFilesDir.mkdirs()
            if (oldFilesDir.exists()) {
                // File names are kept as they are. Conflicts with app files are handled later by
                // the rename step in restoreNewFormat.
                oldFilesDir.copyRecursively(newFilesDir, overwrite = true)
            }

            val oldManifest = File(extractDir, "manifest.json")
            // An existing manifest is copied unchanged. Otherwise a manifest with default stats
            // and no file list is written.
            if (oldManifest.exists()) {
                oldManifest.copyTo(File(tempDir, "manifest.json"), overwrite = true)
            } else {
                val newManifest = BackupMetadata(
                    appVersion = "1.0",
                    backupTime = System.currentTimeMillis(),
                    dbVersion = 11,
                    backupFormatVersion = 1,
                    dataStats = BackupMetadata.DataStats(),
                    files = emptyList(),
                    excludedTables = listOf("users", "preferences")
                )
                File(tempDir, "manifest.json").writeText(gson.toJson(newManifest))
            }

            return tempDir
        } catch (e: Exception) {
            Log.e("BackupManager", "旧格式转换失败", e)
            deleteRecursively(tempDir)
            throw e
        }
    }

    // ── 工具方法 ───────────────────────────────────────────────

    private fun zipDirectory(sourceDir: File, targetFile: File) {
        targetFile.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(targetFile)).use { zipOut ->
            sourceDir.walkTopDown().filter { it.isFile }.forEach { file ->
                val relativePath = file.relativeTo(sourceDir).path.replace('\\', '/')
                zipOut.putNextEntry(ZipEntry(relativePath))
                file.inputStream().use { it.copyTo(zipOut) }
                zipOut.closeEntry()
            }
        }
    }

    /**
     * Walks children before parents, deleting files and then each directory once it is empty. A
     * file that cannot be deleted leaves its folders in place. Does nothing when dir is missing.
     */
    private fun deleteRecursively(dir: File) {
        if (dir.exists()) {
            dir.walkBottomUp().forEach { file ->
                if (file.isFile) file.delete()
                else if (file.isDirectory && file.listFiles()?.isEmpty() == true) file.delete()
            }
            dir.delete()
        }
    }

    // 用 PRAGMA table_info 检测 tasks 表是否包含指定列
    private fun hasColumn(db: SQLiteDatabase, column: String): Boolean {
        db.rawQuery("PRAGMA table_info(tasks)", null)?.use { c ->
            while (c.moveToNext()) { if (c.getString(1) == column) return true }
        }
        return false
    }

    // 查询任务表，兼容缺少 startDate/endDate 列或缺少 tasks 表的旧格式
    private fun queryTasks(db: SQLiteDatabase): List<BackupTask> {
        // Three cases. Without a tasks table the result is an empty list. Without startDate or
        // endDate, the seven-column query is used and both dates come out null. Otherwise all nine
        // columns are read.
        return try {
            val tableExists = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                arrayOf("tasks")
            )?.use { it.moveToFirst() } ?: false

            if (!tableExists) return emptyList()

            val result = mutableListOf<BackupTask>()
            // 检查是否有新字段，若缺失则按旧格式处理
            val hasNewFields = hasColumn(db, "startDate") && hasColumn(db, "endDate")
            val sql = if (hasNewFields)
                "SELECT id, content, isCompleted, createdAt, updatedAt, completedAt, startDate, endDate, reminderDate FROM tasks"
            else
                "SELECT id, content, isCompleted, createdAt, updatedAt, completedAt, reminderDate FROM tasks"

            db.rawQuery(sql, null)?.use { c ->
                while (c.moveToNext()) {
                    // reminderDate is the last selected column: index 8 in the nine-column query
                    // and 6 in the seven-column one.
                    val reminderColIdx = if (hasNewFields) 8 else 6
                    result.add(BackupTask(
                        id = c.getLong(0), content = c.getString(1) ?: "", isCompleted = c.getInt(2) != 0,
                        createdAt = c.getLong(3), updatedAt = c.getLong(4),
                        completedAt = if (c.isNull(5)) null else c.getLong(5),
                        startDate = if (hasNewFields && !c.isNull(6)) c.getLong(6) else null,
                        endDate = if (hasNewFields && !c.isNull(7)) c.getLong(7) else null,
                        reminderDate = if (c.isNull(reminderColIdx)) null else c.getLong(reminderColIdx)
                    ))
                }
            }
            result
        } catch (e: SQLiteException) {
            // Only missing-table or missing-column errors, recognised by SQLite's message text,
            // become an empty list. Any other SQLite error propagates and aborts the conversion.
            val msg = e.message ?: ""
            if (msg.contains("no such table", ignoreCase = true)
                || msg.contains("no such column", ignoreCase = true)) {
                Log.w("BackupManager", "备份库 tasks 表不可用，跳过: $msg")
                emptyList()
            } else throw e
        }
    }

    // ── JSON IO ────────────────────────────────────────────────

    private fun writeJson(dir: File, filename: String, data: BackupData<*>) {
        // Overwrites any existing file with that name in dir.
        File(dir, filename).writeText(gson.toJson(data))
    }

    /**
     * A missing file, unparseable JSON or empty input, for which Gson returns null, all give an
     * empty BackupData. Restore thus treats such a table as having no rows instead of failing. The
     * full generic Type is passed to Gson explicitly.
     */
    private inline fun <reified T> readBackup(
        dataDir: File,
        filename: String,
        type: Type
    ): BackupData<T> {
        val file = File(dataDir, filename)
        if (!file.exists()) return BackupData(data = emptyList())
        return try {
            gson.fromJson(file.readText(Charsets.UTF_8), type) ?: BackupData(data = emptyList())
        } catch (e: Exception) {
            Log.w("BackupManager", "读取 $filename 失败: ${e.message}")
            BackupData(data = emptyList())
        }
    }

    /**
     * The anonymous TypeToken subclass records BackupData<BackupProject>, so Gson builds
     * BackupProject objects instead of generic maps. The four readers below do the same for their
     * types.
     */
    private fun readBackupProjects(dataDir: File): BackupData<BackupProject> =
        readBackup(dataDir, "projects.json", object : TypeToken<BackupData<BackupProject>>() {}.type)

    private fun readBackupSubProjects(dataDir: File): BackupData<BackupSubProject> =
        readBackup(dataDir, "sub_projects.json", object : TypeToken<BackupData<BackupSubProject>>() {}.type)

    private fun readBackupTimeRecords(dataDir: File): BackupData<BackupTimeRecord> =
        readBackup(dataDir, "time_records.json", object : TypeToken<BackupData<BackupTimeRecord>>() {}.type)

    private fun readBackupExpenses(dataDir: File): BackupData<BackupExpense> =
        readBackup(dataDir, "expenses.json", object : TypeToken<BackupData<BackupExpense>>() {}.type)

    private fun readBackupTasks(dataDir: File): BackupData<BackupTask> =
        readBackup(dataDir, "tasks.json", object : TypeToken<BackupData<BackupTask>>() {}.type)

    // ── 旧格式 SQLiteDatabase 查询 ─────────────────────────────

    private fun queryProjects(db: SQLiteDatabase): List<BackupProject> {
        // Reads the legacy projects table by column position, in the order given in the SELECT. A
        // null name becomes an empty string, while description, address and imagePath stay
        // nullable.
        val list = mutableListOf<BackupProject>()
        db.rawQuery("SELECT id, name, description, address, hourlyRate, addDate, imagePath FROM projects", null).use { c ->
            while (c.moveToNext()) list.add(BackupProject(
                id = c.getLong(0), name = c.getString(1) ?: "", description = c.getString(2),
                address = c.getString(3), hourlyRate = c.getDouble(4), addDate = c.getLong(5),
                imagePath = c.getString(6)
            ))
        }
        return list
    }

    private fun querySubProjects(db: SQLiteDatabase): List<BackupSubProject> {
        val list = mutableListOf<BackupSubProject>()
        // The legacy table is named subprojects, while its JSON file is sub_projects.json.
        db.rawQuery("SELECT id, parentProjectId, name, description, hourlyRate, addDate FROM subprojects", null).use { c ->
            while (c.moveToNext()) list.add(BackupSubProject(
                id = c.getLong(0), parentProjectId = c.getLong(1), name = c.getString(2) ?: "",
                description = c.getString(3), hourlyRate = c.getDouble(4), addDate = c.getLong(5)
            ))
        }
        return list
    }

    private fun queryTimeRecords(db: SQLiteDatabase): List<BackupTimeRecord> {
        val list = mutableListOf<BackupTimeRecord>()
        // Column indexes follow the SELECT order. Nullable integer columns are checked with isNull
        // so they stay null instead of reading as 0, and null text in clientCase or
        // activityDescription becomes an empty string.
        db.rawQuery(
            "SELECT id, projectId, subProjectId, clientCase, activityDescription, " +
            "startTime, endTime, duration, hourlyRate, isDeleted, deletedAt, createdAt, updatedAt " +
            "FROM time_records",
            null
        ).use { c ->
            while (c.moveToNext()) list.add(BackupTimeRecord(
                id = c.getLong(0),
                projectId = if (c.isNull(1)) null else c.getLong(1),
                subProjectId = if (c.isNull(2)) null else c.getLong(2),
                clientCase = c.getString(3) ?: "",
                activityDescription = c.getString(4) ?: "",
                startTime = c.getLong(5),
                endTime = if (c.isNull(6)) null else c.getLong(6),
                duration = c.getDouble(7),
                hourlyRate = c.getDouble(8),
                isDeleted = c.getInt(9) != 0,
                deletedAt = if (c.isNull(10)) null else c.getLong(10),
                createdAt = c.getLong(11),
                updatedAt = c.getLong(12)
            ))
        }
        return list
    }

    private fun queryExpenses(db: SQLiteDatabase): List<BackupExpense> {
        val list = mutableListOf<BackupExpense>()
        // recordId is checked with isNull so that a record-less expense stays null until
        // restoreExpenses.
        db.rawQuery("SELECT id, recordId, description, amount, expenseType, receiptPath FROM expenses", null).use { c ->
            while (c.moveToNext()) list.add(BackupExpense(
                id = c.getLong(0), recordId = if (c.isNull(1)) null else c.getLong(1),
                description = c.getString(2), amount = c.getDouble(3),
                expenseType = c.getString(4), receiptPath = c.getString(5)
            ))
        }
        return list
    }

    // ── 恢复辅助 ───────────────────────────────────────────────

    private suspend fun clearLocalTables(db: AppDatabase) {
        // Sub-projects are deleted per project before the projects themselves. A failure at any
        // step skips the remaining deletes and is only logged, so the restore carries on with
        // whatever rows are left.
        try {
            db.projectDao().getAllProjects().forEach { db.subProjectDao().deleteSubProjectsByParentId(it.id) }
            db.projectDao().deleteAllProjects()
            db.timeRecordDao().deleteAllRecords()
            db.expenseDao().deleteAllExpenses()
            db.taskDao().deleteAllTasks()
        } catch (e: Exception) {
            Log.w("BackupManager", "清空数据表失败: ${e.message}")
        }
    }

    /**
     * projectNameMap keeps the last ID for duplicate project names, because associate overwrites
     * earlier keys. fileNames lists only the top level of filesDir, and is empty when listFiles
     * returns null.
     */
    private suspend fun collectCurrentData(context: Context): CurrentData {
        val db = AppDatabase.getDatabase(context)
        val projects = db.projectDao().getAllProjects()
        val filesDir = context.filesDir

        return CurrentData(
            projectIds = projects.map { it.id }.toSet(),
            projectNameMap = projects.associate { it.name to it.id },  // 使用名称映射
            subProjectIds = projects.flatMap { db.subProjectDao().getSubProjectsByParentId(it.id).map { sp -> sp.id } }.toSet(),
            recordIds = db.timeRecordDao().getAllRecords().map { it.id }.toSet(),
            expenseIds = db.expenseDao().getAllExpenses().map { it.id }.toSet(),
            taskIds = db.taskDao().getAllTasksWithoutFilter().map { it.id }.toSet(),
            fileNames = filesDir.listFiles()?.map { it.name }?.toSet() ?: emptySet()
        )
    }

    /**
     * Inserts each project under its mapped ID only when no row with that ID exists. A row already
     * present is left untouched and not counted, so the return value is the number actually
     * inserted.
     */
    private suspend fun restoreProjects(
        db: AppDatabase,
        projects: List<BackupProject>,
        idMapping: MutableMap<Long, Long>,
        fileNameMapping: Map<String, String>
    ): Int {
        var restored = 0
        projects.forEach { bv ->
            val newId = idMapping[bv.id] ?: bv.id
            // Only the base name of imagePath is remapped; the directory part is kept. With a.jpg
            // renamed to a_1.jpg, /x/files/a.jpg becomes /x/files/a_1.jpg.
            val project = Project(id = newId, name = bv.name, description = bv.description ?: "", address = bv.address ?: "", hourlyRate = bv.hourlyRate, addDate = bv.addDate,
                imagePath = bv.imagePath?.let { path -> fileNameMapping[File(path).name]?.let { File(File(path).parentFile, it).path } ?: path })
            // The try wraps each row, so one failed insert is logged and the rest continue.
            try { if (db.projectDao().getProjectById(newId) == null) { db.projectDao().insertProject(project); restored++ } }
            catch (e: Exception) { Log.w("BackupManager", "插入 project 失败: ${e.message}") }
        }
        return restored
    }

    private suspend fun restoreSubProjects(
        db: AppDatabase,
        subProjects: List<BackupSubProject>,
        idMapping: MutableMap<Long, Long>,
        projectIdMapping: Map<Long, Long>
    ): Int {
        var restored = 0
        subProjects.forEach { bv ->
            val newId = idMapping[bv.id] ?: bv.id
            val subProject = SubProject(id = newId, parentProjectId = projectIdMapping[bv.parentProjectId] ?: bv.parentProjectId, name = bv.name, description = bv.description ?: "", hourlyRate = bv.hourlyRate, addDate = bv.addDate)
            // As with projects, a sub-project is skipped if its target ID is already taken.
            try { if (db.subProjectDao().getSubProjectById(newId) == null) { db.subProjectDao().insertSubProject(subProject); restored++ } }
            catch (e: Exception) { Log.w("BackupManager", "插入 sub_project 失败: ${e.message}") }
        }
        return restored
    }

    private suspend fun restoreTimeRecords(
        db: AppDatabase,
        records: List<BackupTimeRecord>,
        idMapping: MutableMap<Long, Long>,
        projectIdMapping: Map<Long, Long>,
        subProjectIdMapping: Map<Long, Long>
    ): Int {
        var restored = 0
        records.forEach { bv ->
            val newId = idMapping[bv.id] ?: bv.id
            // projectId and subProjectId are nullable. A mapping is looked up only when a value is
            // present, and unmapped IDs are kept.
            val record = TimeRecord(
                id = newId,
                projectId = bv.projectId?.let { projectIdMapping[it] ?: it },
                subProjectId = bv.subProjectId?.let { subProjectIdMapping[it] ?: it },
                clientCase = bv.clientCase,
                activityDescription = bv.activityDescription,
                startTime = bv.startTime,
                endTime = bv.endTime,
                duration = bv.duration,
                hourlyRate = bv.hourlyRate,
                isDeleted = bv.isDeleted,
                deletedAt = bv.deletedAt,
                createdAt = bv.createdAt,
                updatedAt = bv.updatedAt
            )
            try { if (db.timeRecordDao().getRecordById(newId) == null) { db.timeRecordDao().insertRecord(record); restored++ } }
            catch (e: Exception) { Log.w("BackupManager", "插入 time_record 失败: ${e.message}") }
        }
        return restored
    }

    private suspend fun restoreExpenses(
        db: AppDatabase,
        expenses: List<BackupExpense>,
        idMapping: MutableMap<Long, Long>,
        recordIdMapping: Map<Long, Long>,
        fileNameMapping: Map<String, String>
    ): Int {
        var restored = 0
        expenses.forEach { bv ->
            val newId = idMapping[bv.id] ?: bv.id
            val oldReceiptPath = bv.receiptPath
            // Each comma-separated path is trimmed and remapped by base name, then rejoined
            // without spaces. "/f/a.jpg, /f/b.jpg" with a.jpg renamed to a_1.jpg gives
            // "/f/a_1.jpg,/f/b.jpg". The result is null only when receiptPath is null.
            val newReceiptPath = oldReceiptPath?.let { paths ->
                paths.split(",").map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .map { path -> fileNameMapping[File(path).name]?.let { File(File(path).parentFile, it).path } ?: path }
                    .joinToString(",")
            }
            // 将记录 ID 映射到恢复后的新 ID
            val mappedRecordId = recordIdMapping[bv.recordId] ?: bv.recordId
            // A null recordId stays null through the mapping and is stored as 0. A null
            // description or expenseType is stored as an empty string.
            val expense = Expense(
                id = newId, recordId = mappedRecordId ?: 0L, description = bv.description ?: "",
                amount = bv.amount, expenseType = bv.expenseType ?: "",
                receiptPath = newReceiptPath ?: bv.receiptPath
            )
            try {
                if (db.expenseDao().getExpenseById(newId) == null) {
                    db.expenseDao().insertExpense(expense)
                    restored++
                }
            }
            catch (e: Exception) { Log.w("BackupManager", "插入 expense 失败: ${e.message}") }
        }
        return restored
    }

    private suspend fun restoreTasks(
        db: AppDatabase,
        tasks: List<BackupTask>,
        idMapping: MutableMap<Long, Long>
    ): Int {
        var restored = 0
        tasks.forEach { bv ->
            val newId = idMapping[bv.id] ?: bv.id
            // Tasks reference no other table, so only their own ID is remapped.
            val task = Task(id = newId, content = bv.content, isCompleted = bv.isCompleted,
                createdAt = bv.createdAt, updatedAt = bv.updatedAt, completedAt = bv.completedAt,
                startDate = bv.startDate, endDate = bv.endDate, reminderDate = bv.reminderDate)
            try {
                if (db.taskDao().getTaskById(newId) == null) {
                    db.taskDao().insertTask(task)
                    restored++
                }
            }
            catch (e: Exception) { Log.w("BackupManager", "插入 task 失败: ${e.message}") }
        }
        return restored
    }

    /**
     * Reads the four table sizes after restoring. A failure here is only logged and does not fail
     * the restore.
     */
    private suspend fun verifyRestoreResult(context: Context) {
        try {
            val db = AppDatabase.getDatabase(context)
            val pc = db.projectDao().getAllProjects().size
            val tc = db.timeRecordDao().getAllRecords().size
            val ec = db.expenseDao().getAllExpenses().size
            val taskc = db.taskDao().getAllTasksWithoutFilter().size
        } catch (e: Exception) { Log.e("BackupManager", "验证失败: ${e.message}") }
    }
}
