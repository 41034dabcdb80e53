/*
 * Copies a template on the IO dispatcher and hands the returned copy straight to the editor
 * instead of reloading the list; failure by null or by exception shows the copy-failed toast.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制模板为副本, 成功后打开该副本进行编辑.
 */
internal suspend fun TemplateManagementFragment.runCopyTemplateToEdit(template: ReportTemplate) {
    try {
        val copied = withContext(Dispatchers.IO) {
            templateManager.copyTemplateToUserDir(template, true)
        }
        if (copied != null) {
            // The editor receives the returned copy, not the template passed in.
            openTemplateEditor(copied)
        } else {
            Toast.makeText(requireContext(), getString(R.string.error_template_copy_failed, ""), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_copy_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
