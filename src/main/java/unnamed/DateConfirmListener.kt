package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.belletec.zhujienote.AddRecordFragment
import java.util.Calendar

/**
 * Positive button of date pickers: takes the picked date, asks for the time (seeded from calendar)
 * and stores the result as the start (kind 0) or end (kind 1) of the record being added, or, in the
 * callback form (task editor's reminder), hands it to callback.
 */
class DateConfirmListener @JvmOverloads constructor(
    private val datePickerDialog: DatePickerDialog,
    private val calendar: Calendar,
    private val fragment: Fragment,
    private val kind: Int,
    private val callback: UnaryFunction<Any?, Any?>? = null
) : DialogInterface.OnClickListener {
    constructor(datePickerDialog: DatePickerDialog, calendar: Calendar, fragment: Fragment, callback: UnaryFunction<Any?, Any?>, kind: Int) :
        this(datePickerDialog, calendar, fragment, kind, callback)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val picker = datePickerDialog.datePicker
        val picked = Calendar.getInstance().apply {
            timeInMillis = calendar.timeInMillis
            set(picker.year, picker.month, picker.dayOfMonth)
        }
        TimePickerDialog(fragment.requireContext(), { _, hour, minute ->
            picked.set(Calendar.HOUR_OF_DAY, hour)
            picked.set(Calendar.MINUTE, minute)
            picked.set(Calendar.SECOND, 0)
            picked.set(Calendar.MILLISECOND, 0)
            if (callback != null) callback.invoke(picked.timeInMillis) else {
                val fragment = fragment as AddRecordFragment
                if (kind == 0) fragment.startCalendar = picked else fragment.endCalendar = picked
                fragment.updateStartTimeField()
                fragment.updateEndTimeField()
                fragment.updateDurationHint()
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show()
    }
}
