/*
 * Styles an AlertDialog once it is on screen and wires its two buttons. onShow first tints the
 * button panel found in the window's decor view, then colors the positive button and gives it a
 * TaskSaveClickListener built from the dialog, fragment, input field, the three Long refs,
 * checkbox and task, and finally recolors the negative button. Both handlers are set on the button
 * views themselves, which replaces AlertDialog's built-in handling that would otherwise dismiss
 * the dialog on any button click.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import com.belletec.zhujienote.TaskSaveClickListener
import com.belletec.zhujienote.data.Task
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DialogShowListener2(
    val dialog: AlertDialog,
    val fragment: TaskListDialogFragment,
    val inputView: TextInputEditText,
    val ref1: Ref.ObjectRef<Long?>,
    val ref2: Ref.ObjectRef<Long?>,
    val ref3: Ref.ObjectRef<Long?>,
    val checkBox: CheckBox,
    val task: Task
) : DialogInterface.OnShowListener {

    /**
     * Runs after the dialog is shown, when getButton can return the created buttons; a null button
     * is skipped by the safe calls below.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        // 1. 给底部操作栏也上点背景
        try {
            // Any failure while finding or tinting the panel is caught below and only printed, so
            // the button setup still runs.
            val window = dialog.window
            if (window != null) {
                // 查找按钮容器并设置背景色
                val decorView = window.decorView
                if (decorView is ViewGroup) {
                    // 尝试找到 buttonPanel
                    val buttonPanel = TaskListDialogFragment.findButtonPanel(decorView)
                    buttonPanel?.setBackgroundColor(
                        fragment.requireContext().getColor(R.color.background_light))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 2. 获取按钮并美化
        val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        btnPositive?.apply {
            // 2.1 设定背景色 (主题色)
            setBackgroundColor(fragment.requireContext().getColor(R.color.primary_bamboo_green))

            // 文字白色
            setTextColor(fragment.requireContext().getColor(android.R.color.white))

            // A new flag, false at first, is made on each onShow call and handed to the save
            // listener.
            val isValidated = Ref.BooleanRef()

            // The positive button itself (this) is passed in alongside the dialog.
            setOnClickListener(
                TaskSaveClickListener(
                    isValidated,
                    inputView,
                    fragment,
                    ref1,
                    ref2,
                    ref3,
                    checkBox,
                    this,
                    task,
                    dialog
                )
            )
        }
        // 美化 Negative 按钮
        val btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        btnNegative?.apply {
            // 设置为次级文字颜色
            setTextColor(fragment.requireContext().getColor(R.color.text_sub_light))
            // A click on the negative button only dismisses the dialog.
            setOnClickListener { dialog.dismiss() }
        }
    }
}
