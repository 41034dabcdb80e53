package com.belletec.zhujienote.util

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.belletec.zhujienote.data.BackupMetadata
import com.belletec.zhujienote.util.IncrementalRestoreManager.restoreDatabase
import com.belletec.zhujienote.util.IncrementalRestoreManager.restoreIncrementalBackup
import com.belletec.zhujienote.util.IncrementalRestoreManager.unzip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import unnamed.Logger
import unnamed.MiscUtils2

object BackupRestorer {

    /** 还原监听：进度消息与结果，由 Logger 的 log/setFlag 转入 */
    interface RestoreProgressListener : Logger {
        fun onProgress(message: String)
        fun onComplete(success: Boolean, message: String?)
        /**
         * The numeric level is dropped; only the text reaches onProgress.
         */
        override fun log(level: Int, message: String) = onProgress(message)
        /**
         * The flag text becomes the completion message and the boolean becomes the success result,
         * so setFlag("还原成功", true) arrives as onComplete(true, "还原成功").
         */
        override fun setFlag(flag: String, value: Boolean) = onComplete(value, flag)
    }

    /**
     * Returns normally even when the restore fails; callers learn the outcome only through setFlag
     * on the callback.
     */
    suspend fun restoreFromBackup(
        context: Context,
        backupFilePath: String,
        callback: Logger?
    ) = withContext(Dispatchers.IO) {
        try {
            callback?.log(0, "开始还原...")

            callback?.log(1, "读取备份文件...")
            // 读取备份文件
            val backupFile = if (backupFilePath.startsWith("content://")) {
                val uri = Uri.parse(backupFilePath)
                val tempFile = File(context.cacheDir, "restore_temp_${System.currentTimeMillis()}.zip")
                // If the resolver returns a null stream, no temp file is written, so the existence
                // check below throws.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
                tempFile
            } else {
                File(backupFilePath)
            }

            if (!backupFile.exists()) {
                throw Exception("备份文件不存在")
            }

            callback?.log(2, "解析备份文件...")
            // 解压到临时目录
            val tempDir = File(context.cacheDir, "restore_temp_${System.currentTimeMillis()}")
            tempDir.mkdirs()
            try {
                unzip(backupFile, tempDir)

                // 读取清单
                val manifestFile = File(tempDir, "manifest.json")
                if (!manifestFile.exists()) {
                    throw Exception("备份文件格式错误：缺少manifest.json")
                }

                val manifestJson = manifestFile.readText()
                val metadata = Gson().fromJson(manifestJson, BackupMetadata::class.java)

                // 根据备份类型处理
                val backupType = metadata.backupType ?: "FULL"
                if (backupType == "FULL") {
                    callback?.log(3, "还原完整备份...")
                    // 完整备份
                    restoreDatabase(context, tempDir, callback)
                } else {
                    callback?.log(3, "还原增量备份...")
                    // 增量备份
                    restoreIncrementalBackup(context, tempDir, metadata, callback)
                }

                // 清理临时文件：删除文件和空目录
                if (tempDir.exists()) {
                    // Bottom-up order visits each directory's contents before the directory itself.
                    tempDir.walkBottomUp().forEach { file ->
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory && file.listFiles()?.isEmpty() == true) {
                            file.delete()
                        }
                    }
                    tempDir.delete()
                }
                // A copy made from a content URI carries this prefix, so it is deleted once
                // unpacked and restored.
                if (backupFile.name.startsWith("restore_temp_")) {
                    backupFile.delete()
                }

                callback?.log(10, "还原完成")
                callback?.setFlag("还原成功", true)
            } catch (e: Exception) {

                // 清理
                if (tempDir.exists()) {
                    tempDir.walkBottomUp().forEach { file ->
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory && file.listFiles()?.isEmpty() == true) {
                            file.delete()
                        }
                    }
                    tempDir.delete()
                }
                if (backupFile.name.startsWith("restore_temp_")) {
                    backupFile.delete()
                }
                // Rethrown after cleanup so the outer handler logs it and reports failure through
                // the callback.
                throw e
            }
        } catch (e: Exception) {
            MiscUtils2.logError("还原失败: ", e.message, "IncrementalRestoreManager", e)
            // The exception message is appended to the flag text, which becomes the onComplete
            // message for a RestoreProgressListener.
            callback?.setFlag("还原失败: ${e.message}", false)
        }
    }

}
