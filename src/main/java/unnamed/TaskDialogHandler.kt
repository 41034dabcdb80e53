/*
 * Acts as a function object that, given a Task, either asks the user to confirm deleting it (type
 * 0) or builds and shows the fragment's edit dialog (any other type). The edit path inflates
 * dialog_edit_task and fills the content field from the task. It wires each date, time, clear and
 * quick-reminder control to a listener object, and all of these listeners share the same three
 * Ref.ObjectRef cells for the start, end and reminder dates. The new dialog replaces, after
 * dismissal, any dialog held in fragment.editDialog, and each stage is recorded through
 * fragment.writeDebugLog. A failure to inflate or build the dialog ends the call without showing
 * anything, while a failing show() produces a Toast.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.ConfirmDialogClickListener
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import com.belletec.zhujienote.data.Task
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 根据类型显示删除任务确认对话框或编辑任务对话框
 */
class TaskDialogHandler(
    @JvmField val fragment: TaskListDialogFragment,
    @JvmField val type: Int
) : (Any?) -> Any? {
    /**
     * Any type other than 0 opens the edit dialog. The cast throws if o is null or not a Task.
     * Every completed path returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (type) {
            // Delete path: the confirm button hands the task to ConfirmDialogClickListener with
            // code 0. Cancel has no listener, so it only closes the dialog.
            0 -> {
                val task = o as Task
                val builder = AlertDialog.Builder(fragment.requireContext())
                val title = fragment.getString(R.string.action_delete_task)
                builder.setTitle(title)
                builder.setMessage("确定要删除任务「${task.content}」吗？")
                builder.setPositiveButton(fragment.getString(R.string.btn_confirm), ConfirmDialogClickListener(fragment, task, 0))
                builder.setNegativeButton(fragment.getString(R.string.btn_cancel), null)
                // show() creates and displays the dialog in one step. Unlike the edit dialog, this
                // one is not kept in fragment.editDialog.
                builder.show()
            }
            else -> {
                val task = o as Task
                // #region agent log
                fragment.writeDebugLog("D", "TaskListDialogFragment.kt:173", "onTaskClick callback called", mapOf(
                    "taskId" to task.id,
                    "isAdded" to fragment.isAdded,
                    "lifecycleState" to fragment.lifecycle.currentState.toString()
                ))
                // #endregion

                // #region agent log
                fragment.writeDebugLog("A", "TaskListDialogFragment.kt:519", "editTask called", mapOf(
                    "taskId" to task.id,
                    "isAdded" to fragment.isAdded,
                    "context" to (if (fragment.context != null) "valid" else "null"),
                    "lifecycleState" to fragment.lifecycle.currentState.toString()
                ))
                // #endregion

                // 如果已有编辑对话框显示，先关闭
                fragment.editDialog?.dismiss()
                // The field is cleared before rebuilding. If inflation or dialog creation fails
                // below, the fragment is left with no edit dialog rather than a reference to a
                // dismissed one.
                fragment.editDialog = null

                // #region agent log
                fragment.writeDebugLog("A", "TaskListDialogFragment.kt:481", "Before inflate layout", mapOf(
                    "editDialog" to (fragment.editDialog != null)
                ))
                // #endregion

                val editView = try {
                    // A null root means no parent layout params are applied here;
                    // AlertDialog.setView places the view later. An IllegalStateException from
                    // requireContext on a detached fragment, or any inflation error, is caught and
                    // turned into null.
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_edit_task, null)
                } catch (e: Exception) {
                    // #region agent log
                    fragment.writeDebugLog("A", "TaskListDialogFragment.kt:533", "Layout inflate failed", mapOf(
                        "error" to (e.message ?: "unknown"),
                        "exception" to e.javaClass.simpleName
                    ))
                    // #endregion
                    null
                }
                // Returning here shows nothing and leaves fragment.editDialog null.
                if (editView == null) {
                    // #region agent log
                    fragment.writeDebugLog("A", "TaskListDialogFragment.kt:545", "editView is null, returning", mapOf())
                    // #endregion
                    return Unit
                }

                // #region agent log
                fragment.writeDebugLog("A", "TaskListDialogFragment.kt:551", "Layout inflated successfully", mapOf())
                // #endregion

                val editText = editView.findViewById<TextInputEditText>(R.id.edit_task_content)
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:564", "UI controls found", mapOf(
                    "editText" to (editText != null),
                    "editTextId" to R.id.edit_task_content.toString()
                ))
                // #endregion
                val checkboxAllDay = editView.findViewById<CheckBox>(R.id.checkbox_all_day)
                // The date, time and clear controls are treated as optional. Each use below is
                // guarded by ?. or an explicit null check, so a layout lacking one of them simply
                // skips its setup and wiring.
                val startDateText = editView.findViewById<TextView>(R.id.text_start_date)
                val btnClearStartDate = editView.findViewById<ImageView>(R.id.btn_clear_start_date)
                val startTimeText = editView.findViewById<TextView>(R.id.text_start_time)
                val endDateText = editView.findViewById<TextView>(R.id.text_end_date)
                val btnClearEndDate = editView.findViewById<ImageView>(R.id.btn_clear_end_date)
                val endTimeText = editView.findViewById<TextView>(R.id.text_end_time)
                val reminderDateText = editView.findViewById<TextView>(R.id.text_reminder_date)
                val btnClearReminderDate = editView.findViewById<ImageView>(R.id.btn_clear_reminder_date)
                // The four quick-reminder buttons travel together to the all-day, start-date,
                // end-date and reminder-clear listeners and to setButtonsEnabled.
                val btnReminder1Day = editView.findViewById<MaterialButton>(R.id.btn_reminder_1_day)
                val btnReminder2Days = editView.findViewById<MaterialButton>(R.id.btn_reminder_2_days)
                val btnReminder3Days = editView.findViewById<MaterialButton>(R.id.btn_reminder_3_days)
                val btnReminder1Week = editView.findViewById<MaterialButton>(R.id.btn_reminder_1_week)
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:582", "All UI controls checked", mapOf(
                    "editText" to (editText != null),
                    "checkboxAllDay" to (checkboxAllDay != null),
                    "textStartDate" to (startDateText != null),
                    "btnClearStartDate" to (btnClearStartDate != null),
                    "textStartTime" to (startTimeText != null),
                    "textEndDate" to (endDateText != null),
                    "btnClearEndDate" to (btnClearEndDate != null),
                    "textEndTime" to (endTimeText != null),
                    "textReminderDate" to (reminderDateText != null)
                ))
                // #endregion

                // 初始化任务内容
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:595", "Before initializing task content", mapOf(
                    "editText" to (editText != null),
                    "taskContent" to task.content
                ))
                // #endregion
                editText?.setText(task.content)
                // 请求输入焦点
                editText?.requestFocus()
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:603", "Task content initialized", mapOf())
                // #endregion

                // 初始化日期时间选择，各监听器共享同一组引用
                val hasStartDate = Ref.ObjectRef<Long?>()
                // Each ObjectRef is one shared mutable holder. Every listener built below receives
                // the same instance, not a copy of the task's dates, and the task object itself is
                // not changed here.
                hasStartDate.element = task.startDate
                val hasEndDate = Ref.ObjectRef<Long?>()
                hasEndDate.element = task.endDate
                val hasReminderDate = Ref.ObjectRef<Long?>()
                hasReminderDate.element = task.reminderDate
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:610", "Date variables initialized", mapOf(
                    "startDate" to (hasStartDate.element != null),
                    "endDate" to (hasEndDate.element != null),
                    "reminderDate" to (hasReminderDate.element != null)
                ))
                // #endregion

                // 如果任务的开始时间和结束时间都是当天00:00-23:59 将开始时间和结束时间作为全天事件显示
                val startDate = hasStartDate.element
                // Copying the values into local vals lets the null checks below smart-cast them to
                // Long.
                val endDate = hasEndDate.element
                // Both dates must lie on the same calendar day in the device's default time zone,
                // with the start at 00:00:00 and the end at 23:59:59. For example, a start of
                // 00:00:00 with an end of 23:59:59 on that day gives true. An end of 23:59:58, or
                // one on the following day, gives false.
                val isAllDay = if (startDate != null && endDate != null) {
                    val calStart = Calendar.getInstance().apply { timeInMillis = startDate }
                    val calEnd = Calendar.getInstance().apply { timeInMillis = endDate }
                    // YEAR and DAY_OF_YEAR are compared together, because DAY_OF_YEAR alone would
                    // match the same date in different years.
                    val isSameDay = calStart.get(Calendar.YEAR) == calEnd.get(Calendar.YEAR) &&
                                    calStart.get(Calendar.DAY_OF_YEAR) == calEnd.get(Calendar.DAY_OF_YEAR)
                    // Milliseconds are not examined, so a start at 00:00:00.500 still counts as
                    // midnight.
                    val isStartAllDay = calStart.get(Calendar.HOUR_OF_DAY) == 0 && 
                                       calStart.get(Calendar.MINUTE) == 0 && 
                                       calStart.get(Calendar.SECOND) == 0
                    val isEndAllDay = calEnd.get(Calendar.HOUR_OF_DAY) == 23 && 
                                     calEnd.get(Calendar.MINUTE) == 59 && 
                                     calEnd.get(Calendar.SECOND) == 59
                    isSameDay && isStartAllDay && isEndAllDay
                } else {
                    // A task missing either date is treated as all-day, so its time fields start
                    // hidden.
                    true
                }
                checkboxAllDay?.isChecked = isAllDay
                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:625", "Checkbox state set", mapOf(
                    "isAllDay" to isAllDay,
                    "checkboxAllDay" to (checkboxAllDay != null)
                ))
                // #endregion
                
                // 显示日期
                if (startDateText != null && startTimeText != null) {
                    fragment.bindStartDate(startDateText, startTimeText, hasStartDate.element, isAllDay)
                }
                
                if (endDateText != null && endTimeText != null) {
                    fragment.bindEndDate(endDateText, endTimeText, hasEndDate.element, isAllDay)
                }

                if (reminderDateText != null) {
                    fragment.setReminderText(reminderDateText, hasReminderDate.element)
                }

                // 根据全天状态隐藏/显示时间选择器
                if (startTimeText != null && endTimeText != null) {
                    // `!= false` treats a missing checkbox (null) the same as a checked one, so
                    // the time fields are hidden. This reads the checkbox rather than isAllDay,
                    // but the two agree at this point because the checkbox was just set from it.
                    if (checkboxAllDay?.isChecked != false) {
                        startTimeText.visibility = View.GONE
                        endTimeText.visibility = View.GONE
                    } else {
                        startTimeText.visibility = View.VISIBLE
                        endTimeText.visibility = View.VISIBLE
                    }
                }

                // #region agent log
                fragment.writeDebugLog("B", "TaskListDialogFragment.kt:642", "UI initialized", mapOf(
                    "textStartDate" to (startDateText != null),
                    "textEndDate" to (endDateText != null),
                    "textReminderDate" to (reminderDateText != null)
                ))
                // #endregion

                // 全天复选框变更事件
                checkboxAllDay?.setOnCheckedChangeListener(CheckedRangeListener(startTimeText, endTimeText, fragment, hasStartDate, hasEndDate, startDateText, endDateText, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week))
                // The start-date clear listener gets the checkbox but not the quick-reminder
                // buttons, whereas the start-date picker below receives both. Likewise, the
                // end-date clear and end-date picker also take hasStartDate and the buttons, and
                // the reminder clear takes hasEndDate.
                btnClearStartDate?.setOnClickListener(RecordClickListener(hasStartDate, startDateText, startTimeText, fragment, checkboxAllDay))
                // 点击开始日期文本
                startDateText?.setOnClickListener(DatePickerClickListener3(checkboxAllDay, startDateText, startTimeText, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week, fragment, hasStartDate))
                // 点击开始时间文本
                startTimeText?.setOnClickListener(PickerClickListener(hasStartDate, fragment, startDateText, startTimeText, 0))
                // 清除结束日期按钮
                btnClearEndDate?.setOnClickListener(DatePickerClickListener4(hasEndDate, endDateText, endTimeText, fragment, checkboxAllDay, hasStartDate, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week))
                // 点击结束日期文本
                endDateText?.setOnClickListener(DatePickerClickListener4(fragment, hasEndDate, hasStartDate, checkboxAllDay, endDateText, endTimeText, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week))
                // 点击结束时间文本
                endTimeText?.setOnClickListener(PickerClickListener(hasEndDate, fragment, endDateText, endTimeText, 1))
                // 快捷按钮点击事件
                btnReminder1Day?.setOnClickListener(AmountClickListener(hasStartDate, hasReminderDate, fragment, reminderDateText, 1))
                // All four quick buttons use one listener class that differs only in the last
                // integer: 1, 2 and 3 for the day buttons and 0 for the one-week button.
                btnReminder2Days?.setOnClickListener(AmountClickListener(hasStartDate, hasReminderDate, fragment, reminderDateText, 2))
                btnReminder3Days?.setOnClickListener(AmountClickListener(hasStartDate, hasReminderDate, fragment, reminderDateText, 3))
                btnReminder1Week?.setOnClickListener(AmountClickListener(hasStartDate, hasReminderDate, fragment, reminderDateText, 0))
                // 清除提醒日期按钮
                btnClearReminderDate?.setOnClickListener(ClearDateListener(hasReminderDate, reminderDateText, fragment, hasEndDate, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week))
                // 点击提醒日期文本
                reminderDateText?.setOnClickListener(ActionClickListener(fragment, 5, hasReminderDate, reminderDateText))

                // The initial enabled state of the four quick-reminder buttons is computed once,
                // from the start date as it stands when the dialog opens. This is called on the
                // fragment class rather than on the instance.
                TaskListDialogFragment.setButtonsEnabled(hasStartDate.element, btnReminder1Day, btnReminder2Days, btnReminder3Days, btnReminder1Week)

                // View.post queues the runnable until the view is attached, so ContentPostRunnable
                // runs only after the dialog shown below has attached its content.
                editText.post(ContentPostRunnable(fragment, editText, 0))

                // The custom title is inflated before the dialog exists. Its close button is wired
                // further down, once there is a dialog to hand to DialogCloseListener.
                val titleView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_title_layout, null)
                titleView.findViewById<TextView>(R.id.dialog_title).text = fragment.getString(R.string.btn_edit)
                titleView.setBackgroundColor(fragment.requireContext().getColor(R.color.background_light))

                // #region agent log
                fragment.writeDebugLog("C", "TaskListDialogFragment.kt:782", "Before creating dialog", mapOf(
                    "context" to (if (fragment.context != null) "valid" else "null")
                ))
                // #endregion

                val editDialog = try {
                    // Building is wrapped so that a detached fragment, whose requireContext
                    // throws, ends the call instead of crashing.
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setCustomTitle(titleView)
                    builder.setView(editView)
                    // Save and Cancel get null listeners; under AlertDialog's default handling, a
                    // click on either still dismisses the dialog. DialogShowListener2 is then
                    // given the dialog, the edit text, the three date cells, the checkbox and the
                    // task.
                    builder.setPositiveButton(fragment.getString(R.string.btn_save), null)
                    builder.setNegativeButton(fragment.getString(R.string.btn_cancel), null)
                    builder.setCancelable(true)
                    builder.create()
                } catch (e: Exception) {
                    // #region agent log
                    fragment.writeDebugLog("C", "TaskListDialogFragment.kt:789", "Dialog creation failed", mapOf(
                        "error" to (e.message ?: "unknown"),
                        "exception" to e.javaClass.simpleName
                    ))
                    // #endregion
                    null
                }
                // Nothing has been assigned to fragment.editDialog yet, so returning here leaves
                // it null.
                if (editDialog == null) {
                    // #region agent log
                    fragment.writeDebugLog("C", "TaskListDialogFragment.kt:806", "Dialog is null, returning", mapOf())
                    // #endregion
                    return Unit
                }

                // #region agent log
                fragment.writeDebugLog("C", "TaskListDialogFragment.kt:816", "Dialog created successfully", mapOf())
                // #endregion
        
        // 对话框显示监听
        editDialog.setOnShowListener(DialogShowListener2(editDialog, fragment, editText, hasStartDate, hasEndDate, hasReminderDate, checkboxAllDay, task))
        // The dialog is stored only after it was created successfully, so the next edit invocation
        // dismisses it at the top.
        fragment.editDialog = editDialog

                // 关闭按钮点击事件
                titleView.findViewById<ImageButton>(R.id.btn_close_dialog)?.setOnClickListener(DialogCloseListener(editDialog, 7))
                // A dismiss listener fires on every dismissal, whichever control or gesture causes
                // it.
                editDialog.setOnDismissListener(DialogDismissListener(fragment, 1))

                // A touch outside the dialog cancels it. A cancel runs the cancel listener and
                // then a dismissal, so DialogDismissListener still runs.
                editDialog.setCanceledOnTouchOutside(true)
                editDialog.setOnCancelListener(NoOpCancelListener())

                // #region agent log
                fragment.writeDebugLog("C", "TaskListDialogFragment.kt:965", "Before dialog.show()", mapOf(
                    "isAdded" to fragment.isAdded,
                    "isResumed" to fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
                    "lifecycleState" to fragment.lifecycle.currentState.toString(),
                    "dialog" to (fragment.editDialog != null)
                ))
                // #endregion
                try {
                    // If show() throws, a short Toast reports the exception message.
                    // fragment.editDialog still refers to the dialog that was never shown.
                    editDialog.show()
                    // #region agent log
                    fragment.writeDebugLog("C", "TaskListDialogFragment.kt:975", "dialog.show() called", mapOf())
                    // #endregion
                } catch (e: Exception) {
                    // #region agent log
                    fragment.writeDebugLog("C", "TaskListDialogFragment.kt:980", "dialog.show() failed", mapOf(
                        "error" to (e.message ?: "unknown"),
                        "exception" to e.javaClass.simpleName
                    ))
                    // #endregion
                    Toast.makeText(fragment.requireContext(), "无法显示编辑对话框: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Both branches finish here with Unit.
        return Unit
    }
}
