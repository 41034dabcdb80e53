package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.belletec.zhujienote.TaskListDialogFragment

/** Posted once the edit dialog's content field is laid out: shows the keyboard for it (kind 0). */
class ContentPostRunnable(
    val fragment: TaskListDialogFragment,
    val editText: EditText,
    val kind: Int
) : Runnable {
    override fun run() {
        // The fragment may be gone by the time this runs.
        val context = fragment.context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
