/*
 * Closes the progress dialog and shows a failure dialog when starting the backup threw;
 * PerformBackupTask runs it on the Main dispatcher.
 */
package com.belletec.zhujienote

import androidx.appcompat.app.AlertDialog
import unnamed.AppDialogBuilder

class ShowBackupFailedDialog(private val progressDialog: AlertDialog, private val fragment: LocalScheduledBackupFragment, private val exception: Exception) {
    suspend fun run() {
        progressDialog.dismiss()
        
        AppDialogBuilder(fragment.requireContext()).apply {
            params.title = fragment.getString(R.string.dialog_title_local_backup_failed)
            // Falls back to the fixed text when the exception has no message, so the body is never
            // null.
            params.message = exception.message ?: "备份失败"
            setPositiveButton(fragment.getString(R.string.btn_confirm), null)
            show()
        }
    }
}
