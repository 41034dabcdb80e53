package com.belletec.zhujienote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.RestoreProgressCallback
import unnamed.ya

/**
 * 恢复进度监听器
 */
class RestoreProgressListener(
    val progressDialog: ya,
    val fragment: SettingsFragment,
    val backupFile: File
) : RestoreProgressCallback {
    override fun reportProgress(module: Int, message: String) {
        // 更新进度对话框
        val formattedMessage = fragment.getString(R.string.progress_message_format, message, module, 10)
        val controller = progressDialog.f
        // Both the stored text and the visible view are updated, and the view may be null.
        controller.e = formattedMessage
        controller.v?.text = formattedMessage
    }
    
    override fun onComplete(message: String, success: Boolean) {
        // Dispatchers.Main makes onRestoreComplete run on the main thread whatever thread reports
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
