/*
 * Saves edited HTML for a template through the fragment's templateManager. Manager calls and
 * config loading run on Dispatchers.IO, while toasts and fragment updates stay in the caller's
 * coroutine context. Custom templates are saved in place, and any other template is first copied
 * to the user directory. After a successful save, the list is reloaded, fragment.template is
 * replaced and loadTemplate re-renders the page. Any exception is printed and shown as a save
 * failure.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveHtmlContentTask(
    private val fragment: TemplateEditFragment,
    private val template: ReportTemplate,
    private val htmlContent: String
) {
    suspend operator fun invoke() {
        try {
            // 加载全部模板
            val existingTemplates = withContext(Dispatchers.IO) { 
                fragment.templateManager.getAllTemplates()
            }
            
            // 如果当前模板是自定义模板，优先使用列表中同 id 的自定义模板
            val templateToSave = if (template.isCustom) {
                // The match must agree on both id and isCustom, so a non-custom entry with the
                // same id is ignored; with no match the passed-in template is saved.
                val duplicateCustomTemplate = existingTemplates.find { 
                    it.id == template.id && it.isCustom 
                }
                duplicateCustomTemplate ?: template
            } else {
                // 如果是系统模板或数据库模板，复制到用户目录
                val copiedTemplate = withContext(Dispatchers.IO) {
                    fragment.templateManager.copyTemplateToUserDir(template, true)
                }
                // A null copy ends the task before the config is loaded or anything is saved, and
                // the error message gets an empty detail argument.
                if (copiedTemplate == null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_template_copy_failed, ""), Toast.LENGTH_SHORT).show()
                    return
                }
                copiedTemplate
            }

            // 加载模板配置
            val templateConfig = withContext(Dispatchers.IO) { fragment.loadHtmlConfig(templateToSave) }

            // 保存模板内容
            val success = withContext(Dispatchers.IO) {
                fragment.templateManager.saveTemplate(templateToSave, htmlContent, templateConfig)
            }
            if (success) {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_template_saved), Toast.LENGTH_SHORT).show()
                // 重新加载模板列表
                val updatedTemplates = withContext(Dispatchers.IO) { 
                    fragment.templateManager.getAllTemplates() 
                }
                // 找到保存后的模板（可能是刚复制的自定义模板）
                val savedTemplate = updatedTemplates.find { 
                    it.id == templateToSave.id && it.isCustom
                }
                fragment.template = savedTemplate ?: templateToSave
                // 重新加载页面
                fragment.loadTemplate()
            } else {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_template_save_failed, ""), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, so an empty string fills the format argument.
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_template_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }
}
