/*
 * Deletes a template on the IO dispatcher and reports the Boolean result as a toast, reloading the
 * list only when deletion succeeded so the removed entry disappears.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除模板, 成功后刷新模板列表.
 */
internal suspend fun TemplateManagementFragment.runDeleteTemplate(template: ReportTemplate) {
    try {
        val deleted = withContext(Dispatchers.IO) {
            templateManager.deleteTemplate(template)
        }
        if (deleted) {
            Toast.makeText(requireContext(), getString(R.string.success_template_deleted), Toast.LENGTH_SHORT).show()
            loadTemplates()
        } else {
            // A false result carries no reason, so the format argument is empty; in the catch
            // below, the exception's message fills it instead.
            Toast.makeText(requireContext(), getString(R.string.error_template_delete_failed, ""), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_delete_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
