/*
 * One click listener serves two unrelated actions chosen by kind, storing every constructor
 * argument untyped and casting it back inside onClick. Kind 0 puts the chosen text into a dropdown
 * and reports it to an optional callback. It then rebuilds the expense type buttons in a layout,
 * passing a callback that forwards later choices. Any other kind opens a date picker seeded from a
 * shared mutable reference and bounded below by an optional minimum date. The picker's result goes
 * to a DatePickerListener that wraps a RecordFilterListener.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.belletec.zhujienote.RecordFragment

import java.util.Calendar

import kotlin.jvm.internal.Ref

/**
 * Callers must pass arguments whose types match the casts of the chosen kind, or onClick throws
 * ClassCastException.
 */
class ClickHandler(target: Any?, text: java.io.Serializable?, handler: Any?, context: Any?, container: View, extra: Any?, kind: Int) : View.OnClickListener {
    val kind: Int = kind
    val target: Any? = target
    val text: java.io.Serializable? = text
    val handler: Any? = handler
    val context: Any? = context
    val container: View = container
    val extra: Any? = extra
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dropdown = target as MaterialAutoCompleteTextView
                val s = text as String
                @Suppress("UNCHECKED_CAST")
                val onSelected = handler as UnaryFunction<String, Any?>?
                val context = context as Context
                val layout = container as LinearLayout
                val list = extra as List<*>
                // Passing false stops the dropdown from filtering its suggestion list on this
                // programmatic text change.
                dropdown.setText((s as CharSequence), false)
                onSelected?.invoke(s)
                setupExpenseTypeButtons(context, layout, list as List<String>, dropdown, s) { onSelected?.invoke(it) }
                return
            }
            else -> {
                val fragment = target as RecordFragment
                @Suppress("UNCHECKED_CAST")
                val selectedRef = text as Ref.ObjectRef<Long?>
                @Suppress("UNCHECKED_CAST")
                val minRef = handler as Ref.ObjectRef<Long?>
                val firstView = context as TextView
                val secondView = container as TextView
                val box = extra as CheckBox
                val selected = selectedRef.element
                val minDate = minRef.element
                val listener = RecordFilterListener(selectedRef, fragment, firstView, secondView, box, 1)
                val instance: Calendar
                // The picker opens on the stored selection when there is one, otherwise on the
                // current date.
                if (selected != null) {
                    instance = Calendar.getInstance()
                    instance.timeInMillis = selected
                } else {
                    instance = Calendar.getInstance()
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog
                // starts on that day.
                val dialog = DatePickerDialog(fragment.requireContext(), DatePickerListener(listener, selected, 1), instance.get(1), instance.get(2), instance.get(5))
                // When a minimum is set, days before it cannot be picked.
                if (minDate != null) {
                    dialog.datePicker.minDate = minDate
                }
                dialog.show()
                return
            }
        }
    }
}
