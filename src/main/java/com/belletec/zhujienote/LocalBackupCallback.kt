/*
 * Backup callback that hands completion to the scheduled local backup screen. onComplete posts
 * onBackupComplete to the main dispatcher on the fragment's lifecycle scope, so the progress
 * dialog is handled on the UI thread. logEvent discards every message.
 */
package com.belletec.zhujienote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import com.belletec.zhujienote.util.BackupCallback

class LocalBackupCallback(
    private val fragment: LocalScheduledBackupFragment,
    private val progressDialog: AlertDialog
) : BackupCallback {
    override fun onComplete(source: String, details: String?, success: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.onBackupComplete(progressDialog, success, details, source)
        }
    }

    override fun logEvent(level: Int, message: String?) {
    }
}
