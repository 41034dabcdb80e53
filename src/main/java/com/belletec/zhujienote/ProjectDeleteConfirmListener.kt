/*
 * Confirm-button handler for the project detail screen's delete dialogs, where the mode fixed at
 * construction picks what is deleted. Mode 0 deletes the project, 1 deletes the selected expenses,
 * and any other value deletes the selected records. The deletion runs in the fragment's lifecycle
 * scope, and the pressed button is not checked.
 */
package com.belletec.zhujienote

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProjectDeleteConfirmListener(
    private val fragment: ProjectDetailFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (mode) {
            0 -> fragment.lifecycleScope.launch { fragment.deleteProject() }
            1 -> fragment.lifecycleScope.launch { fragment.deleteSelectedExpenses() }
            else -> fragment.lifecycleScope.launch { fragment.deleteSelectedRecords() }
        }
    }
}
