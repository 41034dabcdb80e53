/*
 * Robolectric tests of the record tab. They cover the month calendar and its dots, picking a day,
 * opening a record, multi-select deletion, the "addRecordResult" fragment result, and paging
 * through a day's records. Each test deletes every database file of the context and resets the
 * singleton before Seed inserts its rows, so counts such as the three rows shown on opening come
 * only from Seed. Several checks read the fragment's own state, such as recordCache, selectedDate,
 * loadLock, isLoading, hasMoreRecords and recordPage, as well as its views. Anything loaded
 * asynchronously is polled with waitFor.
 */
package com.belletec.zhujienote.records

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.data.AppDatabase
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {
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

    /**
     * Waits for the three Seed rows that the tab lists on opening, so callers can use the rows at
     * once.
     */
    private fun openRecordTab(): Pair<RecordsTestHost, RecordFragment> {
        val host = RecordsTestHost.open()
        val fragment = host.current as RecordFragment
        waitFor { fragment.binding.recyclerView.adapter?.itemCount == 3 }
        return host to fragment
    }

    /**
     * Builds the expected month title for monthsBack months before now. Calendar months start at
     * 0, hence the +1: January is "…年1月".
     */
    private fun monthTitle(monthsBack: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }
        .let { "${it.get(Calendar.YEAR)}年${it.get(Calendar.MONTH) + 1}月" }

    /** The month opens with green dots on record days and a yellow one on the task day; the previous month has its own. */
    @Test
    fun browseMonthDotsAndChangeMonth() {
        val (_, f) = openRecordTab()
        val green = ContextCompat.getColor(context, R.color.primary_bamboo_green)
        val yellow = ContextCompat.getColor(context, R.color.task_yellow)
        // Three dotted days this month: two record days and the task day.
        waitFor { f.binding.calendarView.dots().size == 3 }
        assertEquals(monthTitle(0), f.binding.monthText.text.toString())
        // Record days get a green dot and the task day a yellow one, one colour per day.
        assertEquals(mapOf(recordDays[0] to listOf(green), recordDays[1] to listOf(green), seed.taskDay to listOf(yellow)), f.binding.calendarView.dots())

        f.binding.btnPrevMonth.performClick()
        // The previous month has a single dot on day 5 and lists its one record.
        waitFor { f.binding.calendarView.dots().keys == setOf(5) && f.binding.recyclerView.adapter?.itemCount == 1 }
        assertEquals(monthTitle(1), f.binding.monthText.text.toString())
        assertEquals(listOf(green), f.binding.calendarView.dots()[5])

        // Going forward returns to the current month's three dots and title.
        f.binding.btnNextMonth.performClick()
        waitFor { f.binding.calendarView.dots().size == 3 }
        assertEquals(monthTitle(0), f.binding.monthText.text.toString())
    }

    /** A picked day lists its records (time, amount, misc fee, project), the total and its tasks; a day without records says so. */
    @Test
    fun pickDayShowsItsRecordsTotalAndTasks() {
        val (_, f) = openRecordTab()
        f.binding.calendarView.tapDay(recordDays[0])
        // The chosen day has two records and no tasks, so the empty-task text is awaited together
        // with the rows.
        waitFor { f.binding.recyclerView.adapter?.itemCount == 2 && f.binding.emptyTaskText.visibility == View.VISIBLE }
        // 起草意见书 takes 1.0 hour, so the day's other record adds 0.5 to make 1.5.
        assertEquals("总计: 1.5 小时", f.binding.totalText.text.toString())
        val rows = f.binding.recyclerView.rows()
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        // Rows are ordered by start time with the latest first: 14:00 comes before 10:00.
        assertEquals(listOf("14:00", "10:00"), rows.map { text(it, R.id.text_record_time) })
        assertEquals(listOf("电话沟通", "起草意见书"), rows.map { text(it, R.id.text_record_description) })
        assertEquals("1.0 小时", text(rows[1], R.id.text_record_amount))
        assertEquals("杂项费用：¥12.50", text(rows[1], R.id.text_record_misc_fee))
        // A record without expenses hides its misc-fee line.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.text_record_misc_fee).visibility)
        // A record on a sub-project shows the project and sub-project joined with " -> ".
        assertEquals("合同审查 -> 一期", text(rows[1], R.id.text_record_project))
        // 金额 = 60 分钟 × 600/小时 + 12.50 费用
        assertEquals(612.5, f.recordCache[seed.firstDay[0]]!!, 0.001)

        assertEquals("当天没有任务", f.binding.emptyTaskText.text.toString())

        // 有任务的日子：任务列表展开，点标题收起
        f.binding.calendarView.tapDay(seed.taskDay)
        // The task day has a task but no records, so the record list's empty text shows instead of
        // rows.
        waitFor { f.binding.taskRecyclerView.adapter?.itemCount == 1 && f.binding.emptyText.visibility == View.VISIBLE }
        assertEquals("当天没有记录", f.binding.emptyText.text.toString())
        assertEquals(View.GONE, f.binding.recyclerView.visibility)
        assertEquals("任务 (1)", f.binding.taskCountText.text.toString())
        assertEquals(View.VISIBLE, f.binding.taskRecyclerView.visibility)
        val task = f.binding.taskRecyclerView.rows().single()
        assertEquals("准备材料", task.findViewById<TextView>(R.id.text_record_title).text.toString())
        assertEquals("进行中", task.findViewById<TextView>(R.id.text_record_amount).text.toString())
        // Tapping the task header collapses the task list.
        f.binding.taskHeader.performClick()
        assertEquals(View.GONE, f.binding.taskRecyclerView.visibility)
    }

    /** Tapping a row opens its detail with the record's id. */
    @Test
    fun tapRowOpensDetail() {
        val (host, f) = openRecordTab()
        // The row is picked by description, so the test does not depend on row order.
        val row = f.binding.recyclerView.rows().first { it.findViewById<TextView>(R.id.text_record_description).text == "整理卷宗" }
        row.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.recordDetailFragment }
        // The detail receives the record id as a Long "recordId" argument.
        assertEquals(seed.secondDay, host.navController.currentBackStackEntry!!.arguments!!.getLong("recordId"))
        val detail = host.current!!.requireView()
        waitFor { detail.findViewById<TextView>(R.id.text_activity_description).text == "整理卷宗" }
    }

    /** Long-press selects rows, delete confirms and soft-deletes them, and selection mode ends. */
    @Test
    fun multiSelectAndBatchDelete() {
        val (_, f) = openRecordTab()
        val rows = f.binding.recyclerView.rows()
        // A long press starts selection and a tap adds a second row. Selected rows are activated
        // and the third row is not.
        rows[0].performLongClick()
        rows[1].performClick()
        assertEquals(View.VISIBLE, f.binding.selectionBar.visibility)
        assertEquals("已选择 2 条", f.binding.selectionCountText.text.toString())
        assertTrue(rows[0].isActivated && rows[1].isActivated && !rows[2].isActivated)

        f.binding.btnDeleteSelected.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two of the three rows are deleted, which leaves one.
        waitFor { f.binding.recyclerView.adapter?.itemCount == 1 }
        assertEquals("已删除 2 条记录", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, f.binding.selectionBar.visibility)
        // Once the deletion finishes, the selection is cleared and the selection bar is hidden.
        assertTrue(f.selectedRecordIds.isEmpty())
        val deleted = runBlocking { db.timeRecordDao().getDeletedRecords() }
        assertEquals(2, deleted.size)
        // Each deleted record is flagged and carries a deletion time; the rows themselves remain.
        assertTrue(deleted.all { it.isDeleted && it.deletedAt != null })
    }

    /** A record saved elsewhere hands back its day ("addRecordResult"); the tab then shows that month and day. */
    @Test
    fun addRecordResultOpensTheSavedDay() {
        val (host, f) = openRecordTab()
        val result = android.os.Bundle().apply {
            putLong("calendarDate", dayAt(5, 1))
            // The selected time is 16:00, but the tab keeps the start of that day: selectedDate is
            // checked against hour 0.
            putLong("selectedDate", dayAt(5, 1, hour = 16))
        }
        // The result is set on the fragment manager that the record tab belongs to, under the key
        // the tab reacts to.
        host.current!!.parentFragmentManager.setFragmentResult("addRecordResult", result)
        waitFor { f.binding.monthText.text == monthTitle(1) && f.binding.recyclerView.adapter?.itemCount == 1 && f.selectedDate == dayAt(5, 1, hour = 0) }
        // Day 5 of the previous month holds one Seed record of 2.0 hours.
        assertEquals("总计: 2.0 小时", f.binding.totalText.text.toString())
        // The calendar view itself moves to the previous month, not only the title.
        assertEquals(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.get(Calendar.MONTH), f.binding.calendarView.getCurrentMonth().get(Calendar.MONTH))
    }

    /** A record saved before the tab is first opened leaves its result waiting; the tab then opens on today, and its list and total are today's, not the month's load that started first. */
    @Test
    fun waitingAddRecordResultShowsOneDayConsistently() {
        // The host opens on another destination so that the result is set before the record tab
        // exists.
        val host = RecordsTestHost.open(destination = R.id.aboutFragment)
        // The result names today, so the tab must open on today rather than on the month load it
        // also starts.
        host.current!!.parentFragmentManager.setFragmentResult("addRecordResult", android.os.Bundle().apply { putLong("calendarDate", System.currentTimeMillis()) })
        host.navController.navigate(R.id.navigation_record)
        waitFor { host.current is RecordFragment }
        val f = host.current as RecordFragment
        // Waits until loading has stopped and the lock is released, so no later load can replace
        // what is checked below.
        waitFor { f.binding.emptyText.visibility == View.VISIBLE && !f.loadLock.isLocked && !f.isLoading }
        // Seed has no record today, so the day's list ends empty and the list is hidden.
        waitFor { f.recordAdapter?.itemCount == 0 }
        assertEquals(View.GONE, f.binding.recyclerView.visibility)
        assertEquals("当天没有记录", f.binding.emptyText.text.toString())
    }

    /** Paging: a day with 25 records shows 20, the next page (what RecordScrollListener asks for near the end) the other 5. */
    @Test
    fun loadMoreRecordsAppendsTheNextPage() {
        val day = recordDays[1]
        runBlocking {
            // 24 extra 10-minute records, one minute apart, with no project. The day already holds
            // one Seed record, for 25 in all.
            repeat(24) { db.timeRecordDao().insertRecord(TimeRecord(0L, null, null, "", "记录$it", dayAt(day) + it * 60_000L, null, 10.0, 0.0)) }
        }
        // The selectedDate argument opens the tab directly on that day.
        val host = RecordsTestHost.open(args = android.os.Bundle().apply { putLong("selectedDate", dayAt(day, hour = 0)) })
        val f = host.current as RecordFragment
        // The first page holds 20 records, with more still left to load.
        waitFor { f.binding.recyclerView.adapter?.itemCount == 20 }
        assertTrue(f.hasMoreRecords)

        // Called directly, as the scroll listener would call it near the end of the list.
        f.loadMoreRecords()
        waitFor { f.binding.recyclerView.adapter?.itemCount == 25 }
        assertEquals(false, f.hasMoreRecords)
        // Two pages have loaded: 20 records, then the last 5.
        assertEquals(2, f.recordPage)
        // 24 × 10 分钟 + 45 分钟 = 285 分钟
        assertEquals("总计: 4.8 小时", f.binding.totalText.text.toString())
        // With nothing left, a further call does not start a load.
        f.loadMoreRecords()
        assertEquals(false, f.isLoading)
    }

    /** Opened from home's "today" action, the tab shows that day only. */
    @Test
    fun selectedDateArgumentOpensThatDay() {
        val host = RecordsTestHost.open(args = android.os.Bundle().apply { putLong("selectedDate", dayAt(recordDays[1], hour = 0)) })
        val f = host.current as RecordFragment
        waitFor { f.binding.recyclerView.adapter?.itemCount == 1 }
        // The day's only Seed record is 45 minutes, 0.75 hours, which is shown rounded to one
        // decimal as 0.8.
        assertEquals("总计: 0.8 小时", f.binding.totalText.text.toString())
    }
}
