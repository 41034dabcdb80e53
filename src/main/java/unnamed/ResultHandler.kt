/*
 * Acts as a one-argument callback whose behaviour is fixed by type: 0 stores a picked Long
 * timestamp and shows it as reminder text in a RecordFragment, 1 asks for confirmation before
 * deleting a category, and any other type stores a timestamp and shows it as a task date. The
 * meaning of first, second and view changes with type, and invoke always returns Unit.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.SettingsFragment
import com.belletec.zhujienote.TaskListDialogFragment
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class ResultHandler : UnaryFunction<Any?, Any?> {
    val type: Int
    val first: Any?
    val second: Any?
    val view: View

    constructor(first: Any?, second: Any?, view: View, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.view = view
    }

    /**
     * This constructor always yields type 2, placing the fragment in second and the date TextView
     * in view.
     */
    constructor(dateRef: Ref.ObjectRef<Long?>, dateView: TextView, fragment: TaskListDialogFragment) {
        this.type = 2
        this.first = dateRef
        this.view = dateView
        this.second = fragment
    }

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val dateRef = first as Ref.ObjectRef<Long?>
                val fragment = second as RecordFragment
                val dateView = view as TextView
                // value must be a non-null Long here; a null or any other type throws before the
                // holder changes.
                val date = value as Long
                dateRef.element = date
                fragment.setReminderText(dateView, date)
            }
            1 -> {
                val fragment = first as SettingsFragment
                val list = second as ArrayList<String>
                val recyclerView = view as RecyclerView
                val category = value as String
                // The category name fills the message's format argument; confirming passes the
                // list, name, fragment, view and 0 to CategoryDeleteListener, while cancel has no
                // listener.
                val args: Array<Any> = arrayOf(category)
                val builder = DialogBuilder(fragment.requireContext())
                val title = fragment.getString(R.string.dialog_title_delete_category)
                builder.setTitle(title)
                builder.setMessage(fragment.getString(R.string.dialog_message_delete_category, *args))
                builder.setPositiveButton(
                    fragment.getString(R.string.btn_delete),
                    CategoryDeleteListener(list, category, fragment, recyclerView, 0)
                )
                builder.setNegativeButton(fragment.getString(R.string.btn_cancel), null)
                builder.show()
            }
            else -> {
                val dateRef = first as Ref.ObjectRef<Long?>
                val dateView = view as TextView
                val fragment = second as TaskListDialogFragment
                val date = value as Long
                dateRef.element = date
                fragment.setTaskDate(dateView, date)
            }
        }
        return Unit
    }
}
