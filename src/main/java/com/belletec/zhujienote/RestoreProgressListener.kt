/*
 * Passes restore progress and completion from a RestoreProgressCallback to the settings screen.
 * Progress messages rewrite the text of an open progress dialog. Completion switches to the main
 * thread, deletes the temporary backup file, closes the dialog and shows a success or failure
 * dialog. The dialog, fragment and file are held from construction until completion.
 */
package com.belletec.zhujienote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.RestoreProgressCallback
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.withContext
import unnamed.DialogBuilder

/**
 * 恢复进度监听器
 */
class RestoreProgressListener(
    val progressDialog: AlertDialog,
    val fragment: SettingsFragment,
    val backupFile: File
) : RestoreProgressCallback {
    override fun reportProgress(module: Int, message: String) {
        // 更新进度对话框
        val formattedMessage = fragment.getString(R.string.progress_message_format, message, module, 10)
        progressDialog.setMessage(formattedMessage)
    }
    
    override fun onComplete(message: String, success: Boolean) {
        // Dispatchers.Main makes the dialog work run on the main thread, whichever thread reports
        // completion.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            onRestoreComplete(
                progressDialog,
                success,
                fragment,
                message,
                backupFile
            )
        }
    }
}

/**
 * 还原结果（主线程）：删除临时文件，关闭进度框并显示结果
 */
suspend fun onRestoreComplete(progressDialog: AlertDialog, success: Boolean, fragment: SettingsFragment, message: String, tempFile: File) {
    with(fragment) {
        // 删除临时文件
        withContext(Dispatchers.IO) {
            // The file is deleted on the IO dispatcher. The boolean result of delete is ignored,
            // so a failed delete does not stop the dialogs.
            tempFile.delete()
        }
        progressDialog.dismiss()

        // Only the success dialog attaches a SettingsConfirmListener. The failure dialog shows the
        // callback's message and its button has no listener.
        if (success) {
            DialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_restore_success))
                .setMessage(getString(R.string.dialog_message_restore_success))
                .setPositiveButton(getString(R.string.btn_confirm), SettingsConfirmListener(fragment, 1))
                .show()
        } else {
            DialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_restore_failed))
                .setMessage(message)
                .setPositiveButton(getString(R.string.btn_confirm), null)
                .show()
        }
    }
}
