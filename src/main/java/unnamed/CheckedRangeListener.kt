/*
 * Handles the all-day box of the task edit dialog. It toggles both time fields, has the fragment
 * redraw the start and end dates in the matching mode, and refreshes four reminder shortcut
 * buttons from the start date. The dates are read from shared Ref holders on each toggle, so
 * values that other code has stored there are picked up.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

/**
 * The edit dialog's all-day box: all-day hides the two time fields and shows the dates alone;
 * otherwise the times come back. The reminder shortcuts follow the start date.
 */
class CheckedRangeListener(
    val startTimeText: TextView?,
    val endTimeText: TextView?,
    val fragment: TaskListDialogFragment,
    val startDate: Ref.ObjectRef<Long?>,
    val endDate: Ref.ObjectRef<Long?>,
    val startDateText: TextView?,
    val endDateText: TextView?,
    val button1: MaterialButton?,
    val button2: MaterialButton?,
    val button3: MaterialButton?,
    val button4: MaterialButton?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val visibility = if (isChecked) View.GONE else View.VISIBLE
        startTimeText?.visibility = visibility
        endTimeText?.visibility = visibility
        // Each side is redrawn only when both its date and time views exist. A missing view skips
        // that side without error.
        if (startDateText != null && startTimeText != null) {
            // startDate.element may be null and is passed along as is, together with the new
            // all-day flag.
            fragment.bindStartDate(startDateText, startTimeText, startDate.element, isChecked)
        }
        if (endDateText != null && endTimeText != null) {
            fragment.bindEndDate(endDateText, endTimeText, endDate.element, isChecked)
        }
        // Runs on every toggle, whichever views were null, using the start date's current value.
        TaskListDialogFragment.setButtonsEnabled(startDate.element, button1, button2, button3, button4)
    }
}
