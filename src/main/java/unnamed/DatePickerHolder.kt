package unnamed

import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Where a start date picked in the task editor goes: the shared date, its two text views, and the
 * reminder shortcuts, which need a start date.
 */
class DatePickerHolder(
    val checkBox: CheckBox?,
    val dateView: TextView,
    val timeView: TextView,
    val button1: MaterialButton?,
    val button2: MaterialButton?,
    val button3: MaterialButton?,
    val button4: MaterialButton?,
    val fragment: TaskListDialogFragment,
    val dateHolder: Ref.ObjectRef<Long?>
) {
    fun invoke(date: Long) {
        dateHolder.element = date
        fragment.bindStartDate(dateView, timeView, date, checkBox?.isChecked ?: true)
        TaskListDialogFragment.setButtonsEnabled(date, button1, button2, button3, button4)
    }
}
