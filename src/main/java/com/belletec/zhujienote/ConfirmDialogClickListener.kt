/*
 * Deletes an item when a confirmation dialog button is clicked. Type 0 treats the fragment as a
 * TaskListDialogFragment and the item as a Task. Any other type treats them as a
 * TemplateManagementFragment and a ReportTemplate. The button id is ignored, and the deletion runs
 * in the fragment's lifecycleScope.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.Task
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(
    val fragment: androidx.fragment.app.Fragment,
    val item: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        when (type) {
            0 -> {
                fragment as TaskListDialogFragment
                val task = item as Task
                fragment.lifecycleScope.launch {
                    deleteTask(task, fragment)
                }
            }
            else -> {
                fragment as TemplateManagementFragment
                val template = item as ReportTemplate
                fragment.lifecycleScope.launch {
                    fragment.deleteTemplate(template)
                }
            }
        }
    }
}
