package unnamed

import android.content.DialogInterface
import com.belletec.zhujienote.TaskListDialogFragment

/** The task editor closed, however it closed (kind 1): the list forgets it. */
class DialogDismissListener(val fragment: TaskListDialogFragment, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.editDialog = null
    }
}
