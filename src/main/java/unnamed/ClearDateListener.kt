/*
 * Click handler that clears the start date held in a shared Ref and blanks the reminder text
 * through the fragment. It then recomputes which of the four buttons are enabled, using the end
 * date.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref

class ClearDateListener(
    private val startDate: Ref.ObjectRef<Long?>,
    private val dateText: TextView?,
    private val fragment: TaskListDialogFragment,
    private val endDate: Ref.ObjectRef<Long?>,
    private val button1: MaterialButton,
    private val button2: MaterialButton,
    private val button3: MaterialButton,
    private val button4: MaterialButton
) : View.OnClickListener {
    override fun onClick(view: View) {
        startDate.element = null
        // Skipped when dateText is null; the buttons are still updated.
        dateText?.let { fragment.setReminderText(it, null) }
        // Reads endDate.element at click time, so it sees any change made elsewhere through the
        // same Ref.
        TaskListDialogFragment.setButtonsEnabled(
            endDate.element, button1,
            button2, button3, button4
        )
    }
}
