/*
 * Exercises AddRecordFragment inside RecordTestHost against a Room database reset around every
 * test. The tests cover a new record with a sub-project and two receipt-backed expenses, the
 * refusal to save without a project, and edit mode on an existing record. Each test seeds rows
 * with blocking DAO calls, opens the fragment with navigation arguments, and drives its binding
 * and expense view holders directly. It polls with waitUntil, since loads, saves and toasts finish
 * on coroutines and Room's executor. Results are read back through the DAOs and ShadowToast.
 */
package com.belletec.zhujienote.addrecord

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.AddRecordFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ExpenseEditHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddRecordTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase
    /**
     * Fixed epoch-millisecond base for all record times, so expected end times and durations can
     * be computed exactly from it.
     */
    private val start = 1_772_442_000_000L

    @Before
    fun setUp() {
        // The singleton is reset before getDatabase, so db is the instance handed out after the
        // reset.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** From a project's page: sub-project, description, a photo expense and a PDF expense. */
    @Test
    fun addsRecordWithSubProjectAndTwoReceiptExpenses() {
        val projectId = runBlocking { db.projectDao().insertProject(Project(name = "华东项目", description = "", address = "", hourlyRate = 200.0, addDate = start)) }
        val subProjectId = runBlocking { db.subProjectDao().insertSubProject(SubProject(parentProjectId = projectId, name = "一期", hourlyRate = 0.0, description = "", addDate = start)) }
        // The end time is start plus 90 × 60 000 ms, which the form must show as a 90-minute
        // duration.
        val host = RecordTestHost.open(
            R.id.addRecordFragment,
            bundleOf("projectId" to projectId, "projectName" to "华东项目", "startTime" to start, "endTime" to start + 90 * 60_000L)
        )
        val fragment = host.current as AddRecordFragment
        val b = fragment.binding!!
        // Waiting for the sub-project field to become enabled lets the fragment's asynchronous
        // load for this project finish before any field is read.
        waitUntil { b.editSubprojectName.isEnabled }
        assertEquals("华东项目", b.editProjectName.text.toString())
        assertEquals("90", b.editDurationMinutes.text.toString())

        // The sub-project list shows an info line and an empty entry before the names.
        b.editSubprojectName.onItemClickListener.onItemClick(null, null, 2, 0)
        b.editActivityDescription.setText("现场勘查")
        // Two clicks add two empty expense rows, at adapter positions 0 and 1.
        b.btnAddExpense.performClick()
        b.btnAddExpense.performClick()
        // row() casts the holder at a position, so the second row must be laid out before it is
        // used.
        waitUntil { b.recyclerExpenses.findViewHolderForAdapterPosition(1) != null }

        // The photo button starts an activity for result. answerPick replies with a 64-byte file
        // Uri, and the row's uris list grows once the fragment has handled the reply.
        row(fragment, 0).addPhotoButton.performClick()
        answerPick(host, Intent().setData(receiptFile(host, "taxi.jpg")))
        waitUntil { fragment.expenseRows[0].uris.size == 1 }
        row(fragment, 1).addFileButton.performClick()
        answerPick(host, Intent().setData(receiptFile(host, "hotel.pdf")))
        waitUntil { fragment.expenseRows[1].uris.size == 1 }
        // The list is checked again for a laid-out second holder after both picks, before row()
        // looks the rows up to fill them.
        waitUntil { b.recyclerExpenses.findViewHolderForAdapterPosition(1) != null }
        fill(row(fragment, 0), "打车", "35.5", "交通")
        fill(row(fragment, 1), "住宿", "420", "住宿")

        b.btnSave.performClick()
        // Both the stored record and the toast are polled, because the write and the toast land at
        // different moments.
        waitUntil { runBlocking { db.timeRecordDao().getAllRecords() }.isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }

        // single() also fails the test if the save created more than one record.
        val record = runBlocking { db.timeRecordDao().getAllRecords() }.single()
        assertEquals(projectId, record.projectId)
        assertEquals(subProjectId, record.subProjectId)
        assertEquals("华东项目", record.clientCase)
        assertEquals("现场勘查", record.activityDescription)
        assertEquals(start + 90 * 60_000L, record.endTime)
        assertEquals(90.0, record.duration, 0.001)
        // The project's rate of 200 comes through even though the chosen sub-project's rate is
        // 0.0.
        assertEquals(200.0, record.hourlyRate, 0.001)
        assertEquals(context.getString(R.string.success_record_saved), ShadowToast.getTextOfLatestToast())

        // Sorting by amount (35.5 before 420) fixes the order, so the taxi expense is index 0 and
        // the hotel expense index 1 whatever the insertion order.
        val expenses = runBlocking { db.expenseDao().getExpensesByRecordId(record.id) }.sortedBy { it.amount }
        assertEquals(listOf("打车", "住宿"), expenses.map { it.description })
        assertEquals(listOf("交通", "住宿"), expenses.map { it.expenseType })
        val photo = File(expenses[0].receiptPath!!)
        val pdf = File(expenses[1].receiptPath!!)
        // The stored receipt is a new file whose name starts with receipt_ and the record id. It
        // keeps the picked file's extension and all 64 bytes.
        assertTrue(photo.name.startsWith("receipt_${record.id}_") && photo.name.endsWith(".jpg") && photo.length() == 64L)
        assertTrue(pdf.name.endsWith(".pdf") && pdf.length() == 64L)
    }

    /** No project chosen: the form's own check stops the save. */
    @Test
    fun refusesToSaveWithoutProject() {
        // An empty bundle carries no projectId, so the form opens with no project chosen.
        val host = RecordTestHost.open(R.id.addRecordFragment, bundleOf())
        val fragment = host.current as AddRecordFragment
        val b = fragment.binding!!
        waitUntil { !b.editProjectName.isEnabled }
        b.editActivityDescription.setText("整理资料")
        b.btnSave.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.error_select_main_project_required), ShadowToast.getTextOfLatestToast())
        // The validation toast alone is not enough: the table must also still be empty.
        assertTrue(runBlocking { db.timeRecordDao().getAllRecords() }.isEmpty())
    }

    /** AddRecordFragment in edit mode (recordId > 0) loads the record and updates it in place. */
    @Test
    fun editModeLoadsAndUpdatesRecord() {
        val projectId = runBlocking { db.projectDao().insertProject(Project(name = "华东项目", description = "", address = "", hourlyRate = 200.0, addDate = start)) }
        // Seeds an hour-long record (3 600 000 ms, 60 minutes, rate 200) and one expense with no
        // receipt path.
        val recordId = runBlocking {
            db.timeRecordDao().insertRecord(TimeRecord(0L, projectId, null, "华东项目", "初稿", start, start + 3_600_000L, 60.0, 200.0))
        }
        val expenseId = runBlocking { db.expenseDao().insertExpense(Expense(0L, recordId, "停车", 10.0, "交通", null)) }
        // A recordId in the arguments switches the fragment into edit mode.
        val host = RecordTestHost.open(R.id.addRecordFragment, bundleOf("recordId" to recordId))
        val fragment = host.current as AddRecordFragment
        val b = fragment.binding!!
        // The description, the expense rows and the project name arrive from separate loads, so
        // all three are awaited together.
        waitUntil { b.editActivityDescription.text.toString() == "初稿" && fragment.expenseRows.size == 1 && b.editProjectName.text.isNotEmpty() }
        assertEquals(context.getString(R.string.text_edit_record), b.toolbarTitle.text.toString())
        assertEquals("华东项目", b.editProjectName.text.toString())
        // The expected text uses the fragment's own dateTimeFormat, so the check follows whatever
        // pattern the form uses.
        assertEquals(fragment.dateTimeFormat.format(java.util.Date(start)), b.editStartTime.text.toString())

        b.editActivityDescription.setText("定稿")
        b.btnSave.performClick()
        // Polls the stored row until the new description appears, since the update runs off the
        // main thread.
        waitUntil { runBlocking { db.timeRecordDao().getRecordById(recordId) }!!.activityDescription == "定稿" }
        val all = runBlocking { db.timeRecordDao().getAllRecords() }
        // Still exactly one record shows the save updated the row in place rather than inserting a
        // new one.
        assertEquals(1, all.size)
        // The existing expense keeps its id, so saving the edit neither dropped it nor recreated
        // it.
        assertEquals(listOf(expenseId), runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }.map { it.id })
    }

    /**
     * Fails the test if the position has no laid-out holder, because the cast target is non-null.
     */
    private fun row(fragment: AddRecordFragment, position: Int) =
        fragment.binding!!.recyclerExpenses.findViewHolderForAdapterPosition(position) as ExpenseEditHolder

    private fun fill(row: ExpenseEditHolder, title: String, amount: String, category: String) {
        row.titleInput.setText(title)
        row.amountInput.setText(amount)
        // Passing false to setText keeps the category drop-down from filtering and opening while
        // the value is set.
        row.categoryInput.setText(category, false)
    }
}
