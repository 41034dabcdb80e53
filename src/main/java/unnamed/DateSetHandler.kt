package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import com.belletec.zhujienote.RecordFragment
import java.util.Calendar

/**
 * Reminder date picker of the record page's task editor: the picked day is followed by a time
 * picker (seeded from calendar), and the result goes to onDateSet.
 */
class DateSetHandler(
    val fragment: RecordFragment,
    val calendar: Calendar,
    val onDateSet: UnaryFunction<Any?, Any?>
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(year, month, dayOfMonth)
        TimePickerDialog(fragment.requireContext(), { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            onDateSet.invoke(calendar.timeInMillis)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }
}
