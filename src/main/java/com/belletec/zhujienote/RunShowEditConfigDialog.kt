package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.TemplateConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示配置编辑对话框
 * 确保在 CoroutineScope 上下文中执行
 */
internal suspend fun TemplateEditFragment.runShowEditConfigDialog() {
    try {
        val templateId = this.templateId
        // An empty ID stops here, before any templates are read from disk.
        if (templateId.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.error_template_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        val allTemplates: List<ReportTemplate> = withContext(Dispatchers.IO) {
            loadAllTemplates()
        }
        // 优先使用同 ID 的自定义模板
        val t = allTemplates.firstOrNull { it.id == templateId && it.isCustom }
            ?: allTemplates.firstOrNull { it.id == templateId }
        // Neither a custom nor a built-in template has this ID.
        if (t == null) {
            Toast.makeText(requireContext(), getString(R.string.error_template_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        // The fragment's template is replaced only once a match is found.
        template = t

        // The stored JSON as it is, so that keys outside TemplateConfig (description, ...) show too.
        val currentConfig = withContext(Dispatchers.IO) {
            templateManager.loadConfigContent(t)
        }
        val json = if (currentConfig != null) {
            currentConfig
        } else {
            // With no stored config, the editor starts from a default built from the template's ID
            // and name.
            gson.toJson(TemplateConfig(t.id, t.name, "#2E7D32", "#F0FDF4", "#FFFFFF", "#1F2937", "#6B7280"))
        }
        showConfigEditDialog(t, json)
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_load_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
