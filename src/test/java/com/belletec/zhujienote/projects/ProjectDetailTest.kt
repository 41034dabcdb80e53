/*
 * Robolectric tests of the project detail page, each working on the rows ProjectFixture inserts
 * into a freshly reset AppDatabase. Every test reaches the page through openDetail, which taps the
 * first project row in a ProjectTestHost running the app's nav graph, so navigation follows the
 * app's own navigate calls. Screens load their data asynchronously, so each check that depends on
 * loaded data polls with waitUntil, which idles the main looper between tries. A check made
 * straight after a click, with no wait, relies on that click's effect being synchronous.
 */
package com.belletec.zhujienote.projects

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.CompactModeFragment
import com.belletec.zhujienote.ProjectDetailFragment
import com.belletec.zhujienote.ProjectFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordDetailFragment
import com.belletec.zhujienote.SubProjectDetailFragment
import com.belletec.zhujienote.data.AppDatabase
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

@RunWith(RobolectricTestRunner::class)
class ProjectDetailTest {
    /**
     * The Robolectric application context, used both to open the database and to resolve the
     * string resources that the toasts are compared against.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set in setUp before every test, so it is never read uninitialised.
     */
    private lateinit var db: AppDatabase
    private lateinit var data: ProjectFixture

    @Before
    fun setUp() {
        // The order matters: reset, then getDatabase, then the fixture. The fixture writes through
        // this db, so its rows land in the database the screens then read.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
        data = ProjectFixture(db)
    }

    /**
     * Resets again after each test so the next test does not start from this test's database.
     */
    @After
    fun tearDown() = AppDatabase.reset()

    /** A project row opens its page; a sub-project row opens the sub-project's. */
    @Test
    fun opensProjectAndSubProjectFromList() {
        // openDetail returns only after the page's time cost is filled, so the project name below
        // is already bound.
        val (host, fragment) = openDetail()
        assertEquals("华东项目", fragment.binding.textProjectName.text.toString())
        // The destination received the fixture's id as a Long "projectId" argument. getLong would
        // give 0 if the argument had been stored as another type.
        assertEquals(data.projectId, host.navController.currentBackStackEntry!!.arguments!!.getLong("projectId"))

        // Going up leaves the detail page and returns to the project tab. The list is rebuilt
        // there, so it is looked up again instead of reused.
        host.navController.navigateUp()
        waitUntil { host.current is ProjectFragment }
        val recycler = host.current!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_projects)
        // texts keeps only rows that contain a sub-project name view. With the fixture's single
        // project, the result is exactly its one sub-project.
        waitUntil { recycler.texts(R.id.text_subproject_name) == listOf("一期") }
        // Clicks the parent of the name view, which is the sub-project's row, rather than the
        // project row around it.
        recycler.rows()[0].findViewById<View>(R.id.text_subproject_name).let { it.parent as View }.performClick()
        waitUntil { host.current is SubProjectDetailFragment }
        val sub = host.current as SubProjectDetailFragment
        // The name arrives after the sub-project loads, so the test waits for it instead of
        // asserting at once.
        waitUntil { sub.binding.textSubprojectName.text.toString() == "一期" }
    }

    /** The dashboard: project facts, total time, time cost (records only) and expenses. */
    @Test
    fun showsProjectTotals() {
        val (_, fragment) = openDetail()
        // Two rows means both fixture records are loaded: one on the project and one on its
        // sub-project. That also means the totals below are final.
        waitUntil { fragment.binding.recyclerRecords.rows().size == 2 }
        val b = fragment.binding
        assertEquals("幕墙顾问", b.textProjectDescription.text.toString())
        assertEquals("滨江路 8 号", b.textProjectAddress.text.toString())
        // The fixture's hourly rate of 200.0 is shown without decimals.
        assertEquals("¥200", b.textHourlyRate.text.toString())
        // 60 + 30 minutes = 90 minutes = 1.5, with the unit in a separate view.
        assertEquals("1.5", b.textTotalTime.text.toString())
        assertEquals("小时", b.textTotalTimeUnit.text.toString())
        // 60 and 30 minutes at 200 an hour; the 35 of expenses stand apart.
        assertEquals("300", b.textTimeCost.text.toString())
        // 25 + 10 = 35. The sub-project record's expense counts toward the project too.
        assertEquals("35", b.textTotalExpense.text.toString())
        assertEquals(listOf("一期"), b.recyclerSubitems.texts(R.id.text_subproject_name))
        // Compared as a set because the order of the record rows is not part of this test.
        assertEquals(setOf("勘查", "测量"), b.recyclerRecords.texts(R.id.text_record_title).toSet())
    }

    /** The tabs switch between the record list and the expense list. */
    @Test
    fun switchesRecordAndExpenseTabs() {
        val (_, fragment) = openDetail()
        // The tabs are clicked only after the records are in, so the expense list is not still
        // empty while loading.
        waitUntil { fragment.binding.recyclerRecords.rows().size == 2 }
        val b = fragment.binding
        // The visibility changes are checked right after the click with no wait, so the tab switch
        // itself is synchronous.
        b.btnTabExpenses.performClick()
        assertEquals(View.GONE, b.recordsSection.visibility)
        assertEquals(View.VISIBLE, b.expensesSection.visibility)
        assertEquals(View.VISIBLE, b.recyclerExpenses.visibility)
        // The empty hint stays hidden because the fixture has two expenses, one on each record.
        assertEquals(View.GONE, b.textEmptyExpenses.visibility)
        assertEquals(2, b.recyclerExpenses.rows().size)

        // Switching back restores the record section and hides the expense section.
        b.btnTabRecords.performClick()
        assertEquals(View.VISIBLE, b.recordsSection.visibility)
        assertEquals(View.GONE, b.expensesSection.visibility)
        assertEquals(View.VISIBLE, b.recyclerRecords.visibility)
    }

    /** Long press starts selection, a tap adds a row, delete asks and then removes them: expenses, then records. */
    @Test
    fun batchDeletesRecordsAndExpenses() {
        val (_, fragment) = openDetail()
        val b = fragment.binding
        // Expense tab: nothing selected yet gives the hint; the rows are selected as the record rows are.
        b.btnTabExpenses.performClick()
        // Expenses load after the tab switch, so the rows are awaited before they are counted.
        waitUntil { b.recyclerExpenses.rows().size == 2 }
        // Delete with nothing selected only shows the expense hint toast; no dialog opens.
        b.btnDeleteMultiple.performClick()
        assertEquals(context.getString(R.string.error_select_expenses_to_delete), ShadowToast.getTextOfLatestToast())
        val expenseRows = b.recyclerExpenses.rows()
        // A long press starts selection mode, which shows the delete button.
        expenseRows[0].performLongClick()
        assertEquals(View.VISIBLE, b.btnDeleteMultiple.visibility)
        // In selection mode a plain tap adds the row, so both expenses are selected.
        expenseRows[1].performClick()
        assertEquals(2, fragment.selectedExpenseIds.size)
        b.btnDeleteMultiple.performClick()
        // The deletion happens only after the confirmation dialog's positive button is pressed.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The success string is formatted with the count of deleted expenses, here 2.
        waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.success_expenses_deleted, 2) }
        // The fixture's first expense can no longer be fetched by its id.
        assertEquals(null, runBlocking { db.expenseDao().getExpenseById(data.expenseId) })

        b.btnTabRecords.performClick()
        // Besides the rows, the test waits for the delete button to be hidden. This shows that
        // returning to the records tab does not carry over the expense selection.
        waitUntil { b.recyclerRecords.rows().size == 2 && b.btnDeleteMultiple.visibility == View.GONE }
        val rows = b.recyclerRecords.rows()
        rows[0].performLongClick()
        assertTrue(fragment.selectionMode)
        assertEquals(View.VISIBLE, b.btnDeleteMultiple.visibility)
        rows[1].performClick()
        // The selection holds exactly the two fixture record ids, whatever order the rows appear
        // in.
        assertEquals(setOf(data.recordId, data.subRecordId), fragment.selectedRecordIds)

        b.btnDeleteMultiple.performClick()
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Polls the database and the button together, because the deletion and the end of
        // selection mode both finish asynchronously.
        waitUntil { runBlocking { db.timeRecordDao().getRecordsByProjectId(data.projectId) }.isEmpty() && b.btnDeleteMultiple.visibility == View.GONE }
        assertEquals(context.getString(R.string.success_records_deleted, 2), ShadowToast.getTextOfLatestToast())
        // Both records now come back from getDeletedRecords, so deleting marks them rather than
        // erasing the rows.
        assertTrue(runBlocking { db.timeRecordDao().getDeletedRecords() }.size == 2)
    }

    /** A record row opens the record's detail. */
    @Test
    fun opensRecordFromProject() {
        val (host, fragment) = openDetail()
        waitUntil { fragment.binding.recyclerRecords.rows().size == 2 }
        // The row is picked by its title because the record order is not fixed by this test.
        val row = fragment.binding.recyclerRecords.rows().first { it.findViewById<TextView>(R.id.text_record_title).text == "勘查" }
        row.performClick()
        waitUntil { host.current is RecordDetailFragment }
        // The record page received the id as a Long "recordId" argument.
        assertEquals(data.recordId, host.navController.currentBackStackEntry!!.arguments!!.getLong("recordId"))
    }

    /** A tap on the page's background opens compact mode for the project. */
    @Test
    fun opensCompactMode() {
        val (host, fragment) = openDetail()
        waitUntil { fragment.binding.recyclerRecords.rows().size == 2 }
        // A click on the page's root view, not on any control, is what opens compact mode.
        fragment.binding.root.performClick()
        waitUntil { host.current is CompactModeFragment }
        val view = host.current!!.requireView()
        val recycler = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_records)
        // Compact mode loads its own records, so its list is awaited separately.
        waitUntil { recycler.rows().size == 2 }
        assertEquals("华东项目", view.findViewById<TextView>(R.id.text_project_name).text.toString())
        // Compact mode puts the hours and a short unit in one text. The detail page shows "1.5"
        // with "小时" separately.
        assertEquals("1.5 h", view.findViewById<TextView>(R.id.text_total_time).text.toString())
        // A click on compact mode's root returns to the detail page.
        view.performClick()
        waitUntil { host.current is ProjectDetailFragment }
    }
}
