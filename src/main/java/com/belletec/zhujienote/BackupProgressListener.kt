package com.belletec.zhujienote

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ya

class BackupProgressListener(
    val fragment: BackupHistoryFragment,
    val textView: TextView,
    val dialog: ya
) : Logger {
    /**
     * Both callbacks hop to the main dispatcher so views are touched only on the UI thread. The
     * work is tied to the fragment's lifecycle.
     */
    override fun onProgress(progress: Int, message: String) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            updateProgress(textView, message)
        }
    }

    override fun onComplete(message: String, success: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            onRestoreComplete(dialog, success, fragment, message)
        }
    }
}
