/*
 * Robolectric tests for the template editor screen that check both its views and what
 * TemplateManager reads back from disk afterwards. Each test starts from a wiped templates folder
 * holding one custom copy of the first listed template. It opens the editor with that id and waits
 * for the id label before touching anything. The dialogs it drives are caught by dialogAfter,
 * edited, and confirmed with their own buttons. The test then waits until the manager and the
 * screen both show the saved state.
 */
package com.belletec.zhujienote.templates

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.projects.ProjectTestHost
import com.belletec.zhujienote.projects.waitUntil
import com.belletec.zhujienote.util.TemplateManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The template editor opened through the nav graph with a template id, as the list opens it. */
@RunWith(RobolectricTestRunner::class)
class TemplateEditTest {
    private lateinit var app: Application
    private lateinit var manager: TemplateManager
    private lateinit var custom: ReportTemplate

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Removes custom templates left by earlier tests, so each test sees only the built-ins
        // plus the copy made below.
        File(app.filesDir, "templates").deleteRecursively()
        manager = TemplateManager(app)
        // False keeps the source template (TemplateManagerTest checks this); `!!` fails setup at
        // once if no copy comes back.
        custom = manager.copyTemplateToUserDir(manager.getAllTemplates().first(), false)!!
    }

    private fun open(id: String): ProjectTestHost {
        val host = ProjectTestHost.open(R.id.templateEditFragment, bundleOf("templateId" to id))
        // Waiting for "ID: <id>" makes sure the fragment has loaded the template before tests read
        // labels or click buttons.
        waitUntil { host.findViewById<TextView>(R.id.text_template_id).text.toString() == "ID: $id" }
        return host
    }

    private fun dialogAfter(click: () -> Unit): Dialog {
        // The dialog showing before the click is remembered, so an older dialog is never taken for
        // the one this click opens.
        val before = ShadowDialog.getLatestDialog()
        click()
        waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Collects every EditText in a view tree depth-first in child order; the name dialog's field
     * is reached this way rather than by an id.
     */
    private fun View.editTexts(): List<EditText> =
        if (this is EditText) listOf(this) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).editTexts() } else emptyList()

    @Test
    fun renameThroughTheNameDialog() {
        val host = open(custom.id)
        assertEquals(custom.name, host.findViewById<TextView>(R.id.text_template_name).text.toString())
        val dialog = dialogAfter { host.findViewById<View>(R.id.btn_edit_name).performClick() } as AlertDialog
        // single() also asserts that the name dialog holds exactly one text field.
        dialog.window!!.decorView.editTexts().single().setText("蓝色报表")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both waits are needed: the first proves the name was stored, the second that the screen
        // refreshed its label.
        waitUntil { manager.getAllTemplates().any { it.id == custom.id && it.name == "蓝色报表" } }
        waitUntil { host.findViewById<TextView>(R.id.text_template_name).text.toString() == "蓝色报表" }
    }

    @Test
    fun formatAndSaveHtml() {
        val host = open(custom.id)
        val dialog = dialogAfter { host.findViewById<View>(R.id.layout_edit_html).performClick() }
        val edit = dialog.findViewById<EditText>(R.id.edit_html_content)
        // The editor opens with the template's stored HTML, which for the copied default holds the
        // {{records}} placeholder.
        assertTrue(edit.text.contains("{{records}}"))
        edit.setText("<html><body><p>{{title}}</p><br></body></html>")
        dialog.findViewById<View>(R.id.btn_format_html).performClick()
        // The expected format puts each tag and text node on its own line, indented two spaces per
        // depth. For example, html is at 0, body at 2, p at 4, {{title}} at 6, and </p> is back at
        // 4. The <br> stays at 4 with no closing tag and adds no depth.
        val formatted = "<html>\n  <body>\n    <p>\n      {{title}}\n    </p>\n    <br>\n  </body>\n</html>"
        assertEquals(formatted, edit.text.toString())
        dialog.findViewById<View>(R.id.btn_save_html).performClick()
        // The save button stores the formatted text exactly as shown in the field.
        waitUntil { manager.loadTemplateContent(custom) == formatted }
    }

    @Test
    fun savingABuiltInTemplateWritesACopy() {
        val host = open("default")
        val builtIn = manager.getAllTemplates().first()
        val original = manager.loadTemplateContent(builtIn)
        val dialog = dialogAfter { host.findViewById<View>(R.id.layout_edit_html).performClick() }
        dialog.findViewById<EditText>(R.id.edit_html_content).setText("<p>{{total_hours}}</p>")
        dialog.findViewById<View>(R.id.btn_save_html).performClick()
        // A built-in is not overwritten: a third template (default, setup's copy, new copy) must
        // appear last with the new HTML.
        waitUntil { manager.getAllTemplates().size == 3 && manager.loadTemplateContent(manager.getAllTemplates().last()) == "<p>{{total_hours}}</p>" }
        assertTrue(manager.getAllTemplates().last().isCustom)
        assertEquals(original, manager.loadTemplateContent(builtIn))
    }

    @Test
    fun formatValidateAndSaveConfig() {
        val host = open(custom.id)
        val dialog = dialogAfter { host.findViewById<View>(R.id.layout_edit_config).performClick() }
        val edit = dialog.findViewById<EditText>(R.id.edit_config_content)
        val validation = dialog.findViewById<TextView>(R.id.text_json_validation)
        assertTrue(edit.text.contains("\"id\": \"${custom.id}\""))

        edit.setText("""{"name":"无ID"}""")
        dialog.findViewById<View>(R.id.btn_validate_config).performClick()
        // Validation of JSON without an "id" key fails with this message shown in red.
        assertEquals("错误：缺少必需字段 'id'", validation.text.toString())
        assertEquals(app.getColor(R.color.red_600), validation.currentTextColor)

        edit.setText("""{"id":"${custom.id}","name":"深色","description":"夜间用","footer":"页脚","primaryColor":"#111111"}""")
        dialog.findViewById<View>(R.id.btn_format_config).performClick()
        // Formatting pretty-prints with two-space indent and keeps "id" as the first key.
        assertTrue(edit.text.toString().startsWith("{\n  \"id\""))
        dialog.findViewById<View>(R.id.btn_validate_config).performClick()
        assertEquals("✓ JSON格式正确", validation.text.toString())
        dialog.findViewById<View>(R.id.btn_save_config).performClick()
        waitUntil { manager.loadTemplateConfig(custom)?.primaryColor == "#111111" }
        // Name and description saved in the config flow into the template list; last() is setup's
        // copy, the only custom one.
        assertEquals("深色", manager.getAllTemplates().last().name)
        waitUntil { host.findViewById<TextView>(R.id.text_template_name).text.toString() == "深色" }
        assertEquals("夜间用", manager.getAllTemplates().last().description)
        // Saving the config leaves the template's HTML in place.
        assertFalse(manager.loadTemplateContent(custom).isNullOrEmpty())
        // the JSON as edited shows again, keys outside TemplateConfig too
        val reopened = dialogAfter { host.findViewById<View>(R.id.layout_edit_config).performClick() }
        val text = reopened.findViewById<EditText>(R.id.edit_config_content).text.toString()
        assertTrue(text.contains("\"description\": \"夜间用\"") && text.contains("\"footer\": \"页脚\""))
    }
}
