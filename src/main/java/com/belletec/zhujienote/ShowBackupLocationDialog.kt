/*
 * Shows the success dialog that tells the user where the backup file was stored; ResolveBackupPath
 * calls it on Main.
 */
package com.belletec.zhujienote

import unnamed.AppDialogBuilder

class ShowBackupLocationDialog(private val fragment: LocalScheduledBackupFragment, private val displayPath: String) {
    suspend fun run() {
        // The result is the label, a colon and a space, then the path, for example a plain file
        // path passed through unchanged.
        val locationText = "${fragment.getString(R.string.label_backup_file_location)}: $displayPath"
        
        AppDialogBuilder(fragment.requireContext()).apply {
            params.title = fragment.getString(R.string.dialog_title_local_backup_success)
            params.message = locationText
            setPositiveButton(fragment.getString(R.string.btn_confirm), null)
            show()
        }
    }
}
