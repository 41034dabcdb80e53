/*
 * Clears or picks the dates shown in start and end date fields, either in a record screen or in a
 * task list dialog, with the integer key choosing the action. Keys 0 and 2 empty the shared date
 * holder and rebind the start or end field with no date. Key 1 opens a date picker seeded from the
 * holder. Any other key clears the holder and rebinds the dialog's start field. Each rebind
 * receives the checkbox's checked state, or true when there is no checkbox.
 */
package unnamed

import android.app.DatePickerDialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.TaskListDialogFragment
import java.util.Calendar
import kotlin.jvm.internal.Ref

class RecordClickListener : View.OnClickListener {
    val key: Int
    val fragment: Fragment
    val dateRef: Ref.ObjectRef<Long?>
    val start: TextView?
    val end: TextView?
    val startView: CheckBox?

    constructor(
        dateRef: Ref.ObjectRef<Long?>,
        start: TextView?,
        end: TextView?,
        fragment: TaskListDialogFragment,
        startView: CheckBox?
    ) {
        // This is the task dialog form: key 3 reaches the else branch, the only branch that casts
        // to TaskListDialogFragment.
        this.key = 3
        this.dateRef = dateRef
        this.start = start
        this.end = end
        this.fragment = fragment
        this.startView = startView
    }

    constructor(
        dateRef: Ref.ObjectRef<Long?>,
        fragment: RecordFragment,
        start: TextView?,
        end: TextView?,
        startView: CheckBox?,
        key: Int
    ) {
        // The caller chooses the key here; with a RecordFragment, only keys 0, 1 and 2 pass their
        // casts.
        this.key = key
        this.dateRef = dateRef
        this.fragment = fragment
        this.start = start
        this.end = end
        this.startView = startView
    }

    constructor(
        fragment: RecordFragment,
        dateRef: Ref.ObjectRef<Long?>,
        start: TextView?,
        end: TextView?,
        startView: CheckBox?
    ) {
        // This form is fixed to the picker branch.
        this.key = 1
        this.fragment = fragment
        this.dateRef = dateRef
        this.start = start
        this.end = end
        this.startView = startView
    }

    override fun onClick(view: View) {
        // A missing checkbox counts as checked.
        val checked = startView?.isChecked ?: true
        when (key) {
            0 -> {
                val recordFragment = fragment as RecordFragment
                dateRef.element = null
                recordFragment.bindStartDate(start, end, null, checked)
            }
            1 -> {
                val recordFragment = fragment as RecordFragment
                val currentDate = dateRef.element
                // DateSetListener, wrapped around this callback, becomes the dialog's date-set
                // listener; the callback receives the holder, both fields and the checkbox.
                val callback = RecordDateCallback(dateRef, recordFragment, start, end, startView, 0)
                val calendar = Calendar.getInstance()
                // Without a stored date the picker opens on today.
                if (currentDate != null) {
                    calendar.timeInMillis = currentDate
                }
                val datePickerDialog = DatePickerDialog(
                    recordFragment.requireContext(),
                    DateSetListener(callback, currentDate, 0),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
            2 -> {
                val recordFragment = fragment as RecordFragment
                dateRef.element = null
                recordFragment.bindEndDate(start, end, null, checked)
            }
            else -> {
                val dialogFragment = fragment as TaskListDialogFragment
                dateRef.element = null
                // Both views must be present. Otherwise the holder is still cleared, but nothing
                // is rebound.
                if (start != null && end != null) {
                    dialogFragment.bindStartDate(start, end, null, checked)
                }
            }
        }
    }
}
