/*
 * Parses a JSON config string and saves it, with the template's current HTML, into a user-editable
 * template. Non-custom sources are first copied to the user directory, and custom sources are
 * matched by id. Storage calls run on Dispatchers.IO, while toasts and fragment updates stay on
 * the caller's context. On success, the fragment's template is refreshed and reloaded.
 */
package com.belletec.zhujienote

import android.widget.Toast
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.TemplateConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TemplateEditFragment.saveConfigContent(configJson: String, source: ReportTemplate) {
    try {
        val existingTemplates = withContext(Dispatchers.IO) {
            templateManager.getAllTemplates()
        }

        // A parse failure returns early with its own toast, before any copy or write happens.
        val config = try {
            gson.fromJson(configJson, TemplateConfig::class.java)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "配置格式错误: ${e.message}", Toast.LENGTH_SHORT).show()
            return
        }

        // A custom source is looked up again among the stored custom templates and falls back to
        // itself if none matches.
        val targetTemplate = if (source.isCustom) {
            existingTemplates.find { it.id == source.id && it.isCustom } ?: source
        } else {
            withContext(Dispatchers.IO) {
                templateManager.copyTemplateToUserDir(source, true)
            }
        }

        if (targetTemplate == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_template_copy_failed, ""),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val htmlContent = withContext(Dispatchers.IO) {
            // Missing HTML becomes an empty string, so the save still goes ahead with only the new
            // config.
            templateManager.loadTemplateContent(targetTemplate) ?: ""
        }

        val success = withContext(Dispatchers.IO) {
            templateManager.saveTemplate(targetTemplate, htmlContent, config)
        }

        if (success) {
            Toast.makeText(requireContext(), getString(R.string.success_template_saved), Toast.LENGTH_SHORT).show()

            val updatedTemplates = withContext(Dispatchers.IO) { templateManager.getAllTemplates() }
            // Re-reading the list picks up the stored entry, such as a fresh copy of a built-in
            // source.
            template = updatedTemplates.find { it.id == targetTemplate.id && it.isCustom } ?: targetTemplate

            loadTemplate()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_template_save_failed, ""),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Any other exception, including one from a storage call, is printed and shown in the
        // save-failed toast.
        e.printStackTrace()
        Toast.makeText(
            requireContext(),
            getString(R.string.error_template_save_failed, e.message ?: ""),
            Toast.LENGTH_SHORT
        ).show()
    }
}
