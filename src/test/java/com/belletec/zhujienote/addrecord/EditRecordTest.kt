/*
 * Covers EditRecordFragment opened in RecordTestHost for one record seeded in setUp. The seed is a
 * project, its sub-project, an hour-long record and one expense without a receipt. open() waits
 * until the fragment's asynchronous load has filled the start time, the expense list and the
 * sub-project field, so every test starts from a fully loaded form. The tests then change the
 * duration and add a receipt-backed expense, or drive the toolbar delete through its confirmation
 * dialog. They read the outcome back through the DAOs and ShadowToast.
 */
package com.belletec.zhujienote.addrecord

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.EditRecordFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ExpenseEditHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditRecordTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    /**
     * Epoch-millisecond base for the seeded times; expected end times are computed from it.
     */
    private val start = 1_772_442_000_000L
    /**
     * Filled by setUp so each test can open this record and compare against its stored expense.
     */
    private var recordId = 0L
    private var expenseId = 0L

    @Before
    fun setUp() {
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
        // runBlocking keeps setUp waiting until all four rows exist and their generated ids are
        // known.
        runBlocking {
            val projectId = db.projectDao().insertProject(Project(name = "华东项目", description = "", address = "", hourlyRate = 200.0, addDate = start))
            val subProjectId = db.subProjectDao().insertSubProject(SubProject(parentProjectId = projectId, name = "一期", hourlyRate = 0.0, description = "", addDate = start))
            // 3 600 000 ms is 60 minutes, which the form must show as a duration of 60.
            recordId = db.timeRecordDao().insertRecord(
                TimeRecord(0L, projectId, subProjectId, "华东项目", "现场勘查", start, start + 3_600_000L, 60.0, 200.0)
            )
            expenseId = db.expenseDao().insertExpense(Expense(0L, recordId, "停车", 10.0, "交通", null))
        }
    }

    @After
    fun tearDown() = AppDatabase.reset()

    private fun open(): EditRecordFragment {
        val fragment = RecordTestHost.open(R.id.editRecordFragment, bundleOf("recordId" to recordId)).current as EditRecordFragment
        // The start time, the one expense and the sub-project name come from separate loads, so
        // all three are awaited before returning.
        waitUntil { fragment.startTime != null && fragment.expenses.size == 1 && fragment.binding!!.subProjectInput.text.isNotEmpty() }
        return fragment
    }

    /** The record loads; new times, duration, an added expense with its receipt are saved. */
    @Test
    fun savesTimesDurationAndExpenses() {
        val fragment = open()
        val host = fragment.requireActivity()
        val b = fragment.binding!!
        assertEquals("华东项目", b.projectInput.text.toString())
        assertEquals("一期", b.subProjectInput.text.toString())
        assertEquals("现场勘查", b.descriptionInput.text.toString())
        assertEquals("60", b.durationInput.text.toString())
        // The expected text uses the fragment's own timeFormat, not a fixed pattern.
        assertEquals(fragment.timeFormat.format(java.util.Date(start)), b.startTimeInput.text.toString())

        // The 30-minute quick button replaces 60. On save, the end time becomes start + 30 × 60
        // 000 ms.
        b.button30.performClick()
        assertEquals("30", b.durationInput.text.toString())
        // The new expense goes after the seeded one, at adapter position 1.
        b.addExpenseButton.performClick()
        waitUntil { b.recyclerActions.findViewHolderForAdapterPosition(1) != null }
        row(fragment, 1).addPhotoButton.performClick()
        answerPick(host, Intent().setData(receiptFile(host, "lunch.jpg")))
        // The pick reply rebinds the row, so both its uris and its holder are awaited before the
        // fields are typed.
        waitUntil { fragment.expenses[1].uris.size == 1 && b.recyclerActions.findViewHolderForAdapterPosition(1) != null }
        // As when typing: each field takes the focus with its text, which the row hands to its model.
        row(fragment, 1).apply {
            titleInput.setText("午餐")
            titleInput.requestFocus()
            amountInput.setText("48")
            categoryInput.setText("餐饮", false)
            categoryInput.requestFocus()
        }

        b.saveButton.performClick()
        // Success means two expense rows plus a toast. Both arrive asynchronously, so they are
        // polled together.
        waitUntil { runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }.size == 2 && ShadowToast.getTextOfLatestToast() != null }

        val record = runBlocking { db.timeRecordDao().getRecordById(recordId) }!!
        // The end time is derived from the start plus the new duration; it is not kept from the
        // seeded value.
        assertEquals(start + 30 * 60_000L, record.endTime)
        assertEquals(30.0, record.duration, 0.001)
        assertEquals(context.getString(R.string.success_record_updated), ShadowToast.getTextOfLatestToast())
        val expenses = runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }
        // The pre-existing expense keeps its id, so it was updated rather than recreated.
        assertEquals(expenseId, expenses.first { it.description == "停车" }.id)
        val lunch = expenses.first { it.description == "午餐" }
        assertEquals(48.0, lunch.amount, 0.001)
        assertEquals("餐饮", lunch.expenseType)
        // The receipt is stored as an existing .jpg file referenced by an absolute path.
        assertTrue(File(lunch.receiptPath!!).let { it.exists() && it.name.endsWith(".jpg") })
    }

    /** Delete asks first, then soft-deletes the record. */
    @Test
    fun deleteSoftDeletesRecord() {
        val fragment = open()
        // The delete button lives in the toolbar, so it is found through the fragment's view
        // rather than the binding.
        fragment.requireView().findViewById<android.view.View>(R.id.btn_delete_toolbar).performClick()
        // Deleting first shows a confirmation dialog. Nothing is removed until its positive button
        // is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The toast follows the delete on the main thread.
        waitUntil { runBlocking { db.timeRecordDao().getRecordById(recordId) } == null && ShadowToast.getTextOfLatestToast() != null }
        // The row stays, marked deleted, among the deleted records.
        val record = runBlocking { db.timeRecordDao().getDeletedRecords() }.single()
        // getRecordById no longer returns the row, yet it is still stored with isDeleted and a
        // deletedAt time. So deleting sets a flag and does not remove the row.
        assertEquals(recordId, record.id)
        assertTrue(record.isDeleted)
        assertNotNull(record.deletedAt)
        assertEquals(context.getString(R.string.success_record_deleted), ShadowToast.getTextOfLatestToast())
    }

    /** Cancelling the delete dialog leaves the record as it was. */
    @Test
    fun cancelledDeleteKeepsRecord() {
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(R.id.btn_delete_toolbar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs anything the negative button posted before the stored row is inspected.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // deletedAt still null shows cancelling wrote nothing; the !! also fails if the row
        // vanished.
        assertEquals(null, runBlocking { db.timeRecordDao().getRecordById(recordId) }!!.deletedAt)
    }

    /**
     * Fails if the position has no laid-out holder, since the cast target is non-null.
     */
    private fun row(fragment: EditRecordFragment, position: Int) =
        fragment.binding!!.recyclerActions.findViewHolderForAdapterPosition(position) as ExpenseEditHolder
}
