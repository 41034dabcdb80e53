package com.belletec.zhujienote

import com.belletec.zhujienote.data.ReportTemplate

/**
 * This does not switch to IO itself; the config dialog wraps the call in Dispatchers.IO.
 */
internal suspend fun TemplateEditFragment.loadAllTemplates(): List<ReportTemplate> =
    templateManager.getAllTemplates()
