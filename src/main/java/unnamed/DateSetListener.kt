package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker

/** Date listener of pickers whose positive button is replaced: the replacement reads the date. */
class DateSetListener : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {}
}
