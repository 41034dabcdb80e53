/*
 * Opens the share-image dialog, which renders the current HTML template over this month's records
 * into a JPEG under filesDir/reports and shows it as a preview. Before the fragment exists, the
 * test copies the first template through TemplateManager and adds a paragraph to the copy. It then
 * switches to the copy with the spinner, checks that the old JPEG is replaced and the choice is
 * stored as the current template, and shares the image. The share is expected to add a SHARE_IMAGE
 * entry to the report history that points at the shared file.
 */
package com.belletec.zhujienote.report

import android.app.Application
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.ReportHistoryItem
import com.belletec.zhujienote.util.TemplateManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import unnamed.PreferencesManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RenderingWebViewShadow::class])
class ReportShareImageTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = AppDatabase.reset()

    @After
    fun tearDown() = AppDatabase.reset()

    @Test
    fun shareImageFromTemplateSwitchTemplateAndShare() {
        seedMonth(AppDatabase.getDatabase(app), withExpenses = false)
        // The templates must exist before the fragment is hosted, so the spinner lists both when
        // the dialog opens.
        val templates = TemplateManager(app)
        // a second template to switch to: a custom copy of the built-in one, its title changed
        val copy = templates.copyTemplateToUserDir(templates.getAllTemplates().first(), false)!!
        // The extra paragraph after the title makes the copy render differently from the built-in
        // template.
        templates.saveHtmlContent(copy, templates.loadTemplateContent(copy)!!.replace("<h1>{{title}}</h1>", "<h1>{{title}}</h1><p>副本</p>"))
        val (activity, fragment) = hostReportFragment()

        fragment.click(R.id.btn_generate_share_image)
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val preview = dialog.findViewById<ImageView>(R.id.image_share_preview)!!
        assertTrue(preview.drawable != null)
        // After the first preview there is exactly one JPEG in the reports folder.
        val files = File(app.filesDir, "reports").listFiles()!!.filter { it.name.endsWith(".jpg") }
        assertEquals(1, files.size)
        val image = BitmapFactory.decodeFile(files[0].path)
        // The rendered image is as wide as the screen in pixels.
        assertEquals(app.resources.displayMetrics.widthPixels, image.width)
        // the stand-in draws one 40 px line per line of text the app put into the template
        assertTrue(image.height > 20 * 40)

        val spinner = dialog.findViewById<Spinner>(R.id.spinner_template)!!
        // Position 1 is the copy, since the built-in template came first in getAllTemplates.
        spinner.setSelection(1)
        // Re-rendering deletes the previous JPEG, so the wait ends only once the old file is gone
        // and one new JPEG remains.
        waitUntil { File(app.filesDir, "reports").listFiles()!!.count { it.name.endsWith(".jpg") } == 1 && !files[0].exists() }
        assertEquals(copy.id, templates.getCurrentTemplateId())

        dialog.findViewById<View>(R.id.btn_share_image)!!.performClick()
        val shared = awaitSharedUri(activity)
        // The history entry can be written after the chooser starts, so the test waits for it.
        waitUntil { PreferencesManager(app, null).getReportHistory().isNotEmpty() }
        val item = PreferencesManager(app, null).getReportHistory().first()
        assertEquals(ReportHistoryItem.HistoryType.SHARE_IMAGE, item.type)
        assertEquals(File(item.filePath!!).name, shared.lastPathSegment)
        // The shared file comes from the second render, not the first preview.
        assertNotEquals(files[0].name, shared.lastPathSegment)
    }
}
