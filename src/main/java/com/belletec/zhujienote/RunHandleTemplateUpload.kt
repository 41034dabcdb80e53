/*
 * Imports a template from a zip picked by URI: the stream is copied to a timestamp-named file in
 * cacheDir, imported from that file, and the file is deleted in a finally block before the outcome
 * is shown. Success reloads the list; a null import or any exception shows the upload-failed
 * toast.
 */
package com.belletec.zhujienote

import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 将 zip 复制到 cacheDir 临时文件, 从中导入模板后删除临时文件.
 */
internal suspend fun TemplateManagementFragment.runHandleTemplateUpload(uri: Uri) {
    try {
        // 复制到临时文件
        val tempFile = File(requireContext().cacheDir, "template_upload_${System.currentTimeMillis()}.zip")
        withContext(Dispatchers.IO) {
            // If openInputStream returns null, nothing is written, yet the import is still
            // attempted on the same path.
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }
        }
        // 上传模板
        val template = withContext(Dispatchers.IO) {
            try {
                templateManager.uploadTemplateFromZip(tempFile)
            } finally {
                // 清理临时文件: removed whether or not a template was imported, before the result is shown.
                tempFile.delete()
            }
        }
        if (template != null) {
            Toast.makeText(requireContext(), getString(R.string.success_template_uploaded), Toast.LENGTH_SHORT).show()
            loadTemplates()
        } else {
            Toast.makeText(requireContext(), getString(R.string.error_template_upload_failed, ""), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_upload_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
