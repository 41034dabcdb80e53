/*
 * Starts a manual local backup of the given type once storage permission is present. Without
 * permission it requests it, and the retry callback calls performBackup again. With permission it
 * builds an indeterminate progress dialog, shows it on Main and hands it to LocalBackupCallback
 * while LocalScheduledBackupManager runs the backup. An exception thrown there replaces the
 * progress dialog with a failure dialog.
 */
package com.belletec.zhujienote

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.util.LocalScheduledBackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDialogBuilder
import unnamed.PermissionResultHandler
import unnamed.StoragePermissions
import unnamed.ToggleCallback

class PerformBackupTask(private val fragment: LocalScheduledBackupFragment, private val backupType: String) {
    /**
     * Called on Dispatchers.IO from performBackup. Dialogs are created and shown only after switching to Main.
     */
    suspend fun run() {
        val context = fragment.requireContext()
        val hasStoragePermission = StoragePermissions.isStoragePermissionGranted(context)
        if (!hasStoragePermission) {
            // onToggle re-enters performBackup, which launches a fresh task and repeats the
            // permission check; setEnabled is left empty.
            val retry = object : ToggleCallback {
                override fun onToggle() = fragment.performBackup(backupType)
                override fun setEnabled(enabled: Boolean) {}
            }
            StoragePermissions.requestStoragePermission(PermissionResultHandler(retry, fragment.requireActivity()), fragment.requireActivity())
            // Returning here means no progress dialog appears until a later attempt passes the
            // permission check.
            return
        }
        
        val progressTitle = fragment.getString(R.string.progress_local_backup_starting)
        val progressBar = ProgressBar(fragment.requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
        }
        val statusText = TextView(fragment.requireContext()).apply {
            text = "正在备份数据..."
            setPadding(32, 16, 32, 16)
        }
        
        val layout = LinearLayout(fragment.requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so these gaps change physical size with screen density.
            setPadding(48, 32, 48, 16)
            addView(progressBar)
            addView(statusText)
        }
        
        val progressDialog = withContext(Dispatchers.Main) { AppDialogBuilder(fragment.requireContext()).apply {
            params.title = progressTitle
            params.customView = layout
            // Not cancelable, so back presses and outside taps leave it open until the callback or
            // the failure path dismisses it.
            params.cancelable = false
        }.create() }
        
        withContext(Dispatchers.Main) {
            ShowProgressDialog(progressDialog).run()
        }
        
        try {
            val scheduledBackupManager = LocalScheduledBackupManager(fragment.requireContext())
            // The callback receives this same dialog so it can dismiss it when a result is
            // reported.
            val callback = LocalBackupCallback(fragment, progressDialog)
            scheduledBackupManager.performBackup(backupType, callback)
        } catch (e: Exception) {
            // Only exceptions from the try block arrive here; because the launch uses
            // lifecycleScope, no failure dialog appears if the fragment is already destroyed.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                ShowBackupFailedDialog(progressDialog, fragment, e).run()
            }
        }
    }
}
