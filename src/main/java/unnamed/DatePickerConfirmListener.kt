package unnamed

import android.app.DatePickerDialog
import android.content.DialogInterface
import java.util.Calendar

/**
 * Confirm button of the start-date picker (kind 1): the picked day keeps the time of day already
 * set, or starts at 00:00 when there was no start date.
 */
class DatePickerConfirmListener(
    val datePicker: DatePickerDialog,
    val kind: Int,
    val holder: DatePickerHolder,
    val calendar: Calendar
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val picker = datePicker.datePicker
        val picked = Calendar.getInstance()
        if (holder.dateHolder.element != null) {
            picked.set(picker.year, picker.month, picker.dayOfMonth,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0)
        } else {
            picked.set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0)
        }
        picked.set(Calendar.MILLISECOND, 0)
        holder.invoke(picked.timeInMillis)
    }
}
