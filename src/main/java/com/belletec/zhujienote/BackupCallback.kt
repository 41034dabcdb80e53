/*
 * Shows backup progress in an AlertDialog's message and, when the backup reports its outcome,
 * hands it to onBackupComplete on the main thread through the fragment's lifecycleScope.
 * onBackupComplete either shows the reported failure text, or copies the temporary backup file
 * into the user-chosen Uri on the IO dispatcher, deletes it and shows its size. The progress
 * dialog is dismissed on every path before a result dialog appears, so a later dialog never sits
 * behind it.
 */
package com.belletec.zhujienote

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.withContext
import unnamed.DialogBuilder
import androidx.appcompat.app.AlertDialog
import unnamed.Reporter

/**
 * Holds the progress dialog, fragment, temporary file and destination Uri only to pass them
 * unchanged to onBackupComplete.
 */
class BackupCallback(
	private val progressHolder: AlertDialog,
	private val fragment: SettingsFragment,
	private val backupFile: File,
	private val backupUri: Uri
) : Reporter
{

	override fun log(progress: Int, message: String)
	{
		// Fills the format resource with the message, the progress value and 10, then replaces the
		// dialog text; unlike setFlag, this does not switch threads.
		val progressText = fragment.getString(R.string.progress_message_format, message, progress, 10)
		progressHolder.setMessage(progressText)
	}

	override fun setFlag(path: String, success: Boolean)
	{
		// The path argument becomes onBackupComplete's message, which is shown as the failure
		// reason; Main is used because the completion code touches dialogs, and lifecycleScope
		// ties the work to the fragment's lifecycle.
		fragment.lifecycleScope.launch(Dispatchers.Main) {
			onBackupComplete(success, backupFile, fragment, progressHolder, path, backupUri)
		}
	}
}

/**
 * 备份结果（主线程）：失败时显示原因；成功时把临时文件写到用户选择的位置并显示大小
 */
suspend fun onBackupComplete(success: Boolean, tempFile: File, fragment: SettingsFragment, progressDialog: AlertDialog, message: String, uri: Uri) {
    // with(fragment) makes getString and requireContext resolve on the fragment, and return@with
    // leaves only this lambda, which ends the function because nothing follows it.
    with(fragment) {
        if (!success) {
            // On a reported failure the temporary file is left as it is.
            progressDialog.dismiss()
            DialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_backup_failed))
                .setMessage(message)
                .setPositiveButton(getString(R.string.btn_confirm), null)
                .show()
            return@with
        }

        try {
            // A missing file throws into the catch below, so the destination Uri is never opened.
            if (!tempFile.exists()) {
                throw Exception(getString(R.string.error_temp_backup_file_not_exists))
            }

            // 将临时文件写入用户选择的位置
            val fileSize = withContext(Dispatchers.IO) {
                val outputStream = requireContext().contentResolver.openOutputStream(uri)
                    ?: throw Exception(getString(R.string.error_cannot_open_output_stream))
                // The nested use blocks close both streams even when copyTo throws.
                outputStream.use { output ->
                    FileInputStream(tempFile).use { input ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
                // The length is read before the delete because it is the block's result, which
                // becomes fileSize.
                val length = tempFile.length()
                if (length == 0L) {
                    throw Exception(getString(R.string.error_backup_file_empty))
                }
                tempFile.delete()
                length
            }

            progressDialog.dismiss()

            // Integer division truncates: 5,000 bytes shows 4 KB, and 3,000,000 bytes shows 2 MB.
            val sizeText = if (fileSize < 1024L) {
                getString(R.string.text_file_size_bytes, fileSize.toInt())
            } else if (fileSize < 1048576L) {
                getString(R.string.text_file_size_kb, (fileSize / 1024L).toInt())
            } else {
                getString(R.string.text_file_size_mb, (fileSize / 1048576L).toInt())
            }

            DialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_backup_success))
                .setMessage(getString(R.string.dialog_message_backup_file_saved_with_size, sizeText))
                .setPositiveButton(getString(R.string.btn_confirm), null)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception above, including an empty file, removes the temporary file if it still
            // exists, then dismisses and reports e.message, or an empty string when there is none.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            progressDialog.dismiss()
            DialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_title_backup_failed))
                .setMessage(getString(R.string.dialog_message_backup_save_error, e.message ?: ""))
                .setPositiveButton(getString(R.string.btn_confirm), null)
                .show()
        }
    }
}
