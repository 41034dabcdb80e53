/*
 * Shows every task in a dialog over a RecyclerView and lets the user add, edit, delete and
 * complete tasks, writing each change through the database's task DAO on Dispatchers.IO.
 * onCreateDialog must run first because it sets database, contentView and preferencesManager.
 * onStart then builds the adapter once and calls loadTasks. Most writes take the same path: update
 * the DAO, call loadTasks to rebuild tasks from the database, sort it with sortTasks into the
 * configured group order followed by completed tasks, push a copy to the adapter through
 * refreshList, and post a task_changed fragment result to the parent fragment manager. Top-level
 * functions at the end forward adapter and editor callbacks into the fragment.
 */
package com.belletec.zhujienote

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.logger.LokiLogger

import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DialogMarker
import unnamed.FragmentMarker
import unnamed.PreferencesManager
import unnamed.TaskDialogHandler
import unnamed.TaskDividerDecoration
import unnamed.TaskListAdapter

/**
 * The lateinit fields are only usable after onCreateDialog (database, preferencesManager) and
 * onStart (adapter) have run. The change and dismiss results go to parentFragmentManager, so the
 * fragment must be attached when they fire.
 */
@DialogMarker
@FragmentMarker
class TaskListDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and internal so the top-level saveTask can write through it; any DAO
     * call before onCreateDialog throws UninitializedPropertyAccessException.
     */
    internal lateinit var database: AppDatabase
    /**
     * Assigned only in the show listener, so it stays null between creation of the dialog and its
     * first display.
     */
    private var dialog: AlertDialog? = null
    /**
     * Built in onCreateDialog from the login state; sortTasks reads the group order from it.
     */
    private lateinit var preferencesManager: PreferencesManager
    /**
     * The inflated dialog_task_list layout. Every findViewById in this class goes through it, and
     * onDestroyView clears it, after which those lookups yield null.
     */
    @JvmField
    var contentView: View? = null
    /**
     * Backing list for the adapter in display order; loadTasks replaces its contents and
     * refreshList hands the adapter a copy.
     */
    private val tasks = ArrayList<Task>()
    private var initialized = false
    private var retryCount = 0
    private lateinit var adapter: TaskListAdapter
    private var recyclerView: RecyclerView? = null
    /**
     * Equals tasks.size after each load; addTask and deleteTask adjust it in between.
     */
    private var totalTaskCount = 0
    /**
     * Set to true after a successful add.
     */
    private var isChanged = false
    // 当前显示的编辑对话框
    var editDialog: AlertDialog? = null

    /**
     * Builds the AlertDialog with a custom title bar and the list layout, and also initialises
     * database and preferencesManager, which later lifecycle steps depend on.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the dialog attaches it through setView below.
        contentView = inflater.inflate(R.layout.dialog_task_list, null)
        database = AppDatabase.getDatabase(requireContext())
        
        // 获取当前用户信息并初始化PreferencesManager
        val prefs = requireContext().getSharedPreferences("zhujienote_login_state", Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("is_logged_in", false)
        val storedUserId = prefs.getString("user_id", null)
        // userId is the stored id only when the is_logged_in flag is true and that id is
        // non-empty; otherwise it is null. For example, a stored id with the flag false still
        // yields null.
        val userId = if (isLoggedIn && !storedUserId.isNullOrEmpty()) prefs.getString("user_id", null) else null
        preferencesManager = PreferencesManager(requireContext(), userId)

        // 隐藏系统默认标题，使用自定义标题栏
        val titleView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_title_layout, null)
        val titleText = titleView.findViewById<TextView>(R.id.dialog_title)
        titleText.text = getString(R.string.title_task_list)
        
        val btnClose = titleView.findViewById<ImageButton>(R.id.btn_close_dialog)
        // Dismissing here also runs onDismiss, so the close button posts the same dismissed result
        // as any other way of closing.
        btnClose.setOnClickListener { dismiss() }
        
        dialogBuilder.setCustomTitle(titleView)
        dialogBuilder.setView(contentView)
        
        val createdDialog = dialogBuilder.create()
        
        // 设置对话框宽度为屏幕宽度的95%
        createdDialog.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            // Width is 95% of the screen width in pixels, e.g. 1080 px gives 1026. Height wraps
            // the content.
            val width = (displayMetrics.widthPixels * 0.95).toInt()
            window.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        
        // 设置对话框显示监听器
        createdDialog.setOnShowListener {
            // Only the shown dialog is recorded, so code that reads this field sees null until
            // display.
            this.dialog = createdDialog
        }
        
        // 设置软键盘输入模式
        createdDialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        
        // The soft-input mode set above makes the window resize rather than pan when the keyboard
        // opens.
        return createdDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is torn down; later contentView lookups return
        // null.
        contentView = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every way the dialog closes, including the title-bar close button. The result
        // bundle is empty, so listeners only learn that the dialog closed.
        super.onDismiss(dialog)
        // 通知对话框已关闭
        parentFragmentManager.setFragmentResult("task_dialog_dismissed", Bundle())
    }

    override fun onStart() {
        // The open event is logged on every start, not only the first, while list setup below is
        // guarded.
        super.onStart()
        // LokiLogger is used only after isInitialized() returns true; the same guard wraps every
        // log call in this file.
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                "打开任务列表",
                mapOf("module" to "task", "action" to "open", "screen" to "TaskListDialogFragment")
            )
        }

        // 仅在 Adapter 尚未创建时初始化列表
        if (!::adapter.isInitialized) {
            // onStart runs on every start, so this guard keeps the adapter, the divider decoration
            // and the input listeners from being added more than once.
            // Checkbox toggles, the delete icon confirms (type 0), a tap edits (type 1).
            adapter = TaskListAdapter(
                ActionDispatcher(this, 1),
                TaskDialogHandler(this, 0),
                TaskDialogHandler(this, 1)
            )
            // The recycler is looked up once here; refreshList later switches its visibility
            // against the empty label.
            recyclerView = contentView?.findViewById(R.id.recycler_tasks)
            val layoutManager = LinearLayoutManager(requireContext())
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = adapter
            
            recyclerView?.addItemDecoration(
                TaskDividerDecoration(layoutManager, LinearLayoutManager.VERTICAL)
            )
            
            // 直接在 onStart 中加载任务
            loadTasks()
            
            // 设置底部输入区事件（仅一次）
            val addTaskButton = contentView?.findViewById<MaterialButton>(R.id.btn_add_task)
            val editTaskInput = contentView?.findViewById<TextInputEditText>(R.id.edit_task_input)
            addTaskButton?.setOnClickListener { addTask() }
            // The editor action fires on IME Done or on an Enter key-down. Both consume the event
            // by returning true; anything else falls through to the default handling.
            editTaskInput?.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    addTask()
                    true
                } else false
            }
            // Enables the add button on any non-empty text, including whitespace-only input, which
            // addTask then rejects with the hint toast because it trims first.
            editTaskInput?.addTextChangedListener { text ->
                val hasText = !text.isNullOrEmpty()
                addTaskButton?.isEnabled = hasText
            }
            // 初始禁用（空输入）
            addTaskButton?.isEnabled = false
        }
    }

    /**
     * Replaces tasks with every unfinished task plus every completed one, sorted into the
     * configured groups, and sets totalTaskCount to the resulting size.
     */
    internal fun loadTasks() {
        // Runs on the main thread through lifecycleScope. The DAO and repository reads switch to
        // Dispatchers.IO and return, so tasks is changed on the main thread here.
        lifecycleScope.launch {
            try {
                val allTasks = withContext(Dispatchers.IO) {
                    // 使用不带时间范围过滤的查询，在Kotlin中过滤已完成任务
                    database.taskDao().getAllTasksWithoutFilter().filter { !it.isCompleted }
                }

                // 显示未完成任务
                tasks.clear()
                tasks.addAll(allTasks)
                
                // 加载所有已完成的任务，不受时间限制
                val allCompletedTasks = withContext(Dispatchers.IO) {
                    // The first query keeps only unfinished tasks, so completed ones enter tasks
                    // through this repository call alone.
                    val repository = com.belletec.zhujienote.data.repository.TaskRepositoryImpl(database.taskDao())
                    repository.getAllCompletedTasks()
                }
                
                // 将所有已完成的任务添加到tasks中
                tasks.addAll(allCompletedTasks)

                // 排序并刷新UI
                val sortedTasks = sortTasks(this@TaskListDialogFragment, tasks)
                // sortTasks returns a new list built from filtered copies, so clearing tasks here
                // does not empty sortedTasks.
                tasks.clear()
                tasks.addAll(sortedTasks)
                // 前端直接通过 tasks.size 获取
                totalTaskCount = tasks.size
                // refreshList needs adapter, so loadTasks must not complete before onStart has
                // created it.
                TaskListDialogFragment.refreshList(this@TaskListDialogFragment)

                try {
                    // 自动滚动到底部显示最新任务
                    if (tasks.isNotEmpty()) {
                        // With 12 tasks this scrolls to position 11. After sorting, that is the
                        // earliest-completed task when completed tasks exist, or otherwise the
                        // last task of the final configured group.
                        recyclerView?.scrollToPosition(tasks.size - 1)
                    }
                } catch (_: Exception) {
                    // 静默处理错误
                }

                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "任务列表加载完成",
                        mapOf("module" to "task", "action" to "load", "screen" to "TaskListDialogFragment"),
                        mapOf("taskCount" to tasks.size, "totalTaskCount" to totalTaskCount)
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a coroutine cancelled with the lifecycle is not
                // logged or toasted as a load failure.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().error(
                        "加载任务列表失败",
                        e,
                        mapOf("module" to "task", "action" to "load", "screen" to "TaskListDialogFragment")
                    )
                }
                Toast.makeText(requireContext(), "加载任务失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Entry point for the add button and the keyboard action. If contentView is null, the input
     * lookup yields null, the text is empty and the method returns early, so the !! below is only
     * reached with a live view.
     */
    fun addTask() {
        val editTaskInput = contentView?.findViewById<TextInputEditText>(R.id.edit_task_input)
        val taskText = editTaskInput?.text?.toString()?.trim().orEmpty()
        // Trimming means surrounding spaces are dropped; for example, three spaces alone become
        // empty and get the hint toast instead of a new task.
        if (taskText.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.hint_add_task), Toast.LENGTH_SHORT).show()
            return
        }
        addTask(contentView!!.findViewById(R.id.btn_add_task), editTaskInput)
    }

    /**
     * Re-reads and trims the input, inserts it as a new unfinished task, reloads the list and
     * keeps focus in the field for the next entry.
     */
    private fun addTask(saveTaskBtn: MaterialButton, editTaskInput: TextInputEditText?) {
        val content = editTaskInput?.text?.toString()?.trim().orEmpty()
        if (content.isNotEmpty()) {
            // The button is disabled before launching, so a second tap cannot insert the same text
            // twice while the insert runs.
            saveTaskBtn.isEnabled = false
            lifecycleScope.launch {
                try {
                    val currentTime = System.currentTimeMillis()
                    // The new task starts unfinished, with creation and update times both equal to
                    // now and no completion time.
                    val newTask = Task(
                        content = content, 
                        isCompleted = false, 
                        updatedAt = currentTime,
                        createdAt = currentTime,
                        completedAt = null
                    )

                    val taskId = withContext(Dispatchers.IO) {
                        database.taskDao().insertTask(newTask)
                    }
                    
                    if (LokiLogger.isInitialized()) {
                        LokiLogger.getInstance().info(
                            "创建任务成功",
                            mapOf("module" to "task", "action" to "create", "screen" to "TaskListDialogFragment"),
                            mapOf("taskId" to taskId)
                        )
                    }
                    isChanged = true
                    // The increment is provisional: loadTasks, launched next, resets
                    // totalTaskCount to the reloaded list size once its queries finish.
                    totalTaskCount++
                    loadTasks()
                    // notifyTaskChanged runs right away, before the reload launched above has
                    // finished.
                    notifyTaskChanged(this@TaskListDialogFragment)
                    
                    // Clearing the input fires the text listener, which disables the add button
                    // again until something new is typed.
                    editTaskInput?.text?.clear()
                    // reset hint input for quick continuous adding
                    editTaskInput?.requestFocus()
                    // show the keyboard again so the user can keep adding
                    editTaskInput?.post {
                        // Posted to the input's message queue, so the keyboard request runs after
                        // the focus change has been processed.
                        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(editTaskInput, InputMethodManager.SHOW_IMPLICIT)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (LokiLogger.isInitialized()) {
                        LokiLogger.getInstance().error(
                            "创建任务失败",
                            e,
                            mapOf("module" to "task", "action" to "create", "screen" to "TaskListDialogFragment")
                        )
                    }
                    Toast.makeText(requireContext(), "添加任务失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Empty content only disables the button; nothing is inserted.
            saveTaskBtn.isEnabled = false
        }
    }

    /**
     * Deletes by id, so the other fields of the passed Task need not match the stored row. If the
     * task is in tasks it is removed locally; otherwise a full reload rebuilds the list.
     */
    internal fun deleteTask(task: Task) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    database.taskDao().deleteTask(task.id)
                }
                
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "删除任务成功",
                        mapOf("module" to "task", "action" to "delete", "screen" to "TaskListDialogFragment"),
                        mapOf("taskId" to task.id)
                    )
                }
                // 减少计数
                val index = tasks.indexOfFirst { it.id == task.id }
                if (index >= 0) {
                    // Removing in place keeps the order of the rest without re-running sortTasks,
                    // and totalTaskCount drops by one to match.
                    tasks.removeAt(index)
                    totalTaskCount--
                    refreshList(this@TaskListDialogFragment)
                } else {
                    loadTasks()
                }
                notifyTaskChanged(this@TaskListDialogFragment)
            } catch (e: Exception) {
                e.printStackTrace()
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().error(
                        "删除任务失败",
                        e,
                        mapOf("module" to "task", "action" to "delete", "screen" to "TaskListDialogFragment"),
                        mapOf("taskId" to task.id)
                    )
                }
                Toast.makeText(requireContext(), "删除任务失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Writes the new completion state, then reloads so the task moves between the dated groups and
     * the completed tail.
     */
    internal fun toggleTaskStatus(task: Task, isCompleted: Boolean) {
        lifecycleScope.launch {
            try {
                val currentTime = System.currentTimeMillis()
                val updatedTask = if (isCompleted) {
                    // Completing stamps completedAt and updatedAt with the same current time.
                    task.copy(isCompleted = true, completedAt = currentTime, updatedAt = currentTime)
                } else {
                    // Reopening clears completedAt and also resets createdAt to now, so a reopened
                    // task carries a fresh creation time.
                    task.copy(isCompleted = false, createdAt = currentTime, completedAt = null, updatedAt = currentTime)
                }

                withContext(Dispatchers.IO) {
                    database.taskDao().updateTask(updatedTask)
                }
                
                // 刷新列表以正确排序
                loadTasks()
                notifyTaskChanged(this@TaskListDialogFragment)
                
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "切换任务状态成功",
                        mapOf("module" to "task", "action" to "toggle_status", "screen" to "TaskListDialogFragment"),
                        mapOf("taskId" to task.id, "isCompleted" to isCompleted)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().error(
                        "切换任务状态失败",
                        e,
                        mapOf("module" to "task", "action" to "toggle_status", "screen" to "TaskListDialogFragment"),
                        mapOf("taskId" to task.id)
                    )
                }
                // The failure is shown, and the reload that follows re-reads the stored tasks so
                // the list matches the database again.
                Toast.makeText(requireContext(), "更新任务状态失败: ${e.message}", Toast.LENGTH_SHORT).show()
                // 恢复状态
                loadTasks()
            }
        }
    }

    /** The reminder date picked in the edit dialog (ActionClickListener → TaskDateCallback). */
    fun setTaskDate(view: TextView, date: Long) = setReminderText(view, date)

    /**
     * Formats epoch milliseconds as a year, month and day in the device's default time zone, with
     * month and day zero-padded to two digits.
     */
    private fun formatDate(ms: Long): String =
        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(ms))

    /**
     * Keeps the apply button enabled only while the input has at least one non-blank character.
     */
    private fun updateApplyButtonState(applyBtn: MaterialButton, taskInput: TextInputEditText) {
        applyBtn.isEnabled = !taskInput.text.isNullOrBlank()
    }

    /**
     * Opens an editor in its own AlertDialog for the task's content. isNew chooses between a
     * single date line and the start, end and reminder labels. Saving writes the trimmed content
     * and the task's dates back, then reloads.
     */
    private fun editTask(task: Task, isNew: Boolean) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_task, null)

        val taskInput = dialogView.findViewById<TextInputEditText>(R.id.taskInput)
        val backBtn = dialogView.findViewById<MaterialButton>(R.id.backBtn)
        val applyBtn = dialogView.findViewById<MaterialButton>(R.id.saveTaskBtn)
        val dateTextView = dialogView.findViewById<TextView>(R.id.dateTextView)
        val startDateText = dialogView.findViewById<TextView>(R.id.startDateText)
        val endDateText = dialogView.findViewById<TextView>(R.id.endDateText)
        val reminderDateText = dialogView.findViewById<TextView>(R.id.reminderDateText)

        if (isNew) {
            // 新建任务，日期只显示创建日期（editTime 使用 updateTime）
            val dateForNew = if (task.updatedAt > 0) task.updatedAt else task.createdAt
            // An updatedAt of 0 or less falls back to createdAt.
            dateTextView.text = formatDate(dateForNew)
            startDateText.visibility = View.GONE
            endDateText.visibility = View.GONE
            reminderDateText.visibility = View.GONE
        } else {
            // 编辑状态，根据三个 Date 字段都有没来判断是否显示（都没就不显示）
            val hasDates = task.startDate != null || task.endDate != null || task.reminderDate != null
            // If any one of the three dates is set, all three labels get text, and unset ones show
            // a bare label such as 开始 with no date. Their visibility is left as the layout defines
            // it.
            if (hasDates) {
                dateTextView.text = "DateTitle"
                // 显示开始日期
                startDateText.text = if (task.startDate != null) {
                    "开始：${formatDate(task.startDate)}"
                } else {
                    "开始"
                }
                // 显示结束日期
                endDateText.text = if (task.endDate != null) {
                    "结束：${formatDate(task.endDate)}"
                } else {
                    "结束"
                }
                // 显示提醒日期
                reminderDateText.text = if (task.reminderDate != null) {
                    "提醒：${formatDate(task.reminderDate)}"
                } else {
                    "提醒"
                }
            } else {
                // 都没，不显示
                startDateText.visibility = View.GONE
                endDateText.visibility = View.GONE
                reminderDateText.visibility = View.GONE
            }
        }

        // 保存原始任务内容用于比较
        val originalTaskContent = task.content

        // 保存时写入的日期
        var finalStartDate: Long? = task.startDate
        // The dates saved are these captured copies of the task's own dates; nothing in this
        // method reassigns them, so a save here writes back the dates the task already had.
        var finalEndDate: Long? = task.endDate
        var reminderDate: Long? = task.reminderDate
        // Blocks a second save while one is in flight. It is reset only on failure, since success
        // dismisses the dialog.
        var isSaving = false

        taskInput.setText(task.content)

        // The initial state matches the text just set; the watcher below takes over after that.
        applyBtn.isEnabled = task.content.trim().isNotEmpty()

        taskInput.requestFocus()

        // Held locally; the back and apply handlers close over it to dismiss.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()

        backBtn.setOnClickListener {
            taskInput.clearFocus()
            dialog.dismiss()
        }

        applyBtn.setOnClickListener {
            // A tap during a running save is ignored.
            if (isSaving) return@setOnClickListener
            // Blank input does not save: it refreshes the button state, refocuses the field and
            // asks for the keyboard.
            if (taskInput.text?.trim().isNullOrEmpty()) {
                updateApplyButtonState(applyBtn, taskInput)
                taskInput.requestFocus()

                val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(taskInput, InputMethodManager.SHOW_IMPLICIT)
            } else {
                val newContent = taskInput.text?.toString()?.trim().orEmpty()
                isSaving = true
                applyBtn.isEnabled = false
                
                lifecycleScope.launch {
                    try {
                        // Snapshot of the captured dates taken when the save starts.
                        val oldStartDate = finalStartDate
                        val oldEndDate = finalEndDate
                        val oldReminderDate = reminderDate
                        val currentTime = System.currentTimeMillis()
                        
                        val updatedTask = task.copy(
                            content = newContent,
                            updatedAt = currentTime,
                            startDate = oldStartDate,
                            endDate = oldEndDate,
                            reminderDate = oldReminderDate
                        )
                        
                        withContext(Dispatchers.IO) {
                            database.taskDao().updateTask(updatedTask)
                        }
                        
                        if (LokiLogger.isInitialized()) {
                            LokiLogger.getInstance().info(
                                "编辑任务成功",
                                mapOf("module" to "task", "action" to "update", "screen" to "TaskListDialogFragment"),
                                mapOf("taskId" to task.id, "hasStartDate" to (finalStartDate != null), "hasEndDate" to (finalEndDate != null), "hasReminderDate" to (reminderDate != null))
                            )
                        }
                        // 刷新列表（updateTime 变化会导致排序变化）
                        loadTasks()
                        notifyTaskChanged(this@TaskListDialogFragment)
                        // The editor closes only after the update succeeds; on failure it stays
                        // open with the button enabled again.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (LokiLogger.isInitialized()) {
                            LokiLogger.getInstance().error(
                                "编辑任务失败",
                                e,
                                mapOf("module" to "task", "action" to "update", "screen" to "TaskListDialogFragment"),
                                mapOf("taskId" to task.id)
                            )
                        }
                        Toast.makeText(requireContext(), "更新任务失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        isSaving = false
                        applyBtn.isEnabled = true
                    }
                }
            }
        }

        // 使用 TextWatcher 实时更新按钮状态
        taskInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Both callbacks apply the same non-blank rule, so the button reflects the text after
            // every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                applyBtn.isEnabled = !s.isNullOrBlank()
            }
            override fun afterTextChanged(s: android.text.Editable?) {
                applyBtn.isEnabled = !s.isNullOrBlank()
            }
        })

        // An Enter key-down goes through the same path as tapping apply, including its blank check
        // and isSaving guard; other keys are not consumed.
        taskInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.action == android.view.KeyEvent.ACTION_DOWN) {
                applyBtn.performClick()
                true
            } else {
                false
            }
        }

        dialog.show()
    }



    /**
     * A null date shows the not-set strings in the secondary colour; otherwise it shows the date,
     * and when hideTime is false also the 24-hour HH:mm time, in the main colour. With hideTime
     * true, tvTime is left untouched and keeps whatever it showed before.
     */
    fun bindStartDate(tvDate: TextView, tvTime: TextView, startDate: Long?, hideTime: Boolean) {
        if (startDate == null) {
            tvDate.text = getString(R.string.text_start_date_not_set)
            tvDate.setTextColor(requireContext().getColor(R.color.text_sub_light))
            tvTime.text = getString(R.string.text_start_time_not_set)
            tvTime.setTextColor(requireContext().getColor(R.color.text_sub_light))
        } else {
            val calendar = Calendar.getInstance().apply { timeInMillis = startDate }
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            tvDate.text = dateFormat.format(calendar.time)
            tvDate.setTextColor(requireContext().getColor(R.color.text_main_light))
            if (!hideTime) {
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                tvTime.text = timeFormat.format(calendar.time)
                tvTime.setTextColor(requireContext().getColor(R.color.text_main_light))
            }
        }
    }

    /**
     * Unlike the start and end binders, date and time share one view here, formatted with a
     * 24-hour clock.
     */
    fun setReminderText(tvReminder: TextView, reminderTime: Long?) {
        if (reminderTime == null) {
            tvReminder.text = getString(R.string.text_reminder_not_set)
            tvReminder.setTextColor(requireContext().getColor(R.color.text_sub_light))
        } else {
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            tvReminder.text = dateFormat.format(Date(reminderTime))
            tvReminder.setTextColor(requireContext().getColor(R.color.text_main_light))
        }
    }

    companion object {
        /**
         * An empty list hides the recycler and shows the empty label without submitting anything
         * to the adapter. This reads fragment.adapter, so it must not run before onStart has
         * created it.
         */
        internal fun refreshList(fragment: TaskListDialogFragment) {
            val list = fragment.tasks
            val emptyText = fragment.contentView?.findViewById<TextView>(R.id.text_empty_tasks)
            if (list.isEmpty()) {
                fragment.recyclerView?.visibility = android.view.View.GONE
                emptyText?.visibility = android.view.View.VISIBLE
            } else {
                fragment.recyclerView?.visibility = android.view.View.VISIBLE
                emptyText?.visibility = android.view.View.GONE
                // A copy is submitted, so later in-place edits of tasks, such as deleteTask's
                // removeAt, do not change the list object the adapter was given.
                fragment.adapter.submitList(ArrayList(list)) {
                    // 不在这里滚动，避免每次打开都滑到底部
                }
            }
        }

        /**
         * Splits unfinished tasks into four groups, orders each one, concatenates the groups in
         * the order the preferences give, and appends completed tasks newest first.
         */
        private fun sortTasks(fragment: TaskListDialogFragment, tasks: ArrayList<Task>): List<Task> {
            val now = System.currentTimeMillis()
            val inProgress = tasks.filter { !it.isCompleted }
            val completed = tasks.filter { it.isCompleted }

            // withDate collects both not-yet-started and running tasks; they are split further
            // below.
            val withDate = ArrayList<Task>()
            val withoutDate = ArrayList<Task>()
            val withDateOverdue = ArrayList<Task>()

            // A task with only a start date that has already been reached matches none of the
            // first four branches and lands in the overdue group, as does any task whose end date
            // is at or before now.
            for (t in inProgress) {
                if (t.startDate == null && t.endDate == null) {
                    withoutDate.add(t)
                } else if (t.startDate != null && now < t.startDate) {
                    withDate.add(t)
                } else if (t.startDate != null && t.endDate != null && now >= t.startDate && now < t.endDate) {
                    withDate.add(t)
                } else if (t.startDate == null && t.endDate != null && now < t.endDate) {
                    // 仅设置了结束日期且未过期，归为进行中
                    withDate.add(t)
                } else {
                    // 已超过结束日期 → 归为已过期
                    withDateOverdue.add(t)
                }
            }

            // 从进行中分出"未到开始日"单独一组
            val withDateNotStarted = ArrayList<Task>()
            val withDateStarted = ArrayList<Task>()
            // Everything in withDate has either not started yet or is running, so this split
            // yields the not-started group and the ongoing group.
            for (t in withDate) {
                if (t.startDate != null && now < t.startDate) {
                    withDateNotStarted.add(t)
                } else {
                    withDateStarted.add(t)
                }
            }

            // 进行中/已过期：按结束日期升序，无结束日期的靠后
            val withDateStartedComparator = Comparator<Task> { a, b ->
                val ae = a.endDate
                val be = b.endDate
                val aOverdue = ae != null && TaskListDialogFragment.daysBetween(ae, now) < 0
                val bOverdue = be != null && TaskListDialogFragment.daysBetween(be, now) < 0
                // A task flagged overdue sorts after an unflagged one. When the flags match, tasks
                // with an end date come in ascending end order and those without one go last; e.g.
                // ends 10, null and 5 sort as 5, 10, null.
                if (aOverdue != bOverdue) {
                    if (aOverdue) 1 else -1
                } else {
                    if (ae == null && be == null) 0
                    else if (ae == null) 1
                    else if (be == null) -1
                    else (ae.compareTo(be))
                }
            }
            // 未到开始日：按开始日期由近到远（越早开始越靠前）
            val withDateNotStartedComparator = Comparator<Task> { a, b ->
                val aStart = a.startDate
                val bStart = b.startDate
                when {
                    // Earlier start comes first, e.g. starts 30, 10 and 20 order as 10, 20, 30; a
                    // null start goes last.
                    aStart == null && bStart == null -> 0
                    aStart == null -> 1
                    bStart == null -> -1
                    else -> aStart.compareTo(bStart)
                }
            }
            // 分组
            val withDateOngoingGroup = withDateStarted.sortedWith(withDateStartedComparator)
            val withDateNotStartedGroup = withDateNotStarted.sortedWith(withDateNotStartedComparator)
            // The overdue group reuses the ongoing comparator, so overdue tasks also run by end
            // date, with start-only tasks, which have no end date, last.
            val withDateOverdueGroup = withDateOverdue.sortedWith(withDateStartedComparator)
            // Undated tasks are ordered by ascending id, independent of their times.
            val noStartNoEndGroup = withoutDate.sortedBy { it.id }

            // 读取分组排序配置
            val sortOrder = fragment.preferencesManager.getTaskListPriority()

            // 按配置顺序组合
            val groups = mapOf(
                "overdue" to withDateOverdueGroup,
                "not_overdue" to withDateOngoingGroup,
                "not_reach_start_date" to withDateNotStartedGroup,
                "non_date" to noStartNoEndGroup
            )

            val sortedGroups = ArrayList<Task>()
            // Only keys in the configured order are emitted, in that order. A key missing from it
            // drops that group from the result, an unknown key is ignored, and a repeated key adds
            // its group again. For example, the order non_date, overdue yields undated tasks, then
            // overdue ones, then completed, and leaves out the ongoing and not-started tasks.
            for (key in sortOrder as List<String>) {
                val group = groups[key]
                if (group != null) {
                    sortedGroups.addAll(group)
                }
            }

            // 已完成按完成时间倒序
            val completedSorted = completed.sortedByDescending { it.completedAt ?: 0L }

            // Completed tasks always follow the configured groups. Those without completedAt count
            // as time 0 and come after all stamped ones.
            return sortedGroups + completedSorted
        }

        /**
         * Whole days from aMs to bMs, truncated, with 0 when bMs is not after aMs; e.g. 36 hours
         * apart gives 1, and any reversed pair gives 0, never a negative value.
         */
        private fun daysBetween(aMs: Long, bMs: Long): Int {
            val d = bMs - aMs
            if (d <= 0) return 0
            return (d / (24L * 60L * 60L * 1000L)).toInt()
        }

        /**
         * The argument order is the reverse of daysBetween: this measures aMs minus bMs. The
         * remainder after whole days is split into whole hours, e.g. 50 hours gives (2, 2), and a
         * non-positive difference gives (0, 0).
         */
        private fun elapsedDaysAndHours(aMs: Long, bMs: Long): Pair<Int, Int> {
            val d = aMs - bMs
            if (d <= 0) return 0 to 0
            
            val days = (d / (24L * 60L * 60L * 1000L)).toInt()
            val hours = ((d % (24L * 60L * 60L * 1000L)) / (60L * 60L * 1000L)).toInt()
            return days to hours
        }
        
        /**
         * Today is the device's local calendar day, with inclusive bounds from 00:00:00.000 to
         * 23:59:59.999. A task counts only when it is completed and its completedAt falls in that
         * range.
         */
        private fun filterCompletedToday(tasks: List<Task>): ArrayList<Task> {
            val todayStart = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val todayEnd = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.timeInMillis
            return tasks.filterTo(ArrayList()) { task ->
                task.isCompleted && 
                task.completedAt != null && 
                task.completedAt >= todayStart && 
                task.completedAt <= todayEnd
            }
        }
        
        /**
         * Posts an empty task_changed result to the parent fragment manager; parentFragmentManager
         * throws if the fragment is no longer attached.
         */
        internal fun notifyTaskChanged(fragment: TaskListDialogFragment) {
            fragment.parentFragmentManager.setFragmentResult("task_changed", Bundle())
        }

        // 递归查找对话框的按钮面板
        fun findButtonPanel(view: View): View? {
            // Depth-first, visiting children in index order. Only ViewGroups can match, by their
            // class's simple name containing ButtonPanel or buttonPanel, and the first hit is
            // returned; a plain View returns null at once.
            if (view is ViewGroup) {
                if (view.javaClass.simpleName.contains("ButtonPanel") || view.javaClass.simpleName.contains("buttonPanel")) {
                    return view
                }
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val found = findButtonPanel(child)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        // 递归查找描述中含键盘/输入字样的图片按钮
        @JvmStatic
        fun findInputButton(view: View): View? {
            // Unlike findButtonPanel, the root itself is never tested. Each child is tested before
            // its own subtree is searched, and that subtree before the next sibling.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (child is ImageButton || child is ImageView) {
                        // ImageButton extends ImageView, so the cast holds for both. The
                        // description is lowercased with Locale.ROOT, so Keyboard matches, while a
                        // missing description becomes an empty string that matches nothing.
                        val description = (child as ImageView).contentDescription?.toString()?.lowercase(Locale.ROOT) ?: ""
                        if (description.contains("keyboard") || description.contains("输入") ||
                            description.contains("input") || description.contains("text")
                        ) {
                            return child
                        }
                    }
                    val found = findInputButton(child)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        // 有值时启用按钮，否则禁用并半透明
        fun setButtonsEnabled(
            value: Long?,
            first: MaterialButton?,
            second: MaterialButton?,
            third: MaterialButton?,
            fourth: MaterialButton?
        ) {
            // Only null versus non-null matters, e.g. 0L still enables. Null disables all four
            // buttons and drops them to half opacity; null buttons are skipped.
            val enabled = value != null
            val alpha = if (enabled) 1.0f else 0.5f
            first?.isEnabled = enabled
            first?.alpha = alpha
            second?.isEnabled = enabled
            second?.alpha = alpha
            third?.isEnabled = enabled
            third?.alpha = alpha
            fourth?.isEnabled = enabled
            fourth?.alpha = alpha
        }
    }

    /**
     * Flips the completion flag. A completed task is reopened with completedAt cleared and other
     * fields unchanged; an unfinished one goes through Task.complete(). Matching entries in tasks
     * are swapped in place before the write, and loadTasks then rebuilds the list from the
     * database.
     */
    private fun toggleTaskComplete(task: Task) {
        val updated: Task = if (task.isCompleted) {
            // 从已完成点入：恢复到未完成
            task.copy(
                isCompleted = false,
                completedAt = null
            )
        } else {
            // 未完成点入：标记为已完成
            tasks.forEachIndexed { index, t ->
                if (t == task) {
                    // Matching uses ==, which for the data class Task compares all fields, so only
                    // an entry equal to the passed task in every field is replaced.
                    tasks[index] = task.complete()
                }
            }
            task.complete()
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                database.taskDao().updateTask(updated)
            }
            // Posts task_changed directly instead of through notifyTaskChanged, with the same
            // empty bundle.
            loadTasks()
            // 通知任务已变更
            parentFragmentManager.setFragmentResult("task_changed", Bundle())
        }
    }

    private fun showCompletedDaysAgo(daysAgo: Int) {
    }

    private fun addFromUnfinished() {
    }

    // 辅助方法
    fun startOfDayDaysAgo(daysAgo: Int, ms: Long): Long {
        // Moves ms back daysAgo calendar days in the default time zone and truncates to local
        // midnight. daysAgo 0 gives the start of ms's own day, and a negative value moves forward.
        return Calendar.getInstance().apply { timeInMillis = ms; add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    }
    
    /**
     * Same rules as bindStartDate, using the end-date not-set strings.
     */
    fun bindEndDate(tvDate: TextView, tvTime: TextView, endDate: Long?, hideTime: Boolean) {
        if (endDate == null) {
            tvDate.text = getString(R.string.text_end_date_not_set)
            tvDate.setTextColor(requireContext().getColor(R.color.text_sub_light))
            tvTime.text = getString(R.string.text_end_time_not_set)
            tvTime.setTextColor(requireContext().getColor(R.color.text_sub_light))
        } else {
            val calendar = Calendar.getInstance().apply { timeInMillis = endDate }
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            tvDate.text = dateFormat.format(calendar.time)
            tvDate.setTextColor(requireContext().getColor(R.color.text_main_light))
            if (!hideTime) {
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                tvTime.text = timeFormat.format(calendar.time)
                tvTime.setTextColor(requireContext().getColor(R.color.text_main_light))
            }
        }
    }

    // 以一行 JSON 追加写入调试日志文件
    fun writeDebugLog(hypothesisId: String, location: String, message: String, data: Map<String, Any?>) {
        // Appends one JSON object per line to debug.log, under the app's external files directory,
        // or under the internal files directory when getExternalFilesDir returns null. Any
        // exception is swallowed, so a failed write never reaches the caller.
        try {
            val dir = File(requireContext().getExternalFilesDir(null) ?: requireContext().filesDir, ".cursor")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val logFile = File(dir, "debug.log")
            val dataJson = if (data.isEmpty()) {
                "{}"
            } else {
                // Strings and other objects are wrapped in double quotes with quotes and newlines
                // escaped; numbers and booleans go in bare, and null becomes null. For example, n
                // mapped to 1 and s to a"b gives {"n":1,"s":"a\"b"}.
                val entries = data.map { (key, value) ->
                    val jsonValue = when (value) {
                        is String -> "\"" + value.replace("\"", "\\\"").replace("\n", "\\n") + "\""
                        is Number -> value.toString()
                        is Boolean -> value.toString()
                        null -> "null"
                        else -> "\"" + value.toString().replace("\"", "\\\"").replace("\n", "\\n") + "\""
                    }
                    "\"" + key + "\":" + jsonValue
                }
                "{" + entries.joinToString(",") + "}"
            }
            // sessionId and runId are fixed strings; hypothesisId, location and message are placed
            // between quotes as given, and the timestamp is the current epoch milliseconds.
            val line = "{\"sessionId\":\"debug-session\",\"runId\":\"run1\",\"hypothesisId\":\"" + hypothesisId +
                "\",\"location\":\"" + location + "\",\"message\":\"" + message + "\",\"data\":" + dataJson +
                ",\"timestamp\":" + System.currentTimeMillis() + "}\n"
            // Opening with append true adds to the end of the file and creates it if absent; use
            // closes the writer even when append throws.
            FileWriter(logFile, true).use { writer ->
                writer.append(line)
            }
        } catch (_: Exception) {
        }
    }
}

/** ActionDispatcher type 1: a task's checkbox changed. */
fun toggleTaskStatus(status: Boolean, task: Task, fragment: TaskListDialogFragment) {
    // The argument order differs from the member function: status comes first here and second in
    // the call.
    fragment.toggleTaskStatus(task, status)
}

/** ConfirmDialogClickListener type 0: the user confirmed deleting the task. */
fun deleteTask(task: Task, fragment: TaskListDialogFragment) {
    // Deletion runs in the fragment's lifecycleScope, so it is cancelled along with the fragment's
    // lifecycle.
    fragment.deleteTask(task)
}

/**
 * TaskSaveClickListener: writes the edited content, dates and reminder, reloads the list and closes
 * the editor. On failure the save button is given back for another try.
 */
suspend fun saveTask(
    startDate: Long?,
    endDate: Long?,
    reminderDate: Ref.ObjectRef<Long?>,
    task: Task,
    content: String,
    fragment: TaskListDialogFragment,
    dialog: AlertDialog,
    savingFlag: Ref.BooleanRef,
    saveButton: Button
) {
    // reminderDate is a shared holder whose element is read when this copy is built, so the latest
    // value set through it is the one saved; the start and end dates are fixed at call time.
    try {
        val updatedTask = task.copy(
            content = content,
            updatedAt = System.currentTimeMillis(),
            startDate = startDate,
            endDate = endDate,
            reminderDate = reminderDate.element
        )
        // Only the update switches to Dispatchers.IO. The steps after it touch views and a dialog,
        // so this must be called from a main-thread coroutine.
        withContext(Dispatchers.IO) {
            fragment.database.taskDao().updateTask(updatedTask)
        }
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                "编辑任务成功",
                mapOf("module" to "task", "action" to "update", "screen" to "TaskListDialogFragment"),
                mapOf("taskId" to task.id)
            )
        }
        fragment.loadTasks()
        TaskListDialogFragment.notifyTaskChanged(fragment)
        dialog.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(fragment.requireContext(), "更新任务失败: ${e.message}", Toast.LENGTH_SHORT).show()
        // Clearing savingFlag through its shared holder lets the editor accept another save.
        // Success leaves it set because the dialog is dismissed.
        savingFlag.element = false
        saveButton.isEnabled = true
    }
}
