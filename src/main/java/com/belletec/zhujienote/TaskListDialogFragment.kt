package com.belletec.zhujienote

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.logger.LokiLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskListDialogFragment : DialogFragment() {

    /**
     * Inserts a non-blank, trimmed task as not completed, with createdTime and updateTime set to
     * the same instant. Afterwards it reloads the list and readies the input for the next entry.
     */
    private fun addTask(saveTaskBtn: MaterialButton, editTaskInput: TextInputEditText?) {
        val content = editTaskInput?.text?.toString()?.trim().orEmpty()
        if (content.isNotEmpty()) {
            // The button is disabled while the insert runs so a second tap cannot queue a
            // duplicate task.
            saveTaskBtn.isEnabled = false
            lifecycleScope.launch {
                try {
                    val currentTime = System.currentTimeMillis()
                    val newTask = Task(
                        content = content, 
                        isCompleted = false, 
                        updateTime = currentTime,
                        createdTime = currentTime,
                        completedTime = null
                    )

                    // The id returned by the insert is used only for the log entry.
                    val taskId = withContext(Dispatchers.IO) {
                        database.taskDao().insertTask(newTask)
                    }
                    
                    // Logging is skipped when LokiLogger has not been initialized, and the task
                    // action still proceeds.
                    if (LokiLogger.isInitialized()) {
                        LokiLogger.getInstance().info(
                            "创建任务成功",
                            mapOf("module" to "task", "action" to "create", "screen" to "TaskListDialogFragment"),
                            mapOf("taskId" to taskId)
                        )
                    }
                    // loadTasks() only launches a coroutine and returns at once.
                    // notifyTaskChanged() therefore runs before tasks is refilled, and loadTasks()
                    // later overwrites totalTaskCount with tasks.size.
                    isChanged = true
                    totalTaskCount++
                    loadTasks()
                    notifyTaskChanged()
                    
                    editTaskInput?.text?.clear()
                    // reset hint input for quick continuous adding
                    editTaskInput?.requestFocus()
                    // show the keyboard again so the user can keep adding
                    editTaskInput?.post {
                        // Posted so it runs after requestFocus() has taken effect.
                        // requireContext() throws if the fragment is detached by the time this
                        // runs.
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
            // Empty input after trimming inserts nothing and leaves the button disabled.
            saveTaskBtn.isEnabled = false
        }
    }

    /**
     * Deletes by id on the IO dispatcher, then updates the visible list and count.
     */
    private fun deleteTask(task: Task) {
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
                // If the task is still in the in-memory list, it is removed locally to avoid a new
                // query. Otherwise the whole list is reloaded from the database.
                if (index >= 0) {
                    tasks.removeAt(index)
                    // Keeps the count in step with the local removal, because loadTasks() is not
                    // run on this path.
                    totalTaskCount--
                    refreshList()
                } else {
                    loadTasks()
                }
                notifyTaskChanged()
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
     * Writes the new completion status with fresh timestamps. completedTime is set when completing
     * and cleared when reverting.
     */
    private fun toggleTaskStatus(task: Task, isCompleted: Boolean) {
        lifecycleScope.launch {
            try {
                val currentTime = System.currentTimeMillis()
                val updatedTask = if (isCompleted) {
                    task.copy(isCompleted = true, completedTime = currentTime, updateTime = currentTime)
                } else {
                    // Un-completing resets createdTime to now, so the task sorts to the top of the
                    // active tasks instead of returning to its old place.
                    task.copy(isCompleted = false, createdTime = currentTime, completedTime = null, updateTime = currentTime)
                }

                // The row is written before reloading so that the new status and times decide the
                // sort.
                withContext(Dispatchers.IO) {
                    database.taskDao().updateTask(updatedTask)
                }
                
                // 刷新列表以正确排序
                loadTasks()
                notifyTaskChanged()
                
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
                // Reloading from the database puts the UI back to the stored status after a failed
                // update.
                Toast.makeText(requireContext(), "更新任务状态失败: ${e.message}", Toast.LENGTH_SHORT).show()
                // 恢复状态
                loadTasks()
            }
        }
    }

    /**
     * Opens a dialog that edits a task's content. New tasks show only one date. Existing tasks
     * show their start, end and reminder rows only if at least one of those dates is set.
     */
    private fun editTask(task: Task, isNew: Boolean) {
        // A null root is passed because the AlertDialog supplies the parent when it is shown.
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
            val dateForNew = if (task.updateTime > 0) task.updateTime else task.createdTime
            dateTextView.text = formatDate(dateForNew)
            startDateText.visibility = View.GONE
            endDateText.visibility = View.GONE
            reminderDateText.visibility = View.GONE
        } else {
            // 编辑状态，根据三个 Date 字段都有没来判断是否显示（都没就不显示）
            val hasDates = task.startDate != null || task.endDate != null || task.reminderDate != null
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
        var finalEndDate: Long? = task.endDate
        var reminderDate: Long? = task.reminderDate
        var isSaving = false

        taskInput.setText(task.content)

        // Sets the initial state. setText() above runs before the watcher is attached, so the
        // watcher does not fire for it.
        applyBtn.isEnabled = task.content.trim().isNotEmpty()

        taskInput.requestFocus()

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()

        backBtn.setOnClickListener {
            // Focus is cleared before dismiss so the field no longer holds input focus once the
            // dialog closes.
            taskInput.clearFocus()
            dialog.dismiss()
        }

        applyBtn.setOnClickListener {
            // Enter calls performClick(), which runs this listener even while the button is
            // disabled, so this flag is what blocks a second save while one is running.
            if (isSaving) return@setOnClickListener
            // Blank or whitespace-only input saves nothing. It refocuses the field and shows the
            // keyboard again.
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
                        // The dates are read once when the save starts, so the written row and the
                        // logged flags use the same values.
                        val oldStartDate = finalStartDate
                        val oldEndDate = finalEndDate
                        val oldReminderDate = reminderDate
                        val currentTime = System.currentTimeMillis()
                        
                        val updatedTask = task.copy(
                            content = newContent,
                            updateTime = currentTime,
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
                        notifyTaskChanged()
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
                        // Reset only on failure so the user can retry. On success the dialog is
                        // dismissed instead.
                        isSaving = false
                        applyBtn.isEnabled = true
                    }
                }
            }
        }

        // 使用 TextWatcher 实时更新按钮状态
        taskInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only while the text is non-blank. Both callbacks apply the
                // same rule.
                applyBtn.isEnabled = !s.isNullOrBlank()
            }
            override fun afterTextChanged(s: android.text.Editable?) {
                applyBtn.isEnabled = !s.isNullOrBlank()
            }
        })

        // Only ACTION_DOWN triggers a save, so one Enter press (down plus up) saves once.
        // Returning true consumes the key, so no newline reaches the field.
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
     * Replaces tasks with every stored task, sorted in Kotlin, and sets totalTaskCount to the
     * resulting size.
     */
    private fun loadTasks() {
        lifecycleScope.launch {
            try {
                // 清空旧数据
                tasks.clear()
                
                val allTasks = withContext(Dispatchers.IO) {
                    // 使用不带时间范围过滤的查询，在Kotlin中过滤已完成任务
                    database.taskDao().getAllTasksWithoutFilter()
                }
                
                // 分离已完成和未完成的任务（不限制时间范围）
                val activeTasks = allTasks.filter { !it.isCompleted }
                // Active tasks come first (false sorts before true), then newest createdTime, then
                // higher id, so tasks with equal timestamps keep a stable order.
                val completedTasks = allTasks.filter { 
                    it.isCompleted 
                }
                
                // 合并：活跃任务 + 已完成任务
                val allTasksToShow = (activeTasks + completedTasks).sortedWith(
                    compareBy<Task> { it.isCompleted }
                        .thenByDescending { it.createdTime }
                        .thenByDescending { it.id }
                )
                
                // 更新已加载的任务列表
                tasks.addAll(allTasksToShow)
                // 前端直接通过 tasks.size 获取
                totalTaskCount = tasks.size
                
                refreshList()
                
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info(
                        "任务列表加载完成",
                        mapOf("module" to "task", "action" to "load", "screen" to "TaskListDialogFragment"),
                        mapOf("taskCount" to tasks.size, "totalTaskCount" to totalTaskCount)
                    )
                }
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

}
