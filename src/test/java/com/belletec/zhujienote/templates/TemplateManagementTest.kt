/*
 * Robolectric tests for the template list screen, opened through the nav graph. They cover
 * listing, uploading a zip through the document picker, copying, deleting, and opening a built-in
 * for editing. setUp leaves exactly one built-in and one custom copy, then waits for both rows.
 * menu() drives a row's popup by calling its item listener directly. upload() confirms the prompt
 * dialog, checks that a document picker was launched, and hands back a zip built in cacheDir as
 * the picker's result.
 */
package com.belletec.zhujienote.templates

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TemplateManagementFragment
import com.belletec.zhujienote.projects.ProjectTestHost
import com.belletec.zhujienote.projects.texts
import com.belletec.zhujienote.projects.waitUntil
import com.belletec.zhujienote.util.TemplateManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Template management opened through the nav graph, as Settings opens it. */
@RunWith(RobolectricTestRunner::class)
class TemplateManagementTest {
    private lateinit var app: Application
    private lateinit var manager: TemplateManager
    private lateinit var host: ProjectTestHost

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        File(app.filesDir, "templates").deleteRecursively()
        manager = TemplateManager(app)
        manager.copyTemplateToUserDir(manager.getAllTemplates().first(), false)
        host = ProjectTestHost.open(R.id.templateManagementFragment)
        // Both rows must be bound before tests reach them by child index.
        waitUntil { names().size == 2 }
    }

    private val list get() = host.findViewById<RecyclerView>(R.id.recycler_templates)
    private fun names() = list.texts(R.id.text_template_name)

    private fun menu(row: Int, item: Int) {
        list.texts(R.id.text_template_name)
        // Rows are addressed as child positions of the RecyclerView, so row 1 is the second row on
        // screen.
        list.getChildAt(row).findViewById<View>(R.id.btn_template_menu).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is found by id and passed to the popup's listener, with no menu view
        // clicked.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    private fun upload(vararg entries: Pair<String, String>) {
        host.findViewById<View>(R.id.fab_upload_template).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the picker launch before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        // nanoTime keeps each upload file name distinct.
        val zip = File(app.cacheDir, "upload_${System.nanoTime()}.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
        }
        // RESULT_OK with a file Uri stands for the user picking that zip.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
    }

    @Test
    fun listsBuiltInAndCustom() {
        // The built-in lists first; a copy is named after its source with " 副本" appended.
        assertEquals(listOf("默认模板", "默认模板 副本"), names())
        assertEquals(listOf("系统内置", "自定义"), list.texts(R.id.text_template_type))
    }

    @Test
    fun uploadZip() {
        upload("template.html" to "<p>{{title}}</p>", "config.json" to """{"id":"x","name":"上传的模板"}""")
        waitUntil { names().size == 3 }
        assertEquals("上传的模板", names().last())
        assertEquals("模板已上传", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun uploadZipWithoutTemplate() {
        upload("readme.txt" to "nothing")
        // A zip without template.html shows the failure toast carrying the manager's IOException
        // message, and the list keeps its two rows.
        waitUntil { ShadowToast.getTextOfLatestToast() == "上传模板失败：压缩包中没有 template.html" }
        assertEquals(2, names().size)
    }

    @Test
    fun copyKeepsTheOriginal() {
        menu(1, R.id.action_copy_template)
        waitUntil { names().size == 3 }
        // Copying row 1 appends " 副本" once more, and the new copy goes last while the source
        // stays.
        assertEquals(listOf("默认模板", "默认模板 副本", "默认模板 副本 副本"), names())
    }

    @Test
    fun deleteCustom() {
        menu(1, R.id.action_delete_template)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { names().size == 1 }
        assertEquals(listOf("default"), manager.getAllTemplates().map { it.id })
    }

    @Test
    fun editBuiltInOpensACopy() {
        list.texts(R.id.text_template_name)
        // Tapping the built-in row makes a copy and opens the editor on it. That is why three
        // templates exist and the navigation argument names the last one.
        list.getChildAt(0).performClick()
        waitUntil { host.navController.currentDestination?.id == R.id.templateEditFragment }
        val copyId = host.navController.currentBackStackEntry!!.arguments!!.getString("templateId")
        assertEquals(manager.getAllTemplates().last().id, copyId)
        assertEquals(3, manager.getAllTemplates().size)
        assertTrue(host.current !is TemplateManagementFragment)
    }
}
