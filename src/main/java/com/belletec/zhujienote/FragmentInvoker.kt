/*
 * Acts as a one-argument callback whose meaning is set by an action code. The constructor's extra
 * object and the call's argument are cast to the types that action expects, and the work is
 * launched in the fragment's lifecycle coroutine scope. The codes delete a backup entry, load week
 * chart data, or, for any other value, run a scheduled backup to the given path.
 */
package com.belletec.zhujienote

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.LocalBackupHistory
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

/**
 * 统一的单参数回调实现
 */
class FragmentInvoker(
    val fragment: Fragment,
    val extra: Any?,
    val action: Int
) : (Any?) -> Unit {
    
    override fun invoke(params: Any?) {
        when (action) {
            ACTION_BACKUP_HISTORY -> {
                val frag = fragment as BackupHistoryFragment
                @Suppress("UNCHECKED_CAST")
                val visibleState = extra as MutableState<Int>
                val backupHistory = params as LocalBackupHistory
                frag.lifecycleScope.launch {
                    frag.deleteBackup(backupHistory)
                    // The counter is raised only after deleteBackup returns, so anything observing
                    // the state sees the change after the deletion.
                    visibleState.value++
                }
            }
            ACTION_WEEK_CHART -> {
                val frag = fragment as HomeFragment
                val db = extra as AppDatabase
                val weekOffset = params as Int
                frag.lifecycleScope.launch {
                    loadWeekChartData(frag, db, weekOffset)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val frag = fragment as LocalScheduledBackupFragment
                val backupDialogShown = extra as MutableState<Boolean>
                val path = params as String
                frag.lifecycleScope.launch {
                    frag.performBackup(path)
                }
                // The flag is cleared at once on the calling thread, without waiting for the
                // launched backup.
                backupDialogShown.value = false
            }
        }
    }

    companion object {
        const val ACTION_BACKUP_HISTORY = 0
        const val ACTION_WEEK_CHART = 1
    }
}
