package unnamed

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecordFragment
import com.belletec.zhujienote.TaskSaveClickListener2
import com.belletec.zhujienote.data.Task
import kotlin.jvm.internal.Ref

/**
 * The calendar day list's task editor is shown: save goes through TaskSaveClickListener2, which
 * closes the dialog only once the task is valid. A completed task is read-only and its button only
 * closes.
 */
class DialogShowListener(
    val dialog: AlertDialog,
    val isCompleted: Boolean,
    val inputView: TextInputEditText?,
    val fragment: RecordFragment,
    val startDate: Ref.ObjectRef<Long?>,
    val endDate: Ref.ObjectRef<Long?>,
    val reminderDate: Ref.ObjectRef<Long?>,
    val task: Task
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE) ?: return
        positive.setTextColor(fragment.requireContext().getColor(R.color.primary_bamboo_green))
        if (isCompleted) {
            positive.setOnClickListener { dialog.dismiss() }
        } else {
            positive.setOnClickListener(
                TaskSaveClickListener2(inputView, fragment, startDate, endDate, reminderDate, task, dialog)
            )
        }
    }
}
