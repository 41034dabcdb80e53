/*
 * Loads the template named by the fragment's templateId, stores it in the fragment's template
 * field and opens the HTML editor with its content. The template list and the content are read on
 * the IO dispatcher. Every failure, whether an empty id, no match, null content or an exception,
 * ends in a short toast instead of the editor.
 */
package com.belletec.zhujienote

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示编辑HTML对话框
 */
internal suspend fun TemplateEditFragment.showEditHtmlDialog() {
    try {
        val templateId = this.templateId
        if (templateId.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.error_template_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        
        // 从所有模板中查找
        val allTemplates = withContext(Dispatchers.IO) {
            loadAllTemplates()
        }
        
        // 优先查找自定义模板
        val foundTemplate = allTemplates.find { 
            it.id == templateId && it.isCustom 
        } ?: allTemplates.find { it.id == templateId }
        
        if (foundTemplate == null) {
            Toast.makeText(requireContext(), getString(R.string.error_template_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        
        // The template is stored before its content is loaded, so it stays set even if loading the
        // content fails.
        template = foundTemplate
        
        val content = withContext(Dispatchers.IO) {
            templateManager.loadTemplateContent(foundTemplate)
        }
        
        if (content != null) {
            showHtmlEditDialog(foundTemplate, content)
        } else {
            // Null content gives the load-failed message with an empty detail, while the catch
            // below fills in the exception's message.
            Toast.makeText(requireContext(), getString(R.string.error_template_load_failed, ""), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_load_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
