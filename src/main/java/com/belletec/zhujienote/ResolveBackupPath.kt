package com.belletec.zhujienote

import com.belletec.zhujienote.util.BackupFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveBackupPath(private val fragment: LocalScheduledBackupFragment, private val backupPath: String) {
    suspend fun run() {
        // Content URIs are turned into a readable display path. Plain file paths are shown as they
        // are.
        val displayPath = if (backupPath.startsWith("content://")) {
            val context = fragment.requireContext()
            BackupFileManager.getDisplayPathFromUri(context, backupPath)
        } else {
            backupPath
        }
        
        // Path lookup runs on the caller's IO dispatcher. Only the dialog moves to Main.
        withContext(Dispatchers.Main) {
            ShowBackupLocationDialog(fragment, displayPath).run()
        }
    }
}
