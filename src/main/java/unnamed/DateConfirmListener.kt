package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.belletec.zhujienote.AddRecordFragment
import java.util.Calendar

/**
 * Positive button of a date picker whose own date listener does nothing. With a callback (the task
 * editor's dates) the picked day, at calendar's time of day, goes to the callback. Without one (the
 * add-record pickers) it asks for the time, seeded from calendar, and stores the result as the
 * record's start (kind 0) or end (kind 1).
 */
class DateConfirmListener(
    private val datePickerDialog: DatePickerDialog,
    private val calendar: Calendar,
    private val fragment: Fragment,
    private val callback: UnaryFunction<Any?, Any?>?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    constructor(datePickerDialog: DatePickerDialog, calendar: Calendar, fragment: AddRecordFragment, kind: Int) :
        this(datePickerDialog, calendar, fragment, null, kind)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val picker = datePickerDialog.datePicker
        val picked = Calendar.getInstance().apply {
            timeInMillis = calendar.timeInMillis
            set(picker.year, picker.month, picker.dayOfMonth)
        }
        if (callback != null) {
            callback.invoke(picked.timeInMillis)
            return
        }
        val fragment = fragment as AddRecordFragment
        TimePickerDialog(fragment.requireContext(), { _, hour, minute ->
            picked.set(Calendar.HOUR_OF_DAY, hour)
            picked.set(Calendar.MINUTE, minute)
            picked.set(Calendar.SECOND, 0)
            picked.set(Calendar.MILLISECOND, 0)
            if (kind == 0) fragment.startCalendar = picked else fragment.endCalendar = picked
            fragment.updateStartTimeField()
            fragment.updateEndTimeField()
            fragment.updateDurationHint()
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show()
    }
}
