/*
 * Handles a picked date given as a Long: it stores the value in the shared selectedDate reference,
 * then passes it to the fragment's start or end binding. Mode 0 binds the start date, and every
 * other mode binds the end date. A null checkBox counts as checked, so true is passed in that
 * case.
 */
package unnamed

import android.widget.CheckBox
import android.widget.TextView
import com.belletec.zhujienote.RecordFragment
import kotlin.jvm.internal.Ref
import kotlin.Unit

class RecordFilterListener(
    val selectedDate: Ref.ObjectRef<Long?>,
    val fragment: RecordFragment,
    val startView: TextView?,
    val endView: TextView?,
    val checkBox: CheckBox?,
    val mode: Int
) : UnaryFunction<Long, Unit> {
    override operator fun invoke(value: Long): Unit {
        when (mode) {
            0 -> {
                selectedDate.element = value
                fragment.bindStartDate(startView, endView, value, checkBox?.isChecked ?: true)
            }

            else -> {
                selectedDate.element = value
                fragment.bindEndDate(startView, endView, value, checkBox?.isChecked ?: true)
            }
        }
        return Unit
    }
}
