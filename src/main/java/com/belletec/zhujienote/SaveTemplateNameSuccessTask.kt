/*
 * Renames a template by delegating to the fragment's templateManager.updateTemplateName and
 * returning its Boolean result unchanged, with no UI feedback.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportTemplate

class SaveTemplateNameSuccessTask(
    private val fragment: TemplateEditFragment,
    private val targetTemplate: ReportTemplate,
    private val newName: String
) {
    suspend operator fun invoke(): Boolean {
        return fragment.templateManager.updateTemplateName(targetTemplate, newName)
    }
}
