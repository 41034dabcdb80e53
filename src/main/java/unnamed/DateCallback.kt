package unnamed

import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Takes the end date confirmed in the task editor (EndDateClickListener). dateRef is the end date,
 * otherRef the start date, which the reminder shortcuts follow.
 */
class DateCallback(
    val fragment: TaskListDialogFragment,
    val dateRef: Ref.ObjectRef<Long?>,
    val otherRef: Ref.ObjectRef<Long?>,
    val checkBox: CheckBox?,
    val dateText: TextView?,
    val timeText: TextView?,
    val button1: MaterialButton?,
    val button2: MaterialButton?,
    val button3: MaterialButton?,
    val button4: MaterialButton?
) {
    fun invoke(value: Long) {
        dateRef.element = value
        if (dateText != null && timeText != null) {
            fragment.bindEndDate(dateText, timeText, value, checkBox?.isChecked ?: true)
        }
        TaskListDialogFragment.setButtonsEnabled(otherRef.element, button1, button2, button3, button4)
    }
}
