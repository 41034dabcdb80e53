package com.belletec.zhujienote

suspend fun RecordFragment.updateTask(updatedTask: com.belletec.zhujienote.data.Task) {
    val taskDao = database.taskDao()
    // There is no catch here, so DAO exceptions reach the caller.
    taskDao.updateTask(updatedTask)
}

/**
 * The record page's task editor save (TaskSaveClickListener2): writes the edited content and
 * dates, reloads the day's tasks and closes the editor; a failure keeps the editor open.
 */
suspend fun saveTask(
    startDate: kotlin.jvm.internal.Ref.ObjectRef<Long?>,
    endDate: kotlin.jvm.internal.Ref.ObjectRef<Long?>,
    reminderDate: kotlin.jvm.internal.Ref.ObjectRef<Long?>,
    task: com.belletec.zhujienote.data.Task,
    content: String,
    fragment: RecordFragment,
    dialog: androidx.appcompat.app.AlertDialog
) {
    try {
        fragment.updateTask(task.copy(content = content, updatedAt = System.currentTimeMillis(),
            startDate = startDate.element, endDate = endDate.element, reminderDate = reminderDate.element))
        fragment.loadTasksForSelectedDate()
        dialog.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
        android.widget.Toast.makeText(fragment.requireContext(), "更新任务失败: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
    }
}
