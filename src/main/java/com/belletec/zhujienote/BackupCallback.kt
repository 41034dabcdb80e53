package com.belletec.zhujienote

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AppDialog
import unnamed.Reporter

class BackupCallback(
	private val progressHolder: AppDialog,
	private val fragment: SettingsFragment,
	private val backupFile: File,
	private val backupUri: Uri
) : Reporter
{

	override fun log(progress: Int, message: String)
	{
		// The total is fixed at 10, so progress is shown as a step out of ten, for example 3 of
		// 10.
		val progressText = fragment.getString(R.string.progress_message_format, message, progress, 10)
		progressHolder.state.message = progressText
		progressHolder.state.textView?.text = progressText
	}

	override fun setFlag(path: String, success: Boolean)
	{
		// Completion runs on the main thread in the fragment's lifecycleScope. It is dropped if
		// the fragment is destroyed first.
		fragment.lifecycleScope.launch(Dispatchers.Main) {
			onBackupComplete(success, backupFile, fragment, progressHolder, path, backupUri)
		}
	}
}
