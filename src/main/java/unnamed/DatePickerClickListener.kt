/*
 * Click handler with two modes, and the mode is fixed by the constructor that is called. Kind 0
 * clears the shared date Ref and blanks the reminder text. Any other kind opens a DatePickerDialog
 * preset to the stored date, or to today when none is stored. The dialog callback is a
 * DateSetHandler that wraps a ResultHandler sharing the same Ref and TextView, so the picked date
 * reaches the same state that kind 0 clears.
 */
package unnamed

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.belletec.zhujienote.RecordFragment
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickerClickListener: View.OnClickListener {

    private val dateRef: Ref.ObjectRef<Long?>
    private val dateText: TextView
    private val fragment: RecordFragment
    private val kind: Int

    /**
     * Putting the fragment first selects kind 1, the date-picker mode.
     */
    constructor(fragment: RecordFragment, dateRef: Ref.ObjectRef<Long?>, dateText: TextView) {
        this.kind = 1
        this.fragment = fragment
        this.dateRef = dateRef
        this.dateText = dateText
    }

    /**
     * Putting the Ref first selects kind 0, the clear mode.
     */
    constructor(dateRef: Ref.ObjectRef<Long?>, fragment: RecordFragment, dateText: TextView) {
        this.kind = 0
        this.dateRef = dateRef
        this.fragment = fragment
        this.dateText = dateText
    }

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                dateRef.element = null
                fragment.setReminderText(dateText, null)
            }
            else -> {
                val element = dateRef.element

                val onDateSet = ResultHandler(dateRef, fragment, dateText, 0)
                // Uses the stored millis when present, so the dialog opens on that day; a null Ref
                // falls back to the current date and time.
                val instance: Calendar =
                    if (element != null) {
                        val instance = Calendar.getInstance()
                        instance.timeInMillis = element
                        instance
                    } else {
                        Calendar.getInstance()
                    }

                // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
                DatePickerDialog(
                    fragment.requireContext(), DateSetHandler(fragment, instance, onDateSet),
                    instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH]
                ).show()
            }
        }
    }


}
