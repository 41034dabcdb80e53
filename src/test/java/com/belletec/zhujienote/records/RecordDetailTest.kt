/*
 * Robolectric tests of the record detail page, reached from the record tab of a RecordsTestHost
 * over Seed data. Before each test every database file of the context is deleted and the database
 * singleton reset, so only Seed's rows exist. The openDetail helper taps the list row with a given
 * description and waits until the detail view shows that description. The tests check the page's
 * fields, its receipt previews, and deletion from the page.
 */
package com.belletec.zhujienote.records

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordDetailTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    private lateinit var seed: Seed

    @Before
    fun setUp() {
        AppDatabase.reset()
        // Deletes every database file the context lists, on top of the reset, so Seed inserts into
        // an empty database.
        context.databaseList().forEach { context.deleteDatabase(it) }
        db = AppDatabase.getDatabase(context)
        seed = Seed(db)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** From the record tab, picks the first record day and taps the row of [description]. */
    private fun openDetail(description: String): Pair<RecordsTestHost, View> {
        val host = RecordsTestHost.open()
        val list = host.current as RecordFragment
        // The tab's opening list holds three Seed records, and this count is waited on before a
        // row is tapped.
        waitFor { list.binding.recyclerView.adapter?.itemCount == 3 }
        list.binding.recyclerView.rows().first { it.findViewById<TextView>(R.id.text_record_description).text == description }.performClick()
        // The destination and the fragment's view are checked together because requireView below
        // needs the view to exist.
        waitFor { host.navController.currentDestination?.id == R.id.recordDetailFragment && host.current?.view != null }
        val view = host.current!!.requireView()
        // The description is filled asynchronously, and matching it confirms that the page shows
        // the tapped record.
        waitFor { view.findViewById<TextView>(R.id.text_activity_description).text == description }
        return host to view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The detail shows times, project, sub-project, description, expenses; edit opens the edit screen with the Long id. */
    @Test
    fun detailShowsRecordAndEditOpensEditing() {
        val (host, view) = openDetail("起草意见书")
        // 12.50 is the expense total of the 起草意见书 record. Waiting for it means its expenses have
        // loaded.
        waitFor { text(view, R.id.text_total_amount) == "¥12.50" }
        assertEquals("合同审查", text(view, R.id.text_project_name))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_subproject).visibility)
        assertEquals("一期", text(view, R.id.text_subproject_name))
        // The expected date uses the same pattern and the default locale and time zone, applied to
        // the same day value.
        assertEquals(java.text.SimpleDateFormat("yyyy年MM月dd日").format(dayAt(recordDays[0])), text(view, R.id.text_date))
        assertEquals("10:00", text(view, R.id.text_start_time))
        assertEquals("11:00", text(view, R.id.text_end_time))
        // 10:00 to 11:00 is one hour, shown with one decimal and the unit in a separate view.
        assertEquals("1.0", text(view, R.id.text_total_hours))
        assertEquals("小时", text(view, R.id.text_total_hours_unit))
        assertEquals(1, view.findViewById<RecyclerView>(R.id.recycler_expenses).adapter!!.itemCount)

        view.findViewById<View>(R.id.btn_edit).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.editRecordFragment }
        val args = host.navController.currentBackStackEntry!!.arguments!!
        // The edit screen receives the record id as a Long. getLong would return 0 if it had been
        // stored as an Int.
        assertEquals(seed.firstDay[0], args.getLong("recordId"))
        assertTrue(args.getBoolean("isEditMode"))
    }

    /** Receipt thumbnails: an image opens a preview that swipes to the next image and saves it; a PDF opens a viewer. */
    @Test
    fun previewReceipts() {
        // Three receipt files in filesDir with 32 filler bytes each. The tests rely on the file
        // names, not on the contents.
        val files = listOf("receipt_a.jpg", "receipt_b.png", "receipt_c.pdf").map { File(context.filesDir, it).apply { writeBytes(ByteArray(32) { i -> i.toByte() }) } }
        // The paths are stored in one comma-joined string on an expense of the 整理卷宗 record.
        runBlocking { db.expenseDao().insertExpense(Expense(0L, seed.secondDay, "出租车", 35.0, "交通", files.joinToString(",") { it.absolutePath })) }
        val (host, view) = openDetail("整理卷宗")
        val list = view.findViewById<RecyclerView>(R.id.recycler_expenses)
        waitFor { list.adapter?.itemCount == 1 }
        val thumbnails = list.rows()[0].findViewById<LinearLayout>(R.id.layout_thumbnails)
        // One thumbnail per stored path, the PDF included.
        assertEquals(3, thumbnails.childCount)

        thumbnails.getChildAt(0).performClick()
        val preview = ShadowAlertDialog.getLatestAlertDialog()
        // The preview counts only the two images, so the PDF is not part of the swipe sequence.
        assertEquals("1 / 2", shadowOf(preview).title.toString())
        val image = preview.findViewById<ImageView>(R.id.image_preview)
        val now = SystemClock.uptimeMillis()
        // A horizontal drag from x 400 to x 100 within 50 ms is a leftward swipe, which moves to
        // the next image.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400f, 100f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        assertEquals("2 / 2", shadowOf(preview).title.toString())
        preview.findViewById<View>(R.id.btn_save_image).performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())

        // The third thumbnail, the PDF, starts an ACTION_VIEW activity instead of the image
        // preview.
        thumbnails.getChildAt(2).performClick()
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The PDF is handed over as a content URI, not a file path.
        assertEquals("content", viewer.data!!.scheme)
    }

    /** Deleting from the detail soft-deletes the record and returns to the list without it. */
    @Test
    fun deleteFromDetail() {
        val (host, view) = openDetail("整理卷宗")
        view.findViewById<View>(R.id.btn_delete).performClick()
        // The confirmation dialog is awaited before its positive button is pressed.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the deletion, navigation returns to the record tab.
        waitFor { host.navController.currentDestination?.id == R.id.navigation_record }
        assertEquals("记录已删除", ShadowToast.getTextOfLatestToast())
        // getRecordById no longer finds the record, while getDeletedRecords still returns it,
        // flagged isDeleted.
        assertNull(runBlocking { db.timeRecordDao().getRecordById(seed.secondDay) })
        assertTrue(runBlocking { db.timeRecordDao().getDeletedRecords() }.single().isDeleted)
        val list = host.current as RecordFragment
        // The reloaded list holds the two remaining Seed records.
        waitFor { list.binding.recyclerView.adapter?.itemCount == 2 }
    }
}
