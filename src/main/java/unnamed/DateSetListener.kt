package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

/**
 * Date listener of pickers whose positive button is replaced: the replacement reads the date. The
 * callback form (task editor of the record page, kind 0 start and 1 end) hands on the picked day,
 * keeping the time of day of the current date, or 00:00 when there is none.
 */
class DateSetListener() : DatePickerDialog.OnDateSetListener {
    private var callback: UnaryFunction<Long, *>? = null
    private var current: Long? = null
    private var kind = 0

    constructor(callback: UnaryFunction<Long, *>, current: Long?, kind: Int) : this() {
        this.callback = callback
        this.current = current
        this.kind = kind
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val onPicked = callback ?: return
        val picked = Calendar.getInstance()
        val time = current
        if (time != null) picked.timeInMillis = time
        else picked.set(year, month, dayOfMonth, 0, 0, 0)
        picked.set(year, month, dayOfMonth)
        picked.set(Calendar.MILLISECOND, 0)
        onPicked.invoke(picked.timeInMillis)
    }
}
