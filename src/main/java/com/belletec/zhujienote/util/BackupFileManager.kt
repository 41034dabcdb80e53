/*
 * Stores, lists, fetches and deletes zip backups that live either in the public
 * Documents/zhujienote_backup collection through MediaStore, or in a folder or document the user
 * picked through the storage access framework. Each save path copies an already-built local zip
 * into its target and, on failure, removes the entry it created before returning null. Listing
 * merges MediaStore rows, the custom folder stored in preferences and getAllBackupFilesInternal,
 * keeps the first entry per file name and sorts by timestamp. getFullBackupFile relies on that
 * merged list to resolve a name and copy the backup into the cache. Names built by
 * generateBackupFileName are the shape isBackupFile accepts when the custom folder is scanned.
 */
package com.belletec.zhujienote.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.net.toUri
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MiscUtils2
import unnamed.PreferencesManager
import androidx.documentfile.provider.DocumentFile
import unnamed.BackupEntry

object BackupFileManager {

    private const val TAG = "BackupFileManager"
    /**
     * Subfolder under the public Documents directory, used when writing through MediaStore, in the
     * pre-Android 10 path filter and in the display paths built below Android 10.
     */
    private const val BACKUP_DIR = "zhujienote_backup"

    /**
     * The display names are user-facing Chinese labels, while file names carry the lowercase tags
     * full and incremental instead.
     */
    enum class BackupType(val displayName: String) {
        FULL("全量备份"),
        INCREMENTAL("增量备份")
    }

    /**
     * 生成备份文件名
     * @param type 备份类型
     * @param timestamp 备份时间戳
     * @return 备份文件名
     */
    fun generateBackupFileName(type: BackupType, timestamp: Long): String {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
        // uses the device time zone and gives eight date digits, an underscore and six time
        // digits, so after backup_ the name splits into three underscore parts, and isBackupFile
        // needs at least two.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val dateStr = dateFormat.format(Date(timestamp))

        val typeStr = when (type) {
            BackupType.FULL -> "full"
            BackupType.INCREMENTAL -> "incremental"
        }

        return "backup_${typeStr}_${dateStr}.zip"
    }
    
    /**
     * 使用MediaStore保存备份文件
     * @param context 上下文
     * @param sourceFile 源文件
     * @param fileName 目标文件名
     * @return 保存成功返回文件URI字符串，失败返回null
     */
    fun saveBackupToMediaStore(context: Context, sourceFile: File, fileName: String): String? {
        // Any exception the inner blocks do not handle, such as a failing insert, is logged by the
        // outer catch and becomes null.
        return try {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
                // RELATIVE_PATH puts the entry under Documents/zhujienote_backup. MediaStore
                // supports this column from Android 10, which matches the display-name query the
                // listing uses on those versions.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/${BACKUP_DIR}")
            }
            
            // The insert creates an empty row first, and every later failure must delete it.
            // Otherwise the Android 10+ listing, which matches names starting with backup_, would
            // show an empty zip.
            val uri = context.contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
            if (uri == null) {
                Log.e(TAG, "无法创建MediaStore文件URI")
                return null
            }
            
            val outputStream = context.contentResolver.openOutputStream(uri)
            if (outputStream == null) {
                Log.e(TAG, "无法打开MediaStore输出流")
                try {
                    context.contentResolver.delete(uri, null, null)
                } catch (e: Exception) {
                    Log.w(TAG, "删除失败的URI条目时出错: ${e.message}")
                }
                return null
            }
            
            // use closes the output stream even if copying throws, so the catch below only has to
            // remove the row.
            try {
                outputStream.use { output ->
                    FileInputStream(sourceFile).use { inputStream ->
                        inputStream.copyTo(output)
                        output.flush()
                    }
                }
                
                uri.toString()
                
            } catch (e: Exception) {
                Log.e(TAG, "写入MediaStore文件时出错: ${e.message}", e)
                try {
                    context.contentResolver.delete(uri, null, null)
                } catch (deleteException: Exception) {
                    Log.w(TAG, "删除失败的URI条目时出错: ${deleteException.message}")
                }
                return null
            }
            
        } catch (e: Exception) {
            MiscUtils2.logError("使用MediaStore保存文件失败: ", e.message, TAG, e)
            null
        }
    }

    /**
     * 保存备份文件到自定义路径
     * @param context 上下文
     * @param sourceFile 源文件
     * @param fileName 目标文件名
     * @param customPath 自定义保存路径
     * @return 保存成功后的文件URI字符串，失败返回null
     */
    fun saveBackupToCustomPath(
        context: Context,
        sourceFile: File,
        fileName: String,
        customPath: String
    ): String? {
        // Uri.parse does no validation, so any string reaches the branch choice below.
        return try {
            val uri = Uri.parse(customPath)
            // fromTreeUri throws IllegalArgumentException for URIs that are not tree URIs.
            // Treating that as null sends such a URI to the single-document branch.
            val documentFile = try {
                DocumentFile.fromTreeUri(context, uri)
            } catch (e: IllegalArgumentException) {
                null
            }
            
            // A picked folder gets a new child named fileName. Anything else is treated as one
            // writable document and overwritten in place.
            val savedPath = if (documentFile != null && documentFile.exists() && documentFile.isDirectory) {
                // 检查是否已存在同名文件
                val existingFile = documentFile.listFiles().firstOrNull { it.name == fileName }
                // Removing a file with the same name first keeps one backup per name in the
                // folder. The delete result is not checked, so createFile still runs if the delete
                // fails.
                if (existingFile != null) {
                    existingFile.delete()
                }
                
                // 创建新文件
                val newFile = documentFile.createFile("application/zip", fileName)
                
                if (newFile != null) {
                    // 写入文件内容
                    val outputStream = context.contentResolver.openOutputStream(newFile.uri)
                    // Here null is the value of this if-branch and becomes savedPath; it does not
                    // return from the function.
                    if (outputStream == null) {
                        Log.e(TAG, "无法打开自定义路径输出流")
                        try {
                            newFile.delete()
                        } catch (deleteException: Exception) {
                            Log.w(TAG, "删除失败的文件时出错: ${deleteException.message}")
                        }
                        null
                    } else {
                        try {
                            outputStream.use { output ->
                                FileInputStream(sourceFile).use { inputStream ->
                                    inputStream.copyTo(output)
                                    output.flush()
                                }
                            }
                            // Returns the child's own URI, not the folder's, so later listings and
                            // deletes address the file directly.
                            newFile.uri.toString()
                        } catch (writeException: Exception) {
                            Log.e(TAG, "写入自定义路径文件时出错: ${writeException.message}", writeException)
                            try {
                                newFile.delete()
                            } catch (deleteException: Exception) {
                                Log.w(TAG, "删除失败的文件时出错: ${deleteException.message}")
                            }
                            null
                        }
                    }
                } else {
                    Log.e(TAG, "无法在自定义路径创建文件")
                    null
                }
            } else {
                // 直接作为URI使用
                val outputStream = context.contentResolver.openOutputStream(uri)
                if (outputStream == null) {
                    Log.e(TAG, "无法打开自定义路径URI输出流")
                    null
                } else {
                    try {
                        outputStream.use { output ->
                            FileInputStream(sourceFile).use { inputStream ->
                                inputStream.copyTo(output)
                                output.flush()
                            }
                        }
                        customPath // 返回原始URI
                    } catch (writeException: Exception) {
                        Log.e(TAG, "写入自定义路径URI文件时出错: ${writeException.message}", writeException)
                        null
                    }
                }
            }
            
            // savedPath is null whenever any branch above failed, and each branch has already
            // logged its own reason.
            if (savedPath == null) {
                Log.e(TAG, "保存到自定义路径失败：所有方法都失败")
            }
            savedPath
        } catch (e: Exception) {
            MiscUtils2.logError("保存到自定义路径失败: ", e.message, TAG, e)
            null
        }
    }

    /**
     * 保存备份文件：自定义目录优先，否则 MediaStore（Android 10+）或公共 Documents 目录
     */
    suspend fun saveBackupFile(type: BackupType, timestamp: Long, customPathUri: String?, context: Context, backupFile: File): String? =
        saveBackupFileInternal(type, timestamp, customPathUri, context, backupFile)

    /**
     * 按文件名找到备份（MediaStore、自定义目录或文件路径），复制到缓存目录后返回该文件
     */
    suspend fun getFullBackupFile(fileName: String, context: Context): File {
        // The lookup runs the whole merged listing, so a name found in several sources resolves to
        // the entry distinctBy kept. A missing name throws instead of returning null.
        val entry = getAllBackupFiles(context).find { it.fileName == fileName } ?: throw Exception("备份文件不存在: $fileName")
        // The cache name is fixed for each backup name, so repeated calls overwrite the same cache
        // file rather than piling up copies.
        val target = File(context.cacheDir, "full_backup_$fileName")
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(entry.filePath.toUri().let { if (it.scheme == null) Uri.fromFile(File(entry.filePath)) else it })!!.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
        }
        return target
    }

    /**
     * 删除备份文件
     * @param context 上下文
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    suspend fun deleteBackupFile(context: Context, filePath: String): Boolean {
        // Both branches run on the IO dispatcher, and any exception becomes false, so callers only
        // ever see success or failure.
        return withContext(Dispatchers.IO) {
            try {
                // 检查是否是内容URI（content://格式）
                if (filePath.startsWith("content://")) {
                    try {
                        val uri = Uri.parse(filePath)
                        val deleted = if (deleteBackupFileOnDisk(context, uri.toString())) 1 else 0
                        
                        if (deleted > 0) {
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        MiscUtils2.logError("删除MediaStore文件失败: ", e.message, TAG, e)
                        false
                    }
                } else {
                    // 传统文件路径，直接使用File删除
                    val file = File(filePath)
                    
                    // A file that does not exist is reported as false, after a warning, not as a
                    // successful delete.
                    if (file.exists()) {
                        file.delete()
                    } else {
                        Log.w(TAG, "备份文件不存在: $filePath")
                        false
                    }
                }
            } catch (e: Exception) {
                MiscUtils2.logError("删除备份文件失败: ", e.message, TAG, e)
                false
            }
        }
    }

    /**
     * 获取所有备份文件（包括MediaStore文件和自定义路径文件）
     * @param context 上下文
     * @return 备份文件列表
     */
    suspend fun getAllBackupFiles(context: Context): List<BackupEntry> {
        // Sources are appended in a fixed order: MediaStore, then the custom folder, then
        // getAllBackupFilesInternal. distinctBy keeps the first entry for each name, so a backup
        // present in both MediaStore and the custom folder is listed with its MediaStore URI and
        // date. The preference backup_list_sort_order set to asc sorts oldest first; any other
        // value sorts newest first.
        return withContext(Dispatchers.IO) {
            val backupList = mutableListOf<BackupHistoryItem>()
            
            // 1. 收集MediaStore已知文件
            backupList.addAll(collectBackupFilesFromMediaStore(context))
            
            // 2. 如果用户设置了自定义路径，收集该路径下的文件
            val preferencesManager = PreferencesManager(context, null)
            val customBackupPath = preferencesManager.getLocalBackupCustomPath()
            
            // The custom folder is scanned only when a non-empty path is saved in preferences.
            if (!customBackupPath.isNullOrEmpty()) {
                // 收集自定义路径下的备份文件
                backupList.addAll(collectBackupFilesFromCustomPath(context, customBackupPath))
            }
            
            // 3. 去除重复项（基于文件名）
            val distinctBackups = (backupList.map { BackupEntry(it.fileName, it.fileSize, it.timestamp, it.filePath) } + getAllBackupFilesInternal(context)).distinctBy { it.fileName }
            
            // 4. 根据用户偏好排序
            when (preferencesManager.prefs.getString("backup_list_sort_order", "desc")) {
                "asc" -> distinctBackups.sortedBy { it.timestamp }
                "desc" -> distinctBackups.sortedByDescending { it.timestamp }
                else -> distinctBackups.sortedByDescending { it.timestamp } // 默认倒序
            }
        }
        
    }
    
    /**
     * 从MediaStore收集备份文件
     * @param context 上下文
     * @return 备份文件列表
     */
    private fun collectBackupFilesFromMediaStore(context: Context): List<BackupHistoryItem> {
        val backupList = mutableListOf<BackupHistoryItem>()
        
        try {
            // The id is needed to build each entry's content URI; the other columns fill the name,
            // time and size.
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE
            )
            
            // 根据Android版本使用不同的选择条件
            val selection: String
            val selectionArgs: Array<String>
            
            // Android 10 and later match display names starting with backup_ anywhere in the
            // external files collection. Older versions match the DATA path containing
            // Documents/zhujienote_backup, so there every file in that folder qualifies, whatever
            // its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上版本按文件名匹配
                selection = "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?"
                selectionArgs = arrayOf("backup_%")
            } else {
                // Android 9及以下版本使用DATA字段
                selection = "${MediaStore.MediaColumns.DATA} LIKE ?"
                selectionArgs = arrayOf("%${Environment.DIRECTORY_DOCUMENTS}/${BACKUP_DIR}%")
            }
            
            // 使用文件URI而不是媒体URI
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                null
            )
            
            // A null cursor skips the loop and yields an empty list. Rows without a display name
            // are skipped.
            cursor?.use { mediaCursor ->
                val idColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val dateColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
                val sizeColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                
                while (mediaCursor.moveToNext()) {
                    val id = mediaCursor.getLong(idColumn)
                    val name = mediaCursor.getString(nameColumn) ?: continue
                    // DATE_ADDED is in seconds, so 5 becomes 5000. Milliseconds are also the unit
                    // of DocumentFile.lastModified in the custom-folder scan, which keeps the
                    // merged sort consistent.
                    val dateAdded = mediaCursor.getLong(dateColumn) * 1000 // 转换为毫秒
                    val size = mediaCursor.getLong(sizeColumn)
                    
                    // 确定备份类型
                    val type = when {
                        // The full check runs first, so a name containing both tags counts as
                        // FULL. Names with neither tag also default to FULL.
                        name.contains("full", ignoreCase = true) -> BackupFileManager.BackupType.FULL
                        name.contains("incremental", ignoreCase = true) -> BackupFileManager.BackupType.INCREMENTAL
                        else -> BackupFileManager.BackupType.FULL // 默认为全量备份
                    }
                    
                    // 构建内容URI路径
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Files.getContentUri("external"),
                        id
                    ).toString()
                    
                    // Each row's filePath is a content URI built from its id. getFullBackupFile
                    // opens that URI and deleteBackupFile receives it.
                    backupList.add(
                        BackupHistoryItem(
                            fileName = name,
                            backupType = type,
                            timestamp = dateAdded,
                            fileSize = size,
                            filePath = contentUri,
                            isSuccess = true,
                            errorMessage = null
                        )
                    )
                }
            }
            
            
        } catch (e: Exception) {
            // Failures are logged, and any rows added before the error are still returned.
            MiscUtils2.logError("收集MediaStore备份文件失败: ", e.message, TAG, e)
        }
        
        return backupList
    }

    /**
     * 从自定义路径收集备份文件
     * @param context 上下文
     * @param customPath 自定义路径URI
     * @return 备份文件列表
     */
    private fun collectBackupFilesFromCustomPath(context: Context, customPath: String): List<BackupHistoryItem> {
        val backupList = mutableListOf<BackupHistoryItem>()
        
        try {
            val uri = customPath.toUri()
            // A null result from fromTreeUri throws here and lands in the catch, so an unusable
            // saved path just yields an empty list.
            val documentFile = DocumentFile.fromTreeUri(context, uri)!!

            if (documentFile.isDirectory) {
                val files = documentFile.listFiles()
                Log.d(TAG, "自定义路径下找到 ${files.size} 个文件")
                
                files.forEach { docFile ->
                    val fileName = docFile.name
                    // Only names shaped like generateBackupFileName output are kept, so other
                    // files in the same folder are ignored.
                    if (!fileName.isNullOrEmpty() && isBackupFile(fileName)) {
                        // 确定备份类型（根据文件名判断）
                        val type = if (fileName.contains("full", ignoreCase = true)) {
                            BackupFileManager.BackupType.FULL
                        } else if (fileName.contains("incremental", ignoreCase = true)) {
                            BackupFileManager.BackupType.INCREMENTAL
                        } else {
                            BackupFileManager.BackupType.FULL // 默认为全量备份
                        }
                        
                        var fileSize = 0L
                        val length = docFile.length()
                        fileSize = if (length != null) {
                            length
                        } else {
                            // 尝试获取文件大小
                            val fileUri = docFile.uri
                            val scheme = fileUri.scheme
                            if (scheme.equals("file", ignoreCase = true)) {
                                // 对于file://协议，尝试获取文件路径并计算大小
                                try {
                                    val path = fileUri.path
                                    if (path != null) {
                                        File(path).length()
                                    } else {
                                        0L
                                    }
                                } catch (e: Exception) {
                                    0L
                                }
                            } else {
                                // 对于内容URI，尝试查询文件大小
                                queryFileSize(context, fileUri)
                            }
                        }

                        // timestamp is lastModified in milliseconds, and filePath is the
                        // document's own content URI rather than the folder's.
                        backupList.add(
                            BackupHistoryItem(
                                fileName = fileName,
                                backupType = type,
                                timestamp = docFile.lastModified(),
                                fileSize = fileSize,
                                filePath = docFile.uri.toString(),
                                isSuccess = true,
                                errorMessage = null
                            )
                        )
                    }
                }
            } else {
                Log.w(TAG, "自定义路径不是目录: $customPath")
            }
        } catch (e: Exception) {
            MiscUtils2.logError("收集自定义路径备份文件失败: ", e.message, TAG, e)
        }
        
        return backupList
    }

    /**
     * 查询文件大小
     * @param context 上下文
     * @param uri 文件URI
     * @return 文件大小，失败返回0
     */
    private fun queryFileSize(context: Context, uri: Uri): Long {
        // Returns 0 instead of failing when the provider gives no cursor, no row or no size
        // column, or throws. A failed size lookup therefore never drops a file from the listing.
        return try {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(android.provider.OpenableColumns.SIZE),
                null,
                null,
                null
            )
            
            cursor?.use {
                if (it.moveToFirst()) {
                    val sizeIndex = it.getColumnIndex(android.provider.OpenableColumns.SIZE)
                    if (sizeIndex != -1) {
                        it.getLong(sizeIndex)
                    } else {
                        0L
                    }
                } else {
                    0L
                }
            } ?: 0L
        } catch (e: Exception) {
            Log.w(TAG, "查询文件大小失败: ${e.message}")
            0L
        }
    }
    
    /**
     * 判断文件名是否符合备份文件命名规范
     * 备份文件名格式为: backup_[type]_[timestamp].zip
     * type: full, incremental
     * timestamp: YYYYMMDD_HHMMSS
     * @param fileName 文件名
     * @return 是否为备份文件
     */
    private fun isBackupFile(fileName: String): Boolean {
        // 检查是否以backup_开头，并以.zip结尾
        val startsWithBackup = fileName.startsWith("backup_")
        val endsWithZip = fileName.endsWith(".zip")
        
        if (!startsWithBackup || !endsWithZip) {
            return false
        }
        
        // 检查中间部分是否符合[type]_[timestamp]格式
        val middlePart = fileName.substring("backup_".length, fileName.length - ".zip".length)
        val parts = middlePart.split("_")
        
        if (parts.size < 2) {
            return false
        }
        
        // 检查type是否为full或incremental
        val type = parts[0]
        // Only the type part is compared, exactly and case-sensitively. The parts after it are not
        // checked beyond existing, so backup_full_x.zip also passes.
        if (type != "full" && type != "incremental") {
            return false
        }
        
        
        return true
    }

    /**
     * 将content:// URI转换为可显示的文件路径
     * @param context 上下文
     * @param uriString content:// URI字符串
     * @return 可显示的文件路径
     */
    suspend fun getDisplayPathFromUri(context: Context, uriString: String): String {
        return withContext(Dispatchers.IO) {
            try {
                // 如果不是content://开头，直接返回原字符串
                if (!uriString.startsWith("content://")) {
                    return@withContext uriString
                }
                
                val uri = Uri.parse(uriString)
                
                // 尝试从MediaStore查询文件名
                val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
                
                // Asks the provider for the display name of this one URI. Below Android 10 the
                // name is joined with Documents/zhujienote_backup into a readable path; on later
                // versions the bare name is shown.
                val cursor: Cursor? = context.contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    null
                )

                cursor?.use { mediaCursor ->
                    if (mediaCursor.moveToFirst()) {
                        val columnIndex = mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                        val displayName = mediaCursor.getString(columnIndex)
                        
                        // Android 10以下构造路径
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            try {
                                val documentsDir = Environment.DIRECTORY_DOCUMENTS
                                // 这里不能直接从URI获取路径，但可以构造一个友好的路径
                                return@withContext "$documentsDir/${BACKUP_DIR}/$displayName"
                            } catch (e: Exception) {
                                // 忽略异常
                            }
                        }
                        
                        // A null display name falls back to the original URI string.
                        return@withContext displayName ?: uriString
                    }
                }
                
                // 如果无法从MediaStore获取，尝试其他方法
                // 对于Android 9及以下，构造路径
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Reached when the query gave no cursor or no row. Below Android 10 the last
                    // URI segment is used as the name, or backup.zip when the URI has none.
                    try {
                        // 这里不能直接从URI获取路径，但可以构造一个友好的路径
                        val documentsDir = Environment.DIRECTORY_DOCUMENTS
                        val fileName = uri.lastPathSegment ?: "backup.zip"
                        return@withContext "$documentsDir/${BACKUP_DIR}/$fileName"
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                }
                
                // 如果都无法获取，返回原始URI字符串
                getDisplayPathFromUriInternal(context, uriString)
            } catch (e: Exception) {
                // Any failure while querying makes the raw URI string the displayed path.
                MiscUtils2.logError("获取文件路径失败: ", e.message, TAG, e)
                uriString
            }
        }
    }
}

/**
 * One listing row as produced by both collectors, which set isSuccess to true and errorMessage to
 * null. getAllBackupFiles keeps only the name, size, timestamp and path when turning it into a
 * BackupEntry.
 */
data class BackupHistoryItem(
    val fileName: String,
    val backupType: BackupFileManager.BackupType,
    val timestamp: Long,
    val fileSize: Long,
    val filePath: String,
    val isSuccess: Boolean,
    val errorMessage: String?
)
