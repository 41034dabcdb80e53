/*
 * Unit tests of TemplateManager on its own, against the Robolectric app's files folder. Each test
 * wipes the templates folder first, so only the built-in "default" lists. They cover listing, the
 * stored current-template id, zip upload, copying and moving, deleting, renaming, and saving HTML
 * and config. Every write to a built-in must return false or leave it unchanged. Writes to custom
 * copies must show up both in the list and in the loaded files.
 */
package com.belletec.zhujienote.templates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.TemplateConfig
import com.belletec.zhujienote.util.TemplateManager
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TemplateManagerTest {
    private lateinit var app: Application
    private lateinit var manager: TemplateManager

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        File(app.filesDir, "templates").deleteRecursively()
        manager = TemplateManager(app)
    }

    /**
     * Writes each name and text pair as an entry of a new zip in cacheDir; names may include
     * folders.
     */
    private fun zip(vararg entries: Pair<String, String>): File {
        val file = File(app.cacheDir, "t_${System.nanoTime()}.zip")
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
        }
        return file
    }

    /**
     * The first template that is not custom, which after the wipe is "default".
     */
    private fun builtIn() = manager.getAllTemplates().first { !it.isCustom }

    @Test
    fun listsBuiltInAndCustom() {
        // single() proves that a wiped folder lists exactly one template.
        val builtIn = manager.getAllTemplates().single()
        assertEquals("default", builtIn.id)
        assertEquals("默认模板", builtIn.name)
        assertFalse(builtIn.isCustom)
        assertTrue(manager.loadTemplateContent(builtIn)!!.contains("{{records}}"))
        assertEquals("#2E7D32", manager.loadTemplateConfig(builtIn)!!.primaryColor)

        val copy = manager.copyTemplateToUserDir(builtIn, false)!!
        assertEquals(listOf("default", copy.id), manager.getAllTemplates().map { it.id })
        // The current id is "default" until set.
        assertEquals("default", manager.getCurrentTemplateId())
        manager.setCurrentTemplateId(copy.id)
        // A fresh manager reads back the id set above, so it is stored and not only held in
        // memory.
        assertEquals(copy.id, TemplateManager(app).getCurrentTemplateId())
    }

    @Test
    fun uploadZip() {
        val uploaded = manager.uploadTemplateFromZip(
            zip("my/template.html" to "<html>{{title}}</html>", "my/config.json" to """{"id":"x","name":"我的模板"}""")
        )!!
        assertTrue(uploaded.isCustom)
        assertEquals("我的模板", uploaded.name)
        assertEquals(uploaded, manager.getAllTemplates().last())
        assertEquals("<html>{{title}}</html>", manager.loadTemplateContent(uploaded))
        assertEquals(uploaded.id, manager.loadTemplateConfig(uploaded)!!.id)
    }

    @Test
    fun uploadZipWithoutTemplateFails() {
        // runCatching captures the throw; the next lines check its type and message, and that
        // nothing was added.
        val e = runCatching { manager.uploadTemplateFromZip(zip("config.json" to """{"id":"x","name":"n"}""")) }.exceptionOrNull()
        assertTrue(e is IOException)
        assertEquals("压缩包中没有 template.html", e!!.message)
        assertEquals(1, manager.getAllTemplates().size)
    }

    @Test
    fun copyKeepsOriginalUnlessAskedToDelete() {
        val first = manager.copyTemplateToUserDir(builtIn(), false)!!
        val second = manager.copyTemplateToUserDir(first, false)!!
        // Each copy appends " 副本": "默认模板" becomes "默认模板 副本", then "默认模板 副本 副本".
        assertEquals("默认模板 副本 副本", second.name)
        assertEquals(3, manager.getAllTemplates().size)

        // True removes the source: second disappears, first stays, and the moved copy goes last.
        val moved = manager.copyTemplateToUserDir(second, true)!!
        assertEquals(listOf("default", first.id, moved.id), manager.getAllTemplates().map { it.id })
        // A built-in template is never deleted.
        manager.copyTemplateToUserDir(builtIn(), true)
        assertEquals("default", manager.getAllTemplates().first().id)
    }

    @Test
    fun deleteCustomOnly() {
        val copy = manager.copyTemplateToUserDir(builtIn(), false)!!
        assertFalse(manager.deleteTemplate(builtIn()))
        assertTrue(manager.deleteTemplate(copy))
        assertEquals(listOf("default"), manager.getAllTemplates().map { it.id })
        // Deleting an already deleted template returns false.
        assertFalse(manager.deleteTemplate(copy))
    }

    @Test
    fun rename() {
        val copy = manager.copyTemplateToUserDir(builtIn(), false)!!
        assertTrue(manager.updateTemplateName(copy, "新名称"))
        assertEquals("新名称", manager.getAllTemplates().last().name)
        assertEquals("新名称", manager.loadTemplateConfig(copy)!!.name)
        // Renaming a built-in returns false and leaves its name as it was.
        assertFalse(manager.updateTemplateName(builtIn(), "x"))
        assertEquals("默认模板", builtIn().name)
    }

    @Test
    fun saveHtml() {
        val copy = manager.copyTemplateToUserDir(builtIn(), false)!!
        assertTrue(manager.saveHtmlContent(copy, "<p>{{total_hours}}</p>"))
        assertEquals("<p>{{total_hours}}</p>", manager.loadTemplateContent(copy))
        assertFalse(manager.saveHtmlContent(builtIn(), "<p/>"))
        // A null config saves only the HTML; the copied primaryColor below shows the config
        // stayed.
        assertTrue(manager.saveTemplate(copy, "<b/>", null))
        assertEquals("<b/>", manager.loadTemplateContent(copy))
        assertEquals("#2E7D32", manager.loadTemplateConfig(copy)!!.primaryColor)
    }

    @Test
    fun saveConfig() {
        val copy = manager.copyTemplateToUserDir(builtIn(), false)!!
        val json = """{"id":"other","name":"蓝色","primaryColor":"#1565C0"}"""
        // The config JSON and HTML are saved together.
        assertTrue(manager.saveConfigContent(copy, json, "<i/>"))
        val config = manager.loadTemplateConfig(copy)!!
        // The "other" id in the JSON is replaced by the template's own id.
        assertEquals(copy.id, config.id)
        assertEquals("#1565C0", config.primaryColor)
        assertEquals("蓝色", manager.getAllTemplates().last().name)
        assertEquals("<i/>", manager.loadTemplateContent(copy))
        // Text that is not JSON is refused, and so is any write to a built-in.
        assertFalse(manager.saveConfigContent(copy, "not json", "<i/>"))
        assertFalse(manager.saveConfigContent(builtIn(), json, "<i/>"))

        val saved = TemplateConfig(copy.id, "绿色", "#2E7D32", "#F0FDF4", "#FFFFFF", "#1F2937", "#6B7280")
        assertTrue(manager.saveTemplate(copy, "<u/>", saved))
        // A TemplateConfig saved through saveTemplate loads back equal, and its name updates the
        // list.
        assertEquals(saved, manager.loadTemplateConfig(copy))
        assertEquals("绿色", manager.getAllTemplates().last().name)
    }
}
