/*
 * Tests the task list dialog against a Room database that is emptied before each test. seed
 * inserts six tasks whose dates are relative to now, and open shows TaskListDialogFragment on an
 * app-themed activity and waits for either its list or its empty text. shownContents reads the
 * adapter's AsyncListDiffer list, so order is checked as the adapter holds it, and row lays out
 * the recycler to reach the card of a given task. Each change is made through the UI, and
 * idleUntil then pumps the main looper until the database, read through stored, and the shown list
 * both agree. Fragment results task_changed and task_dialog_dismissed sent to the activity are
 * collected in results.
 */
package com.belletec.zhujienote.tasks

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Task
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.HomeListAdapter
import java.util.Calendar

/** The task list dialog as home opens it: shown by the fragment manager of an app-themed activity. */
@RunWith(RobolectricTestRunner::class)
class TaskListDialogTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db get() = AppDatabase.getDatabase(context)
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private val day = 24L * 3600 * 1000
    /**
     * Fixed when the test instance is created, so the seeded dates and the checks share one
     * instant.
     */
    private val now = System.currentTimeMillis()
    private val results = mutableListOf<String>()

    @Before
    fun clean() {
        // The singleton is reset before every database file is deleted, so each test starts with
        // no tasks.
        AppDatabase.reset()
        context.databaseList().forEach { context.deleteDatabase(it) }
    }

    @After
    fun tearDown() {
        AppDatabase.reset()
    }

    /** Runs the main looper until the database work posted back to it has made [done] true. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // Waits for at most 5 s, sleeping 20 ms between looper runs so work finishing on other
        // threads can post back.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle, so work posted after done turned true also runs before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    /** Overdue, current, not started, no date, and two completed tasks. */
    private fun seed() = runBlocking {
        val dao = db.taskDao()
        // No dates at all.
        dao.insertTask(Task(content = "无日期"))
        // Starts in 3 days and ends in 5.
        dao.insertTask(Task(content = "未开始", startDate = now + 3 * day, endDate = now + 5 * day))
        // Started yesterday and ends in 2 days.
        dao.insertTask(Task(content = "进行中", startDate = now - day, endDate = now + 2 * day))
        // Ended 2 days ago.
        dao.insertTask(Task(content = "已过期", startDate = now - 5 * day, endDate = now - 2 * day))
        // Both completed ones differ only in completedAt: 3 days ago here, 1 day ago below, so the
        // later one counts as newer.
        dao.insertTask(Task(content = "早完成", isCompleted = true, completedAt = now - 3 * day))
        dao.insertTask(Task(content = "刚完成", isCompleted = true, completedAt = now - day))
    }

    private lateinit var fragment: TaskListDialogFragment

    private fun open(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_ZhujieNote)
        val activity = controller.setup().get()
        // The listeners are registered before show, so results sent while the dialog opens are
        // caught too.
        for (key in listOf("task_changed", "task_dialog_dismissed")) {
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, _ -> results.add(k) }
        }
        fragment = TaskListDialogFragment()
        fragment.show(activity.supportFragmentManager, "TaskListDialog")
        // Either outcome ends the wait, because a test without seeding expects the empty text.
        idleUntil { shownContents().isNotEmpty() || emptyShown() }
        return activity
    }

    private val content get() = fragment.contentView!!
    private val recycler get() = content.findViewById<RecyclerView>(R.id.recycler_tasks)
    /**
     * Null-safe, so it can be polled before the content view exists.
     */
    private fun emptyShown() = fragment.contentView?.findViewById<View>(R.id.text_empty_tasks)?.visibility == View.VISIBLE

    @Suppress("UNCHECKED_CAST")
    private fun shownContents(): List<String> {
        val adapter = fragment.contentView?.findViewById<RecyclerView>(R.id.recycler_tasks)?.adapter as HomeListAdapter? ?: return emptyList()
        // The adapter's primaryResultHandler is cast to the differ whose currentList is the list
        // the rows are bound from.
        return ((adapter.primaryResultHandler as AsyncListDiffer<Task>).currentList).map { it.content }
    }

    /** The bound card of the row showing [text]. */
    private fun row(text: String): View {
        // Exact 1000 × 4000 specs make the recycler tall enough to lay out all six rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1000, 4000)
        // A task that is not shown gives -1, and the !! below then throws.
        val index = shownContents().indexOf(text)
        return recycler.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Reads without the filter, so completed tasks can be found as well.
     */
    private fun stored(text: String): Task? = runBlocking { db.taskDao().getAllTasksWithoutFilter().firstOrNull { it.content == text } }

    @Test
    fun listIsGroupedInTheOrderSettingsSet_completedLast() {
        seed()
        // The settings screen stores the order it was dragged into under task_list_priority
        context.getSharedPreferences("zhujienote_prefs", 0).edit()
            .putString("task_list_priority", "non_date,not_reach_start_date,not_overdue,overdue").apply()
        // Opened after the preference is written, so the list is built with the dragged order.
        open()
        // The active groups follow the key order just stored, and the completed tasks follow after
        // them.
        assertEquals(listOf("无日期", "未开始", "进行中", "已过期", "刚完成", "早完成"), shownContents())
        // the overdue card says so in red, the not-started one counts down
        val overdueDate = row("已过期").findViewById<TextView>(R.id.text_task_date)
        assertTrue(overdueDate.text.contains("已截止"))
        assertTrue(row("未开始").findViewById<TextView>(R.id.text_task_date).text.contains("开始"))
        assertTrue(row("刚完成").findViewById<CheckBox>(R.id.checkbox_task).isChecked)
    }

    @Test
    fun defaultOrderPutsOverdueFirst() {
        seed()
        open()
        // Without the preference the order is overdue, current, not started, no date.
        assertEquals(listOf("已过期", "进行中", "未开始", "无日期", "刚完成", "早完成"), shownContents())
    }

    @Test
    fun addTask_andEmptyTextIsRefused() {
        open()
        assertTrue(emptyShown())
        val input = content.findViewById<TextInputEditText>(R.id.edit_task_input)
        val add = content.findViewById<View>(R.id.btn_add_task)
        // The add button stays disabled while the input is empty.
        assertFalse(add.isEnabled)
        input.setText("   ")
        // Whitespace alone enables the button, but the click below only shows the hint as a toast
        // and stores nothing.
        assertTrue(add.isEnabled)
        add.performClick()
        assertEquals(context.getString(R.string.hint_add_task), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { db.taskDao().getAllTasksWithoutFilter() }.isEmpty())

        // Surrounding spaces are trimmed, so the stored and shown content is the bare text.
        input.setText("  买打印纸 ")
        add.performClick()
        idleUntil { shownContents() == listOf("买打印纸") }
        assertNotNull(stored("买打印纸"))
        // The input is cleared after a successful add.
        assertEquals("", input.text.toString())
        assertTrue("task_changed" in results)
    }

    @Test
    fun markDoneAndNotDone() {
        seed()
        open()
        row("进行中").findViewById<CheckBox>(R.id.checkbox_task).performClick()
        // Once done, the task leaves its group and moves to index 3, the first place after the
        // three remaining active tasks.
        idleUntil { stored("进行中")!!.isCompleted && shownContents().indexOf("进行中") == 3 }
        assertNotNull(stored("进行中")!!.completedAt)
        // completed tasks come last, newest completion first
        assertEquals(listOf("已过期", "未开始", "无日期", "进行中", "刚完成", "早完成"), shownContents())

        row("进行中").findViewById<CheckBox>(R.id.checkbox_task).performClick()
        // Undone again, it returns to index 1, its place in the default order, with completedAt
        // cleared.
        idleUntil { !stored("进行中")!!.isCompleted && shownContents().indexOf("进行中") == 1 }
        assertNull(stored("进行中")!!.completedAt)
        assertTrue("task_changed" in results)
    }

    private fun editDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Opens the date picker behind [view] and confirms [cal]'s day. */
    private fun pickDate(view: View, cal: Calendar) {
        view.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dayFromNow(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    @Test
    fun editContentDatesAndReminder_endBeforeStartRefused() {
        seed()
        open()
        (row("无日期") as ViewGroup).getChildAt(0).performClick()
        // Runs the looper so the edit dialog opened by the card's first child is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val edit = editDialog()
        assertTrue(edit.isShowing)
        edit.findViewById<TextInputEditText>(R.id.edit_task_content)!!.setText("准备庭审材料")
        val allDay = edit.findViewById<CheckBox>(R.id.checkbox_all_day)!!
        // A task without dates opens as all-day, and its one-day reminder stays disabled until a
        // start date exists.
        assertTrue(allDay.isChecked)
        assertFalse(edit.findViewById<View>(R.id.btn_reminder_1_day)!!.isEnabled)

        pickDate(edit.findViewById(R.id.text_start_date)!!, dayFromNow(2))
        assertTrue(edit.findViewById<View>(R.id.btn_reminder_1_day)!!.isEnabled)
        // an end before the start is refused by the end-date picker
        pickDate(edit.findViewById(R.id.text_end_date)!!, dayFromNow(1))
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast())
        // The refused end date is not kept, and the field still reads as not set.
        assertEquals(context.getString(R.string.text_end_date_not_set), edit.findViewById<TextView>(R.id.text_end_date)!!.text.toString())
        pickDate(edit.findViewById(R.id.text_end_date)!!, dayFromNow(4))
        edit.findViewById<View>(R.id.btn_reminder_1_day)!!.performClick()
        // Unchecking all-day reveals the start time field.
        allDay.performClick()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.text_start_time)!!.visibility)

        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { stored("准备庭审材料") != null && !edit.isShowing }
        val saved = stored("准备庭审材料")!!
        val start = Calendar.getInstance().apply { timeInMillis = saved.startDate!! }
        assertEquals(dayFromNow(2).get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR))
        // The start is saved at midnight of the chosen day.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY))
        val end = Calendar.getInstance().apply { timeInMillis = saved.endDate!! }
        assertEquals(dayFromNow(4).get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR))
        // The one-day reminder lies exactly one day before the start: startDate − 86,400,000 ms.
        assertEquals(saved.startDate!! - day, saved.reminderDate)
        idleUntil { "准备庭审材料" in shownContents() }
    }

    @Test
    fun saveRefusesEndBeforeStartAndEmptyContent() {
        seed()
        open()
        (row("无日期") as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = editDialog()
        // the end is set first, then a later start: only the save checks the pair
        pickDate(edit.findViewById(R.id.text_end_date)!!, dayFromNow(1))
        pickDate(edit.findViewById(R.id.text_start_date)!!, dayFromNow(3))
        // The save checks the order of the two dates, shows the toast and keeps the dialog open.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isShowing)

        edit.findViewById<TextInputEditText>(R.id.edit_task_content)!!.setText("  ")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("任务内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isShowing)
        // Neither failed save changed the stored task, whose start date is still null.
        assertNull(stored("无日期")!!.startDate)
    }

    @Test
    fun deleteAfterConfirming() {
        seed()
        open()
        row("未开始").findViewById<View>(R.id.btn_delete_task).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the confirmation keeps the task.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(stored("未开始"))

        row("未开始").findViewById<View>(R.id.btn_delete_task).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { stored("未开始") == null && "未开始" !in shownContents() }
        // Six seeded tasks minus the deleted one leaves 5 shown.
        assertEquals(5, shownContents().size)
        assertTrue("task_changed" in results)
    }
}
