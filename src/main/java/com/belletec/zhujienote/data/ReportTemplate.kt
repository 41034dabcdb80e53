package com.belletec.zhujienote.data

/**
 * 报告模板（内置或用户自定义）
 */
data class ReportTemplate(
    val id: String,
    val name: String,
    val description: String = "",
    val isCustom: Boolean = false
)

/**
 * 模板配置（config.json）：模板 ID、名称与配色
 */
data class TemplateConfig(
    val id: String,
    val name: String,
    val primaryColor: String,
    val backgroundColor: String,
    val cardColor: String,
    val textColor: String,
    val secondaryTextColor: String
)
