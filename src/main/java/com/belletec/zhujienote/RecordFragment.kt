/*
 * Keeps the record screen's shared state in public fields: shown month, selected day, paging
 * counters, per-record caches and selected ids. onViewCreated turns an optional selectedDate
 * argument into the shown month and wires the views. The calendar goes through recordCallback, the
 * month buttons through shiftMonth, scrolling through RecordScrollListener and long presses
 * through toggleSelection; then it calls refreshCalendar and starts the day's task load. Paging
 * goes through loadMoreRecords, which appends pageSize records from offset recordPage × pageSize
 * and uses isLoading as its guard. Selection mode lasts while selectedRecordIds is non-empty: the
 * selection bar is shown and the selected rows are marked activated.
 */
package com.belletec.zhujienote

import unnamed.RecordFragmentCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.databinding.FragmentRecordBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import unnamed.LoginStateStore
import unnamed.CallbackDispatcher
import unnamed.PreferencesManager
import unnamed.RecordListAdapter
import unnamed.RecordListResizer
import unnamed.UnaryFunction
import unnamed.formatDurationLong

/**
 * 记录页（navigation_record）：月历（有记录/任务的日期带圆点）、选中日期的记录列表（分页）、
 * 长按多选后批量删除。加载逻辑在 LoadDatesWithRecords / RecordFragmentLoadRecords /
 * BatchDeleteRecords 等扩展函数中。
 */
class RecordFragment : Fragment() {

    /** The task list RecordListResizer grows and shrinks. */
    class ListHolder(@JvmField val recyclerView: RecyclerView)

    lateinit var binding: FragmentRecordBinding
    lateinit var listHolder: ListHolder
    lateinit var database: AppDatabase
    lateinit var preferencesManager: PreferencesManager

    /** The month shown; its day of month is 1. */
    @JvmField var calendar: Calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    @JvmField var calendarDate: Long = 0L
    /** Local midnight of the picked day, or null for the whole month. */
    @JvmField var selectedDate: Long? = null
    var selectedDayMillis: Long = 0L

    /**
     * One page size for both the day and the month query; a page shorter than this ends paging.
     */
    val pageSize = 20
    /**
     * Cleared once a page comes back shorter than pageSize; loadMoreRecords does nothing while it
     * is false.
     */
    var hasMoreRecords = true
    /**
     * loadMoreRecords checks and sets this synchronously before launching, so repeated scroll
     * events cannot start overlapping page loads.
     */
    var isLoading = false
    /** One loadRecords at a time: a load started later (another day or month) ends later, so its list and total stand. */
    val loadLock = Mutex()
    /** Pages loaded so far. */
    var recordPage = 0
    /** Scrolls of at most this many pixels leave the bottom bar as it is. */
    val scrollThreshold = 10

    /** Per record id: total amount (time fee plus expenses), expenses alone, project text. */
    val recordCache = HashMap<Long, Double>()
    val taskCache = HashMap<Long, Double>()
    /**
     * Only records with a non-empty project text get an entry, so a missing key means an empty
     * label.
     */
    val dateCache = HashMap<Long, String>()
    /**
     * While this is null, loadMoreRecords drops its page without advancing recordPage.
     */
    var recordAdapter: RecordListAdapter? = null
    /**
     * Non-empty exactly while selection mode is on: removing the last id calls exitSelectionMode,
     * and recordCallback turns kind-2 taps into toggles while it has entries.
     */
    val selectedRecordIds = mutableSetOf<Long>()

    /**
     * Flipped by expandTaskList; starts closed.
     */
    var taskListExpanded = false
    /** Id of a task just added, which today's task list scrolls to. */
    var lastAddedTaskId: Long? = null
    /**
     * Set in onViewCreated; forwards the task to RecordFragmentCallback with kind 10.
     */
    var onTaskClick: ((Task) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        listHolder = ListHolder(binding.taskRecyclerView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        database = AppDatabase.getDatabase(requireContext())
        // Preferences are scoped to the logged-in user's id.
        preferencesManager = PreferencesManager(requireContext(), LoginStateStore(requireContext()).userId)

        // 首页“今日记录”传入 selectedDate（当天 0 点）
        arguments?.takeIf { it.containsKey("selectedDate") }?.let {
            selectedDate = it.getLong("selectedDate")
            calendar.timeInMillis = it.getLong("selectedDate")
            // The shown month is moved to its first day, keeping the calendar field's day-of-month
            // rule.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }

        binding.calendarView.setOnDateClickListener { recordCallback(0).invoke(it) }
        binding.calendarView.setOnMonthChangeListener { recordCallback(1).invoke(it) }
        binding.btnPrevMonth.setOnClickListener { shiftMonth(-1) }
        binding.btnNextMonth.setOnClickListener { shiftMonth(1) }
        binding.taskHeader.setOnClickListener { expandTaskList() }
        binding.recyclerView.addOnScrollListener(RecordScrollListener(this))
        onTaskClick = { RecordFragmentCallback(this, 10).invoke(it) }

        // 长按进入多选；多选时点选切换
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // A long press toggles the row under it and consumes the event. Every newly
                // attached row gets its activated state set again, because recycled views can
                // carry another record's state.
                view.setOnLongClickListener { toggleSelection(recordAt(it)); true }
                view.isActivated = recordAt(view)?.id in selectedRecordIds
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.btnCancelSelection.setOnClickListener { exitSelectionMode() }
        // The dialog message uses the selection count at the moment delete is tapped; the deletion
        // itself runs in lifecycleScope.
        binding.btnDeleteSelected.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_delete_title)
                .setMessage(getString(R.string.dialog_delete_selected_message, selectedRecordIds.size))
                // DeleteConfirmClickListener type 4
                .setPositiveButton(R.string.btn_confirm) { _, _ -> lifecycleScope.launch { batchDeleteRecords() } }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        // 添加记录后回到所选日期（CallbackDispatcher.onFragmentResult）
        parentFragmentManager.setFragmentResultListener("addRecordResult", viewLifecycleOwner, CallbackDispatcher(this, 0))

        // refreshCalendar runs first; the task load then starts in a coroutine of its own.
        refreshCalendar()
        lifecycleScope.launch { loadTasksForSelectedDate() }
    }

    /** The calendar and list callbacks: unnamed.RecordFragmentCallback kinds 0 to 5, a tap in selection mode selects the row. */
    fun recordCallback(kind: Int): UnaryFunction<Any?, Any?> = object : UnaryFunction<Any?, Any?> {
        // Only kind 2 with a non-empty selection is intercepted. Such a tap toggles the record
        // instead of reaching RecordFragmentCallback, and p1 must then be a TimeRecord or the cast
        // throws.
        override fun invoke(p1: Any?): Any? =
            if (kind == 2 && selectedRecordIds.isNotEmpty()) toggleSelection(p1 as TimeRecord)
            else RecordFragmentCallback(this@RecordFragment, kind).invoke(p1)
    }

    private fun shiftMonth(months: Int) {
        // Works on a clone and only sets the calendar view's year and month; the calendar field
        // itself is not changed here.
        val cal = calendar.clone() as Calendar
        cal.add(Calendar.MONTH, months)
        binding.calendarView.setYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH))
    }

    fun updateHeader() {
        // Calendar months are 0-based, hence the + 1: MONTH 0 shows as 1月.
        binding.monthText.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
    }

    /** Shows the month of [calendar] (which reloads its records and dots) and the selected day. */
    fun refreshCalendar() {
        binding.calendarView.setYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
        // Null is passed when no day is selected and the whole month is shown.
        binding.calendarView.setSelectedDate(selectedDate?.let { Calendar.getInstance().apply { timeInMillis = it } })
    }

    fun refreshRecords() {
        // The records load and then the tasks, in order, within one coroutine.
        lifecycleScope.launch {
            loadRecords()
            loadTasksForSelectedDate()
        }
    }

    /** Opens or closes the day's task list under the calendar. */
    fun expandTaskList() {
        // The arrow turns 180° when open. When the task adapter is missing or empty, the list
        // stays hidden while the flag and arrow still flip.
        taskListExpanded = !taskListExpanded
        binding.expandIcon.rotation = if (taskListExpanded) 180f else 0f
        if (taskListExpanded && (binding.taskRecyclerView.adapter?.itemCount ?: 0) > 0) {
            binding.taskRecyclerView.visibility = View.VISIBLE
            // Posted, so the resize runs on a later pass after the visibility change.
            binding.taskRecyclerView.post(RecordListResizer(this, true, 0))
        } else {
            binding.taskRecyclerView.visibility = View.GONE
        }
    }

    /** Set around a load, so that the scroll listener does not start another one meanwhile. */
    fun setNoMoreData(loading: Boolean) {
        isLoading = loading
    }

    /** The next page of the same day (or month), appended to the list. */
    fun loadMoreRecords() {
        if (isLoading || !hasMoreRecords) return
        isLoading = true
        lifecycleScope.launch {
            try {
                // Example: after two pages recordPage is 2, so the next offset is 40.
                val offset = recordPage * pageSize
                val dao = database.timeRecordDao()
                val day = selectedDate
                // A selected day queries from its local midnight. Otherwise the month query gets
                // the year and a zero-padded month string, e.g. MONTH 2 becomes "03".
                val more = if (day != null) dao.getRecordsByDatePaged(startOfDay(day), pageSize, offset)
                else dao.getRecordsByMonthPaged(calendar.get(Calendar.YEAR).toString(), String.format("%02d", calendar.get(Calendar.MONTH) + 1), pageSize, offset)
                // A full page means more may follow. A short or empty page ends paging, so a total
                // that is an exact multiple of 20 costs one extra empty query.
                hasMoreRecords = more.size >= pageSize
                for (record in more) {
                    val expenseTotal = database.expenseDao().getExpensesByRecordId(record.id).sumOf { it.amount }
                    // Amount is hours × hourly rate plus expenses: 90 minutes at 200 with 30 in
                    // expenses gives 1.5 × 200 + 30 = 330.
                    recordCache[record.id] = record.duration / 60 * record.hourlyRate + expenseTotal
                    taskCache[record.id] = expenseTotal
                    // The label falls back to clientCase when the record has no project or its
                    // project row is gone. A sub-project name is appended with " -> " only when it
                    // is found and non-empty.
                    val projectName = record.projectId?.let { database.projectDao().getProjectById(it)?.name } ?: record.clientCase
                    val subProjectName = record.subProjectId?.let { database.subProjectDao().getSubProjectById(it)?.name }
                    val text = if (subProjectName.isNullOrEmpty()) projectName else "$projectName -> $subProjectName"
                    if (text.isNotEmpty()) dateCache[record.id] = text
                }
                // With no adapter the page is dropped and recordPage is not advanced, though the
                // caches were already filled.
                val adapter = recordAdapter ?: return@launch
                adapter.addItems(more)
                recordPage++
                binding.totalText.text = "总计: ${formatDurationLong(requireContext(), adapter.totalDuration())}"
            } catch (e: Exception) {
                // Errors are only printed. finally still clears isLoading, and recordPage has not
                // advanced, so a later scroll retries the same page.
                e.printStackTrace()
            } finally {
                isLoading = false
            }
        }
    }

    /** Day numbers of the shown month on which a task falls (by its display date). */
    suspend fun loadTaskDatesForMonth(): Set<Int> =
        database.taskDao().getAllTasksForCalendar().mapNotNull { getTaskDisplayDate(it) }
            .map { Calendar.getInstance().apply { timeInMillis = it } }
            .filter { it.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && it.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) }
            .map { it.get(Calendar.DAY_OF_MONTH) }
            .toSet()

    /** The date a task is listed under: when it was completed, else its start, else its creation. */
    fun getTaskDisplayDate(task: Task): Long? =
        if (task.isCompleted && task.completedAt != null) task.completedAt else task.startDate ?: task.completedAt ?: task.createdAt

    /**
     * A view the adapter does not know gives NO_POSITION (-1), which getOrNull turns into null; so
     * does an item that is not a TimeRecord.
     */
    private fun recordAt(view: View): TimeRecord? {
        val position = binding.recyclerView.getChildAdapterPosition(view)
        return recordAdapter?.items?.getOrNull(position) as? TimeRecord
    }

    private fun toggleSelection(record: TimeRecord?) {
        if (record == null) return
        // remove returns false when the id was absent, so one call either deselects or, failing
        // that, selects.
        if (!selectedRecordIds.remove(record.id)) selectedRecordIds.add(record.id)
        // Deselecting the last record leaves selection mode instead of showing a zero count.
        if (selectedRecordIds.isEmpty()) {
            exitSelectionMode()
            return
        }
        binding.selectionBar.visibility = View.VISIBLE
        binding.selectionCountText.text = getString(R.string.text_selected_count, selectedRecordIds.size)
        markSelectedRows()
    }

    fun exitSelectionMode() {
        selectedRecordIds.clear()
        binding.selectionBar.visibility = View.GONE
        // Runs after the clear, so every visible row loses its highlight.
        markSelectedRows()
    }

    private fun markSelectedRows() {
        // Only attached children are updated; rows attached later get their state from the attach
        // listener set in onViewCreated.
        for (i in 0 until binding.recyclerView.childCount) {
            val row = binding.recyclerView.getChildAt(i)
            row.isActivated = recordAt(row)?.id in selectedRecordIds
        }
    }

    /**
     * Truncates to midnight in the device's default time zone.
     */
    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Task editor (RecordFragmentCallback): start date and time text, as TaskListDialogFragment shows them. */
    fun bindStartDate(tvDate: TextView?, tvTime: TextView?, startDate: Long?, hideTime: Boolean) =
        bindTaskDate(tvDate, tvTime, startDate, hideTime, R.string.text_start_date_not_set, R.string.text_start_time_not_set)

    fun bindEndDate(tvDate: TextView?, tvTime: TextView?, endDate: Long?, hideTime: Boolean) =
        bindTaskDate(tvDate, tvTime, endDate, hideTime, R.string.text_end_date_not_set, R.string.text_end_time_not_set)

    private fun bindTaskDate(tvDate: TextView?, tvTime: TextView?, date: Long?, hideTime: Boolean, dateUnset: Int, timeUnset: Int) {
        // A null date shows the given unset strings in the subdued colour; a set one shows date
        // and time in the main colour.
        val set = date != null
        val color = requireContext().getColor(if (set) R.color.text_main_light else R.color.text_sub_light)
        tvDate?.text = if (set) SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(date!!)) else getString(dateUnset)
        tvDate?.setTextColor(color)
        // When hideTime is true a set time is left as it was, text and colour both.
        if (!set || !hideTime) {
            tvTime?.text = if (set) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(date!!)) else getString(timeUnset)
            tvTime?.setTextColor(color)
        }
    }

    fun setReminderText(tvReminder: TextView, reminderTime: Long?) {
        tvReminder.text = if (reminderTime == null) getString(R.string.text_reminder_not_set)
            else SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(Date(reminderTime))
        tvReminder.setTextColor(requireContext().getColor(if (reminderTime == null) R.color.text_sub_light else R.color.text_main_light))
    }

    /** Midnight local time, daysAgo days before ms. */
    fun startOfDayDaysAgo(daysAgo: Int, ms: Long): Long =
        startOfDay(Calendar.getInstance().apply { timeInMillis = ms; add(Calendar.DAY_OF_YEAR, -daysAgo) }.timeInMillis)

    companion object {
        // Compares year and day of year in local time: 23:59 and 00:01 of the same day match,
        // while two times an hour apart across midnight do not.
        @JvmStatic
        fun isSameDay(a: Long, b: Long): Boolean {
            val ca = Calendar.getInstance().apply { timeInMillis = a }
            val cb = Calendar.getInstance().apply { timeInMillis = b }
            return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
        }
    }
}
