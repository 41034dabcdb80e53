package unnamed

import android.widget.TextView
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Takes the time picked in the task editor: kind 0 the start, kind 1 the end. A picked time shows
 * both date and time.
 */
class TimePickedCallback(
    val dateRef: Ref.ObjectRef<Long?>,
    val dateView: TextView,
    val timeView: TextView,
    val fragment: TaskListDialogFragment,
    val kind: Int
) {
    fun invoke(value: Long) {
        dateRef.element = value
        if (kind == 0) {
            fragment.bindStartDate(dateView, timeView, value, false)
        } else {
            fragment.bindEndDate(dateView, timeView, value, false)
        }
    }
}
