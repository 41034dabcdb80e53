package unnamed

import android.view.View
import android.widget.TextView
import com.belletec.zhujienote.RecordFragment
import kotlin.jvm.internal.Ref

/**
 * Reminder shortcut of the record page's task editor (AmountClickListener's twin): the reminder is
 * set to midnight 1, 2 or 3 days (type 1, 2, other) or a week (type 0) before the start date.
 */
class DateShiftClickListener(
    val startDate: Ref.ObjectRef<Long?>,
    val reminderDate: Ref.ObjectRef<Long?>,
    val fragment: RecordFragment,
    val reminderText: TextView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val days = when (type) { 0 -> 7; 1 -> 1; 2 -> 2; else -> 3 }
        // With no start date nothing changes.
        val start = startDate.element ?: return
        reminderDate.element = fragment.startOfDayDaysAgo(days, start)
        fragment.setReminderText(reminderText, reminderDate.element)
    }
}
