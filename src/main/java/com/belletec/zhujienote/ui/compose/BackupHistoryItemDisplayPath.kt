package com.belletec.zhujienote.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belletec.zhujienote.data.LocalBackupHistory
import com.belletec.zhujienote.util.BackupFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载显示路径
 */
internal suspend fun loadDisplayPath(
    backup: LocalBackupHistory,
    context: Context,
    displayPath: MutableState<String>
) {
    // content:// 路径在 IO 线程解析，其他路径直接使用
    if (backup.filePath.startsWith("content://")) {
        // withContext suspends here until the lookup returns, then the state is written from the
        // caller's context.
        displayPath.value = withContext(Dispatchers.IO) {
            BackupFileManager.getDisplayPathFromUri(context, backup.filePath)
        }
    } else {
        displayPath.value = backup.filePath
    }
}
