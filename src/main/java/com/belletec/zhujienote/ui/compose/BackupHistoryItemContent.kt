/*
 * Renders one row of a lazy backup history list by taking the entry at index and giving
 * BackupHistoryItem callbacks that write that entry into the caller's delete or restore
 * confirmation state.
 */
package com.belletec.zhujienote.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belletec.zhujienote.data.LocalBackupHistory

/**
 * 备份历史列表项内容
 */
@Composable
internal fun LazyItemScope.BackupHistoryItemContent(
    items: List<LocalBackupHistory>,
    index: Int,
    showDeleteButton: Boolean,
    showDeleteConfirm: MutableState<LocalBackupHistory?>,
    showRestoreConfirm: MutableState<LocalBackupHistory?>
) {
    // index must be within items, or the lookup throws.
    val backup = items[index]
    
    // 点击删除/恢复时记录当前备份以弹出确认框
    val onDelete = remember(backup) {
        { 
            showDeleteConfirm.value = backup
        }
    }
    
    // Keyed on backup, so the same lambda is kept across recompositions until the row's entry
    // changes.
    val onRestore = remember(backup) {
        { 
            showRestoreConfirm.value = backup
        }
    }
    
    BackupHistoryItem(
        backup = backup,
        onDelete = onDelete,
        onRestore = onRestore,
        showDeleteButton = showDeleteButton
    )
}
