/*
 * Validates a task from the edit dialog and saves it when the save button is clicked. The checks
 * run in order: non-empty trimmed description, end not before start, and reminder not after end.
 * Each failed check stops with a toast, and a date check is skipped when either of its values is
 * null. With the reminder box checked, the range is widened to whole days in the default time zone
 * before saving. The shared savingFlag and the disabled button block repeat clicks once a save is
 * launched, and both are handed to saveTask.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.Task
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

class TaskSaveClickListener(
    val savingFlag: Ref.BooleanRef,
    val descriptionInput: TextInputEditText,
    val fragment: TaskListDialogFragment,
    val startDate: Ref.ObjectRef<Long?>,
    val endDate: Ref.ObjectRef<Long?>,
    val reminderDate: Ref.ObjectRef<Long?>,
    val reminderCheckBox: CheckBox?,
    val saveButton: Button,
    val task: Task,
    val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (savingFlag.element) return
        val description = descriptionInput.text.toString().trim()
        if (description.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "任务内容不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val start = startDate.element
        val end = endDate.element
        // This compares the raw timestamps before widening, so an end earlier on the same day as
        // the start is still rejected.
        if (start != null && end != null && end < start) {
            Toast.makeText(fragment.requireContext(), "结束日期不能早于开始日期", Toast.LENGTH_SHORT).show()
            return
        }
        val reminder = reminderDate.element
        if (reminder != null && end != null && reminder > end) {
            Toast.makeText(fragment.requireContext(), "提醒日期不能晚于结束日期", Toast.LENGTH_SHORT).show()
            return
        }
        var adjStart: Long? = start
        var adjEnd: Long? = end
        // For example, a start at 10:30 becomes 00:00:00.000 that day, and an end at 09:00 becomes
        // 23:59:59.999 that day.
        if (reminderCheckBox != null && reminderCheckBox.isChecked) {
            adjStart?.let { s ->
                val cal = Calendar.getInstance()
                cal.timeInMillis = s
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                adjStart = cal.timeInMillis
            }
            adjEnd?.let { e ->
                val cal = Calendar.getInstance()
                cal.timeInMillis = e
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 999)
                adjEnd = cal.timeInMillis
            }
        }
        // These are copied into vals so the coroutine captures fixed values instead of the mutable
        // locals.
        val finalAdjStart = adjStart
        val finalAdjEnd = adjEnd
        savingFlag.element = true
        saveButton.isEnabled = false
        fragment.lifecycleScope.launch {
            // reminderDate is passed as the ref itself, so saveTask reads whatever it holds when
            // the call runs.
            saveTask(finalAdjStart, finalAdjEnd, reminderDate, task, description, fragment, dialog, savingFlag, saveButton)
        }
    }
}
