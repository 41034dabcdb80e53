/*
 * Extension on TemplateEditFragment that returns the config its templateManager loads for the
 * given template, or null.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.TemplateConfig

suspend fun TemplateEditFragment.loadHtmlConfig(targetTemplate: ReportTemplate): TemplateConfig? {
    return templateManager.loadTemplateConfig(targetTemplate)
}
