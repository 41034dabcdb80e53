package com.belletec.zhujienote

import android.net.Uri
import android.widget.Toast
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.logger.LokiLogger
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RecordListRefresher
import unnamed.ReportEvent

/**
 * 近期记录选择弹窗
 * 用于分享关联流程，选择是否添加附件到现有消费记录，或创建新的消费记录
 */
class RecentExpensesDialog {

    private suspend fun loadRecentRecords() {
        try {
            val recentRecords = withContext(Dispatchers.IO) {
                database.timeRecordDao().getRecentRecords(50)
            }
            
            // 将 TimeRecord 转换为 ReportEvent
            selectedItems.clear()
            // Each record needs up to three more queries run one after another, so 50 records can
            // mean up to 150 IO calls.
            for (timeRecord in recentRecords) {
                val expenses = withContext(Dispatchers.IO) {
                    database.expenseDao().getExpensesByRecordId(timeRecord.id)
                }
                val projectName = withContext(Dispatchers.IO) {
                    // A missing id or a deleted project both give an empty name rather than
                    // failing the row.
                    timeRecord.projectId?.let { projectId ->
                        database.projectDao().getProjectById(projectId)?.name
                    } ?: ""
                }
                val subProjectName = withContext(Dispatchers.IO) {
                    timeRecord.subProjectId?.let { subProjectId ->
                        database.subProjectDao().getSubProjectById(subProjectId)?.name
                    } ?: ""
                }

                selectedItems.add(
                    ReportEvent(
                        timeRecord = timeRecord,
                        expenses = expenses,
                        projectName = projectName,
                        subProjectName = subProjectName
                    )
                )
            }
            
            recordItems.clear()
            recordItems.addAll(selectedItems)
            // Posting to the RecyclerView runs the refresh on its UI thread after the lists have
            // been replaced.
            binding.recyclerView.post(RecordListRefresher(this@RecentExpensesDialog, 1))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "加载记录失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 保存共享文件到应用私有目录
     */
    private suspend fun saveSharedFiles(uris: List<Uri>, recordId: Long): List<String> = withContext(Dispatchers.IO) {
        // Exceptions are not caught here; a failure on one URI aborts the batch and leaves files
        // already copied on disk.
        val savedPaths = mutableListOf<String>()
        
        for ((index, uri) in uris.withIndex()) {
            // 获取文件扩展名
            val mimeType = requireContext().contentResolver.getType(uri) ?: ""
            val extension = when {
                mimeType.contains("pdf") -> ".pdf"
                // A URI ending in .pdf counts as PDF even when the MIME type is missing or
                // generic, so a PDF still gets the .pdf extension.
                uri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                // Every non-PDF input is stored as .jpg, whatever its real image format; this
                // branch and the else give the same result.
                mimeType.contains("image") -> ".jpg"
                else -> ".jpg"
            }
            
            // 生成唯一文件名
            val timestamp = System.currentTimeMillis()
            // The timestamp can repeat within one loop, so the index keeps names distinct, e.g.
            // record 42 with two URIs gives receipt_42_<millis>_0.jpg and
            // receipt_42_<millis>_1.jpg.
            val fileName = "receipt_${recordId}_${timestamp}_${index}${extension}"
            
            // 保存到应用私有目录
            val outputFile = File(requireContext().filesDir, fileName)
            
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            // The path is added even if openInputStream returned null and no file was written, so
            // callers can receive paths to files that do not exist.
            savedPaths.add(outputFile.absolutePath)
        }
        
        savedPaths
    }

    /**
     * 将 uri 内容复制到缓存目录中的临时预览文件
     */
    private suspend fun saveUriToTempFile(uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            val tempDir = File(requireContext().cacheDir, "temp_preview")
            tempDir.mkdirs()

            // The extension comes only from the URI text; content URIs without a file suffix fall
            // back to .jpg.
            val extension = when {
                uri.toString().lowercase().endsWith(".jpg") || uri.toString().lowercase().endsWith(".jpeg") -> ".jpg"
                uri.toString().lowercase().endsWith(".png") -> ".png"
                uri.toString().lowercase().endsWith(".gif") -> ".gif"
                uri.toString().lowercase().endsWith(".webp") -> ".webp"
                else -> ".jpg"
            }

            // Preview files are written to the cache folder and are not deleted here.
            val file = File(tempDir, "preview_${System.currentTimeMillis()}$extension")

            // When no stream can be opened, the File is still returned even though nothing was
            // written.
            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun saveExpenseEdit(
        timeRecord: TimeRecord,
        existingExpense: Expense?,
        description: String,
        amount: Double,
        expenseType: String
    ) {
        try {
            // 保存共享的文件
            val savedFilePaths = saveSharedFiles(sharedUris, timeRecord.id)
            
            // A null existingExpense means a new expense is created; otherwise the edited fields
            // replace the old ones and attachments are merged.
            if (existingExpense == null) {
                // 创建新费用记录
                val newExpense = Expense(
                    recordId = timeRecord.id,
                    description = description,
                    amount = amount,
                    expenseType = expenseType,
                    receiptPath = savedFilePaths.joinToString(",")
                )
                
                val newExpenseId = withContext(Dispatchers.IO) {
                    database.expenseDao().insertExpense(newExpense)
                }
                
                if (LokiLogger.isInitialized()) {
                    // Only files added in this call are counted; saveSharedFiles names files only
                    // .pdf or .jpg, so only "pdf" or "image" can appear.
                    val fileTypes = savedFilePaths.map { path ->
                        when {
                            path.endsWith(".pdf", ignoreCase = true) -> "pdf"
                            path.endsWith(".jpg", ignoreCase = true) || 
                            path.endsWith(".jpeg", ignoreCase = true) || 
                            path.endsWith(".png", ignoreCase = true) -> "image"
                            else -> "unknown"
                        }
                    }.distinct()
                    
                    LokiLogger.instance.info(
                        "添加附件成功（通过分享文件，创建新费用）",
                        labels = mapOf(
                            "module" to "share",
                            "action" to "add_attachment",
                            "screen" to "RecentExpensesDialog"
                        ),
                        metadata = mapOf(
                            "recordId" to timeRecord.id,
                            "expenseId" to newExpenseId,
                            "fileCount" to savedFilePaths.size,
                            "fileTypes" to fileTypes.joinToString(","),
                            "isUpdate" to false
                        )
                    )
                }
                
                Toast.makeText(requireContext(), getString(R.string.success_expense_created), Toast.LENGTH_SHORT).show()
            } else {
                // 更新现有费用记录，合并文件路径
                val existingPaths = existingExpense.receiptPath?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                // distinct() keeps existing paths first and drops repeats, e.g. "a,b" plus [b,c]
                // gives "a,b,c".
                val allPaths = (existingPaths + savedFilePaths).distinct()
                
                val updatedExpense = existingExpense.copy(
                    description = description,
                    amount = amount,
                    expenseType = expenseType,
                    receiptPath = allPaths.joinToString(",")
                )
                
                withContext(Dispatchers.IO) {
                    database.expenseDao().updateExpense(updatedExpense)
                }
                
                if (LokiLogger.isInitialized()) {
                    val fileTypes = savedFilePaths.map { path ->
                        when {
                            path.endsWith(".pdf", ignoreCase = true) -> "pdf"
                            path.endsWith(".jpg", ignoreCase = true) || 
                            path.endsWith(".jpeg", ignoreCase = true) || 
                            path.endsWith(".png", ignoreCase = true) -> "image"
                            else -> "unknown"
                        }
                    }.distinct()
                    
                    LokiLogger.instance.info(
                        "添加附件成功（通过分享文件）",
                        labels = mapOf(
                            "module" to "share",
                            "action" to "add_attachment",
                            "screen" to "RecentExpensesDialog"
                        ),
                        metadata = mapOf(
                            "recordId" to timeRecord.id,
                            "expenseId" to existingExpense.id,
                            "fileCount" to savedFilePaths.size,
                            "fileTypes" to fileTypes.joinToString(","),
                            "isUpdate" to true
                        )
                    )
                }
                
                Toast.makeText(requireContext(), getString(R.string.success_expense_updated), Toast.LENGTH_SHORT).show()
            }
            
            // 重新加载记录列表
            reloadRecords(false, false)
        } catch (e: Exception) {
            e.printStackTrace()
            if (LokiLogger.isInitialized()) {
                LokiLogger.instance.error(
                    "添加附件失败",
                    throwable = e,
                    labels = mapOf(
                        "module" to "share",
                        "action" to "add_attachment",
                        "screen" to "RecentExpensesDialog"
                    ),
                    metadata = mapOf(
                        "recordId" to timeRecord.id
                    )
                )
            }
            Toast.makeText(requireContext(), "保存费用记录失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示共享文件预览
     */
    private suspend fun showSharedFilePreview(uri: Uri) {
        try {
            val tempFile = saveUriToTempFile(uri)
            
            if (tempFile != null) {
                showImagePreview(tempFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                getString(R.string.error_display_preview, e.message ?: ""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
