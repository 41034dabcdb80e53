/*
 * Runs a local restore behind a modal progress dialog. It builds an indeterminate spinner and a
 * status line, shows them on the main thread, then passes the backup's file path to BackupRestorer
 * together with a listener. Progress messages update the status text. The completion callback
 * hands off to showRestoreCompletion, and an exception thrown by restoreFromBackup goes to
 * showRestoreError; both of these dismiss the dialog.
 */
package com.belletec.zhujienote

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.belletec.zhujienote.data.LocalBackupHistory
import com.belletec.zhujienote.util.BackupRestorer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.DialogBuilder

/**
 * 本地还原：显示进度对话框，并从所选备份文件还原数据
 */
suspend fun performRestore(fragment: BackupHistoryFragment, backup: LocalBackupHistory) {
    val progressBar = ProgressBar(fragment.requireContext())
    progressBar.isIndeterminate = true
    val progressText = TextView(fragment.requireContext()).apply {
        text = fragment.getString(R.string.progress_restore_starting)
        setPadding(32, 16, 32, 16)
    }

    val progressLayout = LinearLayout(fragment.requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(48, 32, 48, 16)
        addView(progressBar)
        addView(progressText)
    }

    val builder = DialogBuilder(fragment.requireContext())
    builder.setTitle(fragment.getString(R.string.title_restoring_data))
    builder.setView(progressLayout)
    // The dialog cannot be dismissed by the user, so it stays up until the completion or error
    // handler dismisses it.
    builder.setCancelable(false)
    val progressDialog = builder.create()

    // Only showing the dialog is switched to Main here; the views above are built on whatever
    // dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        showProgressDialog(progressDialog)
    }

    try {
        BackupRestorer.restoreFromBackup(fragment.requireContext(), backup.filePath,
            object : BackupRestorer.RestoreProgressListener {
                override fun onProgress(message: String) {
                    // Each callback is relaunched on Main in the fragment's lifecycle scope, so
                    // the TextView and dialog are touched on the UI thread whichever thread the
                    // restorer reports from.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        showProgressText(progressText, message)
                    }
                }

                override fun onComplete(success: Boolean, message: String?) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        showRestoreCompletion(progressDialog, success, fragment, message)
                    }
                }
            })
    } catch (e: Exception) {
        // A synchronous failure from restoreFromBackup ends up here, and it also dismisses the
        // progress dialog.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            showRestoreError(progressDialog, fragment, e)
        }
    }
}
