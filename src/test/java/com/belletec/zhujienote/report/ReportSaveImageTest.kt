/*
 * Seeds this month's records, opens the share-image dialog from ReportFragment and presses its
 * save button. The test then checks the toast and the single insert recorded by Robolectric's
 * content resolver: into external images, with a .jpg display name and the JPEG MIME type.
 * RenderingWebViewShadow is installed so the template page can be rendered to an image, and
 * AppDatabase is reset before and after the test.
 */
package com.belletec.zhujienote.report

import android.app.Application
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RenderingWebViewShadow::class])
class ReportSaveImageTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = AppDatabase.reset()

    @After
    fun tearDown() = AppDatabase.reset()

    @Test
    fun shareImageSavedToTheGallery() {
        seedMonth(AppDatabase.getDatabase(app), withExpenses = false)
        val (_, fragment) = hostReportFragment()
        fragment.click(R.id.btn_generate_share_image)
        // The safe cast keeps the loop waiting while the latest dialog is missing or is not an
        // AlertDialog.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        // btn_save_image sits in the dialog's own layout, so it is found through the dialog, not
        // the fragment.
        dialog.findViewById<View>(R.id.btn_save_image)!!.performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // single() fails on zero inserts and on more than one, so the save writes exactly one
        // MediaStore row.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }
}
