/*
 * Runs one RecordFragment callback chosen by memberReferenceKind and casts value to the type that
 * kind expects. Kind 0 sets a picked date to midnight, stores it, realigns the shown month when
 * the pick is today, and reloads records and tasks. Kind 1 adopts a new shown month and reloads
 * records and day dots. Kinds 2 and 6 open record detail; kinds 3 to 5 and 7 to 9 read the
 * fragment's caches with defaults. Every other kind opens a task dialog, which keeps its dates in
 * refs shared by its listeners and is read-only for completed tasks.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.loadDatesWithRecords
import com.belletec.zhujienote.loadRecords
import com.belletec.zhujienote.loadTasksForSelectedDate
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.view.CustomCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Each instance serves one fragment and one kind; a value of the wrong type for that kind throws
 * ClassCastException from the casts below.
 */
class RecordFragmentCallback(
    val fragment: RecordFragment,
    val memberReferenceKind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val fragment = fragment
        when (memberReferenceKind) {
            0 -> {
                val selectedDate: Calendar = value as Calendar

                // A copy is normalized so that the caller's Calendar is not changed.
                var selectedCal: Calendar = Calendar.getInstance()
                selectedCal.setTimeInMillis(selectedDate.getTimeInMillis())
                // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so a
                // pick at 15:42:10.500 becomes 00:00:00.000 of the same day.
                selectedCal.set(11, 0)
                selectedCal.set(12, 0)
                selectedCal.set(13, 0)
                selectedCal.set(14, 0)
                fragment.selectedDayMillis = selectedCal.getTimeInMillis()

                // Today's midnight is built the same way for the same-day check below.
                var today: Calendar = Calendar.getInstance()
                today.set(11, 0)
                today.set(12, 0)
                today.set(13, 0)
                today.set(14, 0)
                if (RecordFragment.isSameDay(fragment.selectedDayMillis, today.getTimeInMillis())) {
                    // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the shown month moves
                    // to the first day of today's month before the view and header are updated.
                    fragment.calendar.set(1, today.get(1))
                    fragment.calendar.set(2, today.get(2))
                    fragment.calendar.set(5, 1)

                    (fragment.binding.calendarView as CustomCalendarView).setYearMonth(
                        fragment.calendar.get(1),
                        fragment.calendar.get(2)
                    )
                    fragment.updateHeader()
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                    // that lifecycle is destroyed.
                    fragment.lifecycleScope.launch { fragment.loadDatesWithRecords() }
                }

                // selectedDate receives the same midnight value as selectedDayMillis.
                fragment.selectedDate = fragment.selectedDayMillis

                val calendarView = fragment.binding.calendarView
                // If selectedDate does not hold a Number, the view is given null instead of a
                // Calendar.
                val selectedDateNumber = fragment.selectedDate as? Number
                val targetCalendar: Calendar? =
                    if (selectedDateNumber != null) {
                        val millis = selectedDateNumber.toLong()
                        val cal = Calendar.getInstance()
                        cal.setTimeInMillis(millis)
                        cal
                    } else {
                        null
                    }
                (calendarView as CustomCalendarView).setSelectedDate(targetCalendar)
                // Records load before tasks, in that order, within one coroutine.
                fragment.lifecycleScope.launch {
                    fragment.loadRecords()
                    fragment.loadTasksForSelectedDate()
                }
                return Unit
            }
            1 -> {
                val changedCalendar: Calendar = value as Calendar
                // A clone is stored, so later changes to the Calendar that was passed in do not
                // reach fragment.calendar.
                val newCalendar = changedCalendar.clone() as Calendar
                fragment.calendar = newCalendar
                fragment.updateHeader()
                fragment.lifecycleScope.launch {
                    fragment.loadRecords()
                    // The dots are day numbers of the month shown, so they are reloaded with it.
                    fragment.loadDatesWithRecords()
                }
                return Unit
            }
            2 -> {
                val record: TimeRecord = value as TimeRecord
                val bundle = Bundle()
                // The record's id is passed under the "recordId" key.
                bundle.putLong("recordId", record.id)
                NavigationHelper.getNavController(fragment).navigate(
                    R.id.action_navigation_record_to_recordDetailFragment,
                    bundle,
                    null
                )
                return Unit
            }
            3 -> {
                val record: TimeRecord = value as TimeRecord
                // A missing id yields 0.0; a cached value that is not a Double throws
                // ClassCastException.
                return (fragment.recordCache.get(record.id) as Double?) ?: 0.0
            }
            4 -> {
                val task: TimeRecord = value as TimeRecord
                // This is the same lookup against taskCache, and the value is still cast to
                // TimeRecord.
                return (fragment.taskCache.get(task.id) as Double?) ?: 0.0
            }
            5 -> {
                val record: TimeRecord = value as TimeRecord
                // A missing id yields an empty string.
                return fragment.dateCache.get(record.id) as String? ?: ""
            }
            6 -> {
                // This is the same navigation as kind 2.
                val expense: TimeRecord = value as TimeRecord
                val bundle = Bundle()
                bundle.putLong("recordId", expense.id)
                NavigationHelper.getNavController(fragment).navigate(
                    R.id.action_navigation_record_to_recordDetailFragment,
                    bundle,
                    null
                )
                return Unit
            }
            7 -> {
                val target: TimeRecord = value as TimeRecord
                // Kinds 7 to 9 repeat the lookups of kinds 3 to 5.
                return (fragment.recordCache.get(target.id) as Double?) ?: 0.0
            }
            8 -> {
                val target: TimeRecord = value as TimeRecord
                return (fragment.taskCache.get(target.id) as Double?) ?: 0.0
            }
            9 -> {
                val target: TimeRecord = value as TimeRecord
                return fragment.dateCache.get(target.id) as String? ?: ""
            }
        }
        // Any kind not matched above, negative ones included, lands here and requires a Task.
        val task = value as Task

        // The view is inflated with no parent, and the dialog built below hosts it.
        val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_edit_task, null)
        val editTaskContent: TextInputEditText? = dialogView.findViewById(R.id.edit_task_content)
        val checkboxAllDay: CheckBox? = dialogView.findViewById(R.id.checkbox_all_day)
        // The date, time and reminder TextViews are declared non-null, so the layout must contain
        // them or this assignment throws; the nullable views may be absent.
        val textStartDate: TextView = dialogView.findViewById(R.id.text_start_date)
        val btnClearStartDate: ImageView? = dialogView.findViewById(R.id.btn_clear_start_date)
        val textStartTime: TextView = dialogView.findViewById(R.id.text_start_time)
        val textEndDate: TextView = dialogView.findViewById(R.id.text_end_date)
        val btnClearEndDate: ImageView? = dialogView.findViewById(R.id.btn_clear_end_date)
        val textEndTime: TextView = dialogView.findViewById(R.id.text_end_time)
        val textReminderDate: TextView = dialogView.findViewById(R.id.text_reminder_date)
        val btnClearReminderDate: ImageView? = dialogView.findViewById(R.id.btn_clear_reminder_date)
        val btnReminder1Day: MaterialButton? = dialogView.findViewById(R.id.btn_reminder_1_day)
        val btnReminder2Days: MaterialButton? = dialogView.findViewById(R.id.btn_reminder_2_days)
        val btnReminder3Days: MaterialButton? = dialogView.findViewById(R.id.btn_reminder_3_days)
        val btnReminder1Week: MaterialButton? = dialogView.findViewById(R.id.btn_reminder_1_week)

        if (editTaskContent != null) {
            editTaskContent.setText(task.content)
        }

        // The dates are boxed so that the click listeners and DialogShowListener share the same
        // start, end and reminder values and see each other's changes.
        val startDate = Ref.ObjectRef<Long?>().apply {
            element = task.startDate
        }
        val endDate = Ref.ObjectRef<Long?>().apply {
            element = task.endDate
        }
        val reminderDate = Ref.ObjectRef<Long?>().apply {
            element = task.reminderDate
        }

        val startElement = startDate.element
        val endElement = endDate.element
        // The task counts as all-day when either date is missing, or when start is at 00:00:00 and
        // end at 23:59:59, ignoring milliseconds; a start of 09:00 and an end of 17:30 give false.
        var isAllDay =
            if (startElement == null || endElement == null) {
                true
            } else {
                val startMillis: Long = startElement
                val endMillis: Long = endElement
                val startCal = Calendar.getInstance().apply { setTimeInMillis(startMillis) }
                val endCal = Calendar.getInstance().apply { setTimeInMillis(endMillis) }
                if (startCal.get(11) == 0 &&
                    startCal.get(12) == 0 &&
                    startCal.get(13) == 0 &&
                    endCal.get(11) == 23 &&
                    endCal.get(12) == 59 &&
                    endCal.get(13) == 59
                ) {
                    true
                } else {
                    false
                }
            }

        if (checkboxAllDay != null) {
            checkboxAllDay.setChecked(isAllDay)
        }
        // Both bind calls receive isAllDay, which is computed before the checkbox can change.
        fragment.bindStartDate(textStartDate, textStartTime, startDate.element, isAllDay)
        fragment.bindEndDate(textEndDate, textEndTime, endDate.element, isAllDay)
        fragment.setReminderText(textReminderDate, reminderDate.element)

        // With the checkbox present, this follows the isAllDay value set just above; without it,
        // the time fields are always hidden.
        if (checkboxAllDay == null || checkboxAllDay.isChecked()) {
            textStartTime.setVisibility(View.GONE)
            textEndTime.setVisibility(View.GONE)
        } else {
            textStartTime.setVisibility(View.VISIBLE)
            textEndTime.setVisibility(View.VISIBLE)
        }

        val isCompleted = task.isCompleted
        // Completed tasks are read-only: inputs are disabled, clear buttons are hidden and made
        // unclickable, and none of the listeners in the else branch are attached.
        if (isCompleted) {
            if (editTaskContent != null) {
                editTaskContent.setEnabled(false)
            }
            if (checkboxAllDay != null) {
                checkboxAllDay.setEnabled(false)
            }
            textStartDate.setClickable(false)
            textStartDate.setFocusable(false)
            if (btnClearStartDate != null) {
                btnClearStartDate.setClickable(false)
            }
            if (btnClearStartDate != null) {
                btnClearStartDate.setVisibility(View.GONE)
            }
            textStartTime.setClickable(false)
            textStartTime.setFocusable(false)
            textEndDate.setClickable(false)
            textEndDate.setFocusable(false)
            if (btnClearEndDate != null) {
                btnClearEndDate.setClickable(false)
            }
            if (btnClearEndDate != null) {
                btnClearEndDate.setVisibility(View.GONE)
            }
            textEndTime.setClickable(false)
            textEndTime.setFocusable(false)
            textReminderDate.setClickable(false)
            textReminderDate.setFocusable(false)
            if (btnClearReminderDate != null) {
                btnClearReminderDate.setClickable(false)
            }
            if (btnClearReminderDate != null) {
                btnClearReminderDate.setVisibility(View.GONE)
            }
            if (btnReminder1Day != null) {
                btnReminder1Day.setEnabled(false)
            }
            if (btnReminder2Days != null) {
                btnReminder2Days.setEnabled(false)
            }
            if (btnReminder3Days != null) {
                btnReminder3Days.setEnabled(false)
            }
            if (btnReminder1Week != null) {
                btnReminder1Week.setEnabled(false)
            }

            val completedDateStr =
                if (task.completedAt != null) {
                    // completedAt is formatted in the device locale with a Chinese date pattern; a
                    // null completedAt shows a fixed placeholder text.
                    SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(task.completedAt)
                } else {
                    "未设置"
                }

            // The completed-date card is added only when the dialog view has a ViewGroup as its
            // first child; otherwise it is skipped. Inflation errors are only logged.
            val scrollView = (dialogView as? ViewGroup)?.getChildAt(0) as? ViewGroup
            if (scrollView != null) {
                try {
                    // The parent is passed so that the card gets its layout params, but
                    // attachToRoot is false and the card is added explicitly below.
                    val completedDateCard = LayoutInflater.from(fragment.requireContext()).inflate(
                        R.layout.dialog_edit_task_completed_date,
                        scrollView,
                        false
                    )
                    completedDateCard.findViewById<TextView>(R.id.text_completed_date)
                        .setText(completedDateStr)
                    scrollView.addView(completedDateCard)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Only editable tasks get listeners. The start and end clear buttons use
            // RecordClickListener with the arguments 0 and 2, and the start text uses another
            // RecordClickListener constructor.
            checkboxAllDay?.setOnCheckedChangeListener(AllDayCheckListener(fragment, textStartTime, textEndTime))
            btnClearStartDate?.setOnClickListener(
                RecordClickListener(startDate, fragment, textStartDate, textStartTime, checkboxAllDay, 0)
            )
            textStartDate.setOnClickListener(
                RecordClickListener(fragment, startDate, textStartDate, textStartTime, checkboxAllDay)
            )
            btnClearEndDate?.setOnClickListener(
                RecordClickListener(
                    endDate,
                    fragment,
                    textEndDate,
                    textEndTime,
                    checkboxAllDay,
                    2
                )
            )
            // The end-date listener also receives the start-date ref.
            textEndDate.setOnClickListener(
                DateRangeClickListener(
                    fragment,
                    endDate,
                    startDate,
                    textEndDate,
                    textEndTime,
                    checkboxAllDay,
                    1
                )
            )
            btnClearReminderDate?.setOnClickListener(
                DatePickerClickListener(reminderDate, fragment, textReminderDate)
            )
            textReminderDate.setOnClickListener(
                DatePickerClickListener(fragment, reminderDate, textReminderDate)
            )
            // The four reminder buttons share one listener type; each gets the start and reminder
            // refs, and they differ only in the last argument (1, 2, 3, 0).
            btnReminder1Day?.setOnClickListener(
                DateShiftClickListener(startDate, reminderDate, fragment, textReminderDate, 1)
            )
            btnReminder2Days?.setOnClickListener(
                DateShiftClickListener(startDate, reminderDate, fragment, textReminderDate, 2)
            )
            btnReminder3Days?.setOnClickListener(
                DateShiftClickListener(startDate, reminderDate, fragment, textReminderDate, 3)
            )
            btnReminder1Week?.setOnClickListener(
                DateShiftClickListener(startDate, reminderDate, fragment, textReminderDate, 0)
            )
        }

        // Completed tasks get a details title and a confirm button, and null is passed as the
        // negative button text.
        val title = if (isCompleted) "任务详情" else "编辑任务"
        val dialog =
            DialogBuilder(fragment.requireContext())
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(if (isCompleted) "确定" else "保存", null)
                .setNegativeButton(if (isCompleted) null else "取消", null)
                .setCancelable(true)
                .create()
        // The positive button is created without a listener; the dialog, the content field, the
        // three date refs and the task are handed to DialogShowListener for when the dialog is
        // shown.
        dialog.setOnShowListener(
            DialogShowListener(
                dialog,
                isCompleted,
                editTaskContent,
                fragment,
                startDate,
                endDate,
                reminderDate,
                task
            )
        )
        dialog.show()
        return Unit
    }
}
