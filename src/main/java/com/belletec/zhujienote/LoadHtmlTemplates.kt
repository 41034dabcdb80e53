/*
 * Extension on TemplateEditFragment that returns every template its templateManager lists.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportTemplate

suspend fun TemplateEditFragment.loadHtmlTemplates(): List<ReportTemplate> {
    return templateManager.getAllTemplates()
}
