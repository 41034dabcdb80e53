/*
 * Closes the progress dialog of a finished manual backup and reports the outcome. A failure shows
 * the failed title with the message. A success with a path has a readable location resolved on the
 * IO dispatcher before it is shown, and a success without a path shows the message under the
 * success title.
 */
package com.belletec.zhujienote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import unnamed.AppDialogBuilder

class OnBackupComplete(private val progressDialog: AlertDialog, private val success: Boolean, private val backupPath: String?, private val message: String, private val fragment: LocalScheduledBackupFragment) {
    suspend fun run() {
        // Dismissed before any branch, so the non-cancelable progress dialog never stays open
        // behind the result.
        progressDialog.dismiss()
        
        if (success) {
            // This case and the final else show the same dialog, so every null path ends with the
            // message under the success title.
            if (backupPath == null && message.contains("没有增量内容", ignoreCase = true)) {
                AppDialogBuilder(fragment.requireContext()).apply {
                    params.title = fragment.getString(R.string.dialog_title_local_backup_success)
                    params.message = message
                    setPositiveButton(fragment.getString(R.string.btn_confirm), null)
                    show()
                }
            } else if (backupPath != null) {
                // ResolveBackupPath converts the path off the main thread and then switches to
                // Main to show the dialog.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    ResolveBackupPath(fragment, backupPath).run()
                }
            } else {
                AppDialogBuilder(fragment.requireContext()).apply {
                    params.title = fragment.getString(R.string.dialog_title_local_backup_success)
                    params.message = message
                    setPositiveButton(fragment.getString(R.string.btn_confirm), null)
                    show()
                }
            }
        } else {
            AppDialogBuilder(fragment.requireContext()).apply {
                params.title = fragment.getString(R.string.dialog_title_local_backup_failed)
                params.message = message
                setPositiveButton(fragment.getString(R.string.btn_confirm), null)
                show()
            }
        }
    }
}
