/*
 * Renders the backup history screen and one backup card in Compose. BackupHistoryList shows a top
 * bar with back navigation, then either an empty message or a lazy list whose rows are drawn by
 * BackupHistoryItemContent, plus two confirmation dialogs. Each dialog is driven by a remembered
 * state that holds the backup in question, and only the confirm button passes it to onDeleteBackup
 * or onRestoreBackup. BackupHistoryItem formats one backup's type, time, file name, size, location
 * and counts, and wires up the delete and restore callbacks.
 */
package com.belletec.zhujienote.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.LocalBackupHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 备份历史列表：每条一张卡片；删除、还原都先确认
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupHistoryList(
    backupHistory: List<LocalBackupHistory>,
    onBack: () -> Unit,
    onDeleteBackup: (LocalBackupHistory) -> Unit,
    onRestoreBackup: (LocalBackupHistory) -> Unit,
    useContentPicker: Boolean
) {
    // Each state holds the backup awaiting confirmation, or null while its dialog is hidden;
    // remember keeps it across recompositions but not across configuration changes.
    val showDeleteConfirm = remember { mutableStateOf<LocalBackupHistory?>(null) }
    val showRestoreConfirm = remember { mutableStateOf<LocalBackupHistory?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("备份历史") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                }
            )
        },
        containerColor = Color(0xFFF9FAFB)
    ) { paddingValues ->
        if (backupHistory.isEmpty()) {
            // An empty list shows only the centred message, with no rows or buttons.
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Text("暂无备份记录", color = Color(0xFF6B7280))
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Rows are addressed by index and receive the whole list plus both confirmation
                // states, so the dialogs below open as soon as either state holds a backup.
                items(
                    count = backupHistory.size,
                    contentType = BackupHistoryItemContentWrapper(backupHistory, BackupHistoryItemContentType)
                ) { index ->
                    BackupHistoryItemContent(backupHistory, index, useContentPicker, showDeleteConfirm, showRestoreConfirm)
                }
            }
        }
    }

    // Dialogs are composed after the Scaffold and appear while their state is non-null. Cancel or
    // an outside tap clears the state without a callback; confirm clears it first and then passes
    // the captured backup on.
    showDeleteConfirm.value?.let { backup ->
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = null },
            title = { Text("删除备份") },
            text = { Text("确定要删除该备份文件吗？此操作不可恢复。") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm.value = null
                    onDeleteBackup(backup)
                }) { Text(stringResource(R.string.btn_delete)) }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm.value = null }) { Text(stringResource(R.string.btn_cancel)) } }
        )
    }

    // Same flow as delete: only the confirm button calls onRestoreBackup, with the backup captured
    // when the dialog opened.
    showRestoreConfirm.value?.let { backup ->
        AlertDialog(
            onDismissRequest = { showRestoreConfirm.value = null },
            title = { Text("还原备份") },
            text = { Text("还原将覆盖当前数据，确定继续吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showRestoreConfirm.value = null
                    onRestoreBackup(backup)
                }) { Text(stringResource(R.string.btn_confirm)) }
            },
            dismissButton = { TextButton(onClick = { showRestoreConfirm.value = null }) { Text(stringResource(R.string.btn_cancel)) } }
        )
    }
}

/**
 * 一条备份：类型标签与时间、文件名、大小、位置、数据统计、删除/还原按钮
 */
@Composable
fun BackupHistoryItem(
    backup: LocalBackupHistory,
    onDelete: () -> Unit,
    onRestore: () -> Unit,
    showDeleteButton: Boolean
) {
    val context = LocalContext.current
    // Starts as the raw filePath; keying remember on filePath resets it when the card is reused
    // for a different backup.
    val displayPath = remember(backup.filePath) { mutableStateOf(backup.filePath) }
    // The effect is keyed on filePath too, so loadDisplayPath runs once per path, and its
    // coroutine is cancelled when the path changes or the card leaves composition.
    LaunchedEffect(backup.filePath) { loadDisplayPath(backup, context, displayPath) }
    // Any type other than exactly "FULL" is labelled and coloured as incremental.
    val isFull = backup.backupType == "FULL"
    // backupTime is in epoch milliseconds and is formatted in the device's default locale and time
    // zone.
    val title = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(backup.backupTime))
    // Uses binary thresholds: below 1024 shows bytes, below 1048576 (1024 × 1024) shows KB with
    // one decimal, and anything larger shows MB. For example, 1536 gives "1.5 KB" and 3145728
    // gives "3.0 MB", with the locale's decimal separator.
    val fileSizeText = when {
        backup.fileSize < 1024L -> "${backup.fileSize} B"
        backup.fileSize < 1048576L -> String.format(Locale.getDefault(), "%.1f KB", backup.fileSize / 1024.0)
        else -> String.format(Locale.getDefault(), "%.1f MB", backup.fileSize / 1048576.0)
    }
    val label = Color(0xFF6B7280)
    val value = Color(0xFF1F2937)

    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Surface(shape = RoundedCornerShape(6.dp), color = if (isFull) Color(0xFFE8F5E9) else Color(0xFFF3E8FF)) {
                    Text(if (isFull) "完整备份" else "增量备份", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = value)
                }
                Text(title, color = label)
            }
            // A null fileName prints as an empty value after the label.
            Text("${stringResource(R.string.label_backup_file_name)}: ${backup.fileName ?: ""}", color = value)
            Text("${stringResource(R.string.label_file_size)}: $fileSizeText", color = value)
            Text("${stringResource(R.string.label_backup_file_location)}: ${displayPath.value}", color = value)
            // The whole statistics row is omitted when dataStats is null.
            backup.dataStats?.let { stats ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${stringResource(R.string.label_project_count)} ${stats.projectCount}", color = label)
                    Text("${stringResource(R.string.label_record_count)} ${stats.timeRecordCount}", color = label)
                    Text("${stringResource(R.string.label_expense_records)} ${stats.expenseCount}", color = label)
                    Text("${stringResource(R.string.label_file_count)} ${stats.fileCount}", color = label)
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Without the delete button, the restore button gets no weight and takes its
                // natural width instead of half the row.
                if (showDeleteButton) {
                    OutlinedButton(
                        onClick = onDelete,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFDC2626)),
                        border = BorderStroke(1.dp, Color(0xFFDC2626))
                    ) { Text(stringResource(R.string.btn_delete)) }
                }
                Button(
                    onClick = onRestore,
                    modifier = if (showDeleteButton) Modifier.weight(1f) else Modifier,
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3D7A53))
                ) { Text("还原") }
            }
        }
    }
}
