/*
 * Sets a task date a fixed number of days back from the selected date when clicked: type 0 uses 7,
 * 1 uses 1, 2 uses 2 and any other value 3. It passes that count and the selected date to
 * dialog.startOfDayDaysAgo, stores the result in taskDateMillis and shows it on the button if
 * there is one. Nothing changes while no date is selected.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

class AmountClickListener(
    val selectedDateMillis: Ref.ObjectRef<Long?>,
    val taskDateMillis: Ref.ObjectRef<Long?>,
    val dialog: TaskListDialogFragment,
    val button: TextView?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val type = type
        val day = when (type) {
            0 -> 7
            1 -> 1
            2 -> 2
            else -> 3
        }
        val dateMillis = selectedDateMillis.element
        if (dateMillis != null) {
            val millis = dialog.startOfDayDaysAgo(day, dateMillis)
            taskDateMillis.element = millis
            if (button != null) {
                dialog.setReminderText(button, millis)
            }
        }
    }
}
