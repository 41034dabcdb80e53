/*
 * Bridges Logger callbacks to the UI. Both callbacks switch to the main dispatcher in the
 * fragment's lifecycleScope. log shows only the message and ignores progress. setFlag passes the
 * dialog, outcome and message to showRestoreCompletion.
 */
package com.belletec.zhujienote

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Logger
import androidx.appcompat.app.AlertDialog

class BackupProgressListener(
    val fragment: BackupHistoryFragment,
    val textView: TextView,
    val dialog: AlertDialog
) : Logger {
    override fun log(progress: Int, message: String) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            showProgressText(textView, message)
        }
    }

    override fun setFlag(message: String, success: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            showRestoreCompletion(dialog, success, fragment, message)
        }
    }
}
