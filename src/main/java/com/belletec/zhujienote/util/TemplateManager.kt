package com.belletec.zhujienote.util

import android.content.Context
import android.util.Log
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.TemplateConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * 报表模板管理：内置模板在 assets/templates/<id>/，自定义模板在 filesDir/templates/<id>/，
 * 每个模板目录有 template.html 与 config.json（至少含 id、name）。
 */
class TemplateManager(context: Context) {

    private val appContext = context.applicationContext
    private val gson = Gson()
    private val userDir = File(appContext.filesDir, USER_DIR)
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** 内置模板在前，自定义模板按 ID（即创建时间）在后 */
    fun getAllTemplates(): List<ReportTemplate> {
        val builtIn = appContext.assets.list(ASSET_DIR).orEmpty().map { it.substringBefore('/') }.distinct().sorted().mapNotNull { id ->
            readMeta(asset("$ASSET_DIR/$id/$CONFIG_FILE"), id, false)
        }
        val custom = userDir.listFiles().orEmpty().filter { File(it, HTML_FILE).isFile }
            .sortedBy { it.name }
            .mapNotNull { readMeta(File(it, CONFIG_FILE).takeIf { f -> f.isFile }?.readText(), it.name, true) }
        return builtIn + custom
    }

    fun getCurrentTemplateId(): String = prefs.getString(KEY_CURRENT, null) ?: DEFAULT_TEMPLATE_ID

    fun setCurrentTemplateId(id: String) {
        prefs.edit().putString(KEY_CURRENT, id).apply()
    }

    fun loadTemplateContent(template: ReportTemplate): String? = read(template, HTML_FILE)

    fun loadConfigContent(template: ReportTemplate): String? = read(template, CONFIG_FILE)

    fun loadTemplateConfig(template: ReportTemplate): TemplateConfig? =
        loadConfigContent(template)?.let { gson.fromJson(it, TemplateConfig::class.java) }

    /**
     * 复制为新的自定义模板（新 ID，名称加「副本」）；deleteOriginal 为 true 时删除原自定义模板，内置模板不会被删除
     */
    fun copyTemplateToUserDir(template: ReportTemplate, deleteOriginal: Boolean): ReportTemplate? {
        val html = loadTemplateContent(template) ?: return null
        val copy = ReportTemplate(newId(), "${template.name} 副本", template.description, true)
        if (!writeCustom(copy, html, loadConfigContent(template))) return null
        if (deleteOriginal && template.isCustom) deleteTemplate(template)
        return copy
    }

    fun deleteTemplate(template: ReportTemplate): Boolean {
        if (!template.isCustom) return false
        val dir = File(userDir, template.id)
        return dir.isDirectory && dir.deleteRecursively()
    }

    /**
     * 导入 ZIP：须含 template.html，config.json 可选（任意目录层级，按文件名查找）
     */
    fun uploadTemplateFromZip(zipFile: File): ReportTemplate? {
        val (html, config) = ZipFile(zipFile).use { zip ->
            fun entry(name: String) = zip.entries().asSequence()
                .firstOrNull { !it.isDirectory && it.name.substringAfterLast('/') == name }
                ?.let { e -> zip.getInputStream(e).use { it.readBytes().toString(Charsets.UTF_8) } }
            entry(HTML_FILE) to entry(CONFIG_FILE)
        }
        if (html == null) throw IOException("压缩包中没有 $HTML_FILE")
        val meta = config?.let { parse(it) }
        val template = ReportTemplate(
            newId(),
            meta?.get("name")?.asString?.takeIf { it.isNotBlank() } ?: zipFile.nameWithoutExtension,
            meta?.get("description")?.asString ?: "",
            true
        )
        return if (writeCustom(template, html, config)) template else null
    }

    fun saveHtmlContent(template: ReportTemplate, htmlContent: String): Boolean =
        template.isCustom && write(template, HTML_FILE, htmlContent)

    /** 同时写入配置与 HTML；配置的 id 保持为模板 ID */
    fun saveConfigContent(template: ReportTemplate, configContent: String, htmlContent: String): Boolean {
        val meta = parse(configContent) ?: return false
        val named = template.copy(
            name = meta.get("name")?.asString ?: template.name,
            description = meta.get("description")?.asString ?: template.description
        )
        return template.isCustom && writeCustom(named, htmlContent, configContent)
    }

    fun saveTemplate(template: ReportTemplate, htmlContent: String, config: TemplateConfig?): Boolean =
        template.isCustom && writeCustom(template.copy(name = config?.name ?: template.name), htmlContent, config?.let { gson.toJson(it) } ?: loadConfigContent(template))

    fun updateTemplateName(template: ReportTemplate, newName: String): Boolean {
        val html = loadTemplateContent(template) ?: return false
        return template.isCustom && writeCustom(template.copy(name = newName), html, loadConfigContent(template))
    }

    private fun newId() = "custom_${System.currentTimeMillis()}".let { base ->
        generateSequence(0) { it + 1 }.map { if (it == 0) base else "${base}_$it" }.first { !File(userDir, it).exists() }
    }

    private fun parse(json: String): JsonObject? =
        try { gson.fromJson(json, JsonObject::class.java) } catch (e: Exception) { null }

    private fun readMeta(configJson: String?, id: String, custom: Boolean): ReportTemplate? {
        val meta = configJson?.let { parse(it) } ?: if (custom) JsonObject() else return null
        return ReportTemplate(
            id,
            meta.get("name")?.asString ?: id,
            meta.get("description")?.asString ?: "",
            custom
        )
    }

    private fun asset(path: String): String? =
        try { appContext.assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) } } catch (e: IOException) { null }

    private fun read(template: ReportTemplate, file: String): String? =
        if (template.isCustom) File(File(userDir, template.id), file).takeIf { it.isFile }?.readText()
        else asset("$ASSET_DIR/${template.id}/$file")

    private fun write(template: ReportTemplate, file: String, content: String): Boolean = try {
        File(userDir, template.id).apply { mkdirs() }.resolve(file).writeText(content)
        true
    } catch (e: IOException) {
        Log.e(TAG, "写入模板失败: ${template.id}/$file", e)
        false
    }

    /** 写入 HTML 与配置（配置中的 id、name、description 取模板的值） */
    private fun writeCustom(template: ReportTemplate, html: String, configJson: String?): Boolean {
        val config = configJson?.let { parse(it) } ?: JsonObject()
        config.addProperty("id", template.id)
        config.addProperty("name", template.name)
        config.addProperty("description", template.description)
        return write(template, HTML_FILE, html) &&
            write(template, CONFIG_FILE, gson.newBuilder().setPrettyPrinting().create().toJson(config))
    }

    companion object {
        private const val TAG = "TemplateManager"
        private const val ASSET_DIR = "templates"
        private const val USER_DIR = "templates"
        private const val HTML_FILE = "template.html"
        private const val CONFIG_FILE = "config.json"
        private const val PREFS_NAME = "report_templates"
        private const val KEY_CURRENT = "current_template_id"
        const val DEFAULT_TEMPLATE_ID = "default"
    }
}
