package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 完成保存：供对话框「保存」回调使用
 * 确保在 CoroutineScope 上下文中执行
 */
internal suspend fun TemplateEditFragment.runSaveTemplateName(sourceTemplate: ReportTemplate, newName: String) {
    try {
        // 如果是默认模板，先复制到用户目录
        val target = if (!sourceTemplate.isCustom) {
            withContext(Dispatchers.IO) {
                templateManager.copyTemplateToUserDir(sourceTemplate, deleteOriginal = true)
            }
        } else sourceTemplate

        // A null result means the built-in template could not be copied, so stop before saving
        // anything.
        if (target == null) {
            Toast.makeText(requireContext(), getString(R.string.error_template_copy_failed, ""), Toast.LENGTH_SHORT).show()
            return
        }

        // Save against the copied target, so a built-in template's new name lands on the user
        // copy.
        val saved = withContext(Dispatchers.IO) {
            SaveTemplateNameSuccessTask(this@runSaveTemplateName, target, newName)()
        }
        if (!saved) {
            Toast.makeText(requireContext(), getString(R.string.error_template_save_failed, ""), Toast.LENGTH_SHORT).show()
            return
        }

        // 更新当前模板并重新加载
        template = target.copy(name = newName)
        // Only the name update hops to Main; the file work above stays on IO.
        withContext(Dispatchers.Main) { SaveTemplateNameDisplayTask(this@runSaveTemplateName, newName)() }
        loadTemplate()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_template_save_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
