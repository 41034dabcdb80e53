/*
 * Copies a template on the IO dispatcher, then, back on the caller's context, shows a toast and
 * reloads the list on success; a null result and a thrown exception both give the copy-failed
 * message.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复制模板为副本到用户目录, 成功后刷新模板列表.
 */
internal suspend fun TemplateManagementFragment.runCopyTemplate(template: ReportTemplate) {
    try {
        val copied = withContext(Dispatchers.IO) {
            templateManager.copyTemplateToUserDir(template, false)
        }
        if (copied != null) {
            Toast.makeText(requireContext(), getString(R.string.success_template_copied), Toast.LENGTH_SHORT).show()
            loadTemplates()
        } else {
            // A null result carries no reason, so the message's format argument is left empty.
            Toast.makeText(requireContext(), getString(R.string.error_template_copy_failed, ""), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_copy_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
