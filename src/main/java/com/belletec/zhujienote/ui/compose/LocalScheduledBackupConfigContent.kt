/*
 * Provides the top bar and the body of the local scheduled-backup settings screen. The body writes
 * straight into MutableState objects owned by the caller: the enable switch, interval unit and
 * value, optional start delay and default backup type. Saving validates the interval and passes
 * the parsed values to onSaveSettings, while backup-now, folder selection and history are plain
 * callbacks. Validation errors go into alertMessage, which this composable shows as a dialog until
 * it is dismissed.
 */
package com.belletec.zhujienote.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belletec.zhujienote.R
import unnamed.PreferencesManager

/**
 * Takes no state; its only action is reporting back taps through onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalScheduledBackupConfigTopBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.label_local_scheduled_backup)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        }
    )
}

/**
 * 本地定时备份表单：启用、间隔（天/分钟）、开始延迟、默认类型、备份位置；保存、立即备份、备份历史
 */
@Composable
fun LocalScheduledBackupConfigContent(
    paddingValues: PaddingValues,
    dialogMessageBackupIntervalInvalid: String,
    onSaveSettings: (Boolean, Int, String, String, Int?) -> Unit,
    scheduledBackupEnabled: MutableState<Boolean>,
    scheduledBackupIntervalUnit: MutableState<String>,
    scheduledBackupInterval: MutableState<String>,
    alertMessage: MutableState<String?>,
    scheduledBackupStartTime: MutableState<String>,
    scheduledBackupDefaultType: MutableState<String>,
    localBackupLastTimeDisplay: String,
    nextBackupTimeDisplay: String,
    displayedPath: MutableState<String?>,
    onBackupNow: () -> Unit,
    preferencesManager: PreferencesManager,
    currentPath: MutableState<String?>,
    onSelectFolder: () -> Unit,
    onConfirm: () -> Unit,
    showSuccessDialog: MutableState<Boolean>
) {
    val label = Color(0xFF6B7280)
    // Read once per composition. The radio buttons and text fields below are disabled while
    // scheduling is off, but the folder, save, backup-now and history buttons stay active.
    val enabled = scheduledBackupEnabled.value
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("启用本地定时备份", modifier = Modifier.weight(1f))
            Switch(checked = enabled, onCheckedChange = { scheduledBackupEnabled.value = it })
        }

        Text(stringResource(R.string.label_backup_interval))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The unit is stored as the literal "day" or "minute", and that string is what
            // onSaveSettings receives.
            RadioButton(selected = scheduledBackupIntervalUnit.value == "day", onClick = { scheduledBackupIntervalUnit.value = "day" }, enabled = enabled)
            Text("天")
            RadioButton(selected = scheduledBackupIntervalUnit.value == "minute", onClick = { scheduledBackupIntervalUnit.value = "minute" }, enabled = enabled)
            Text("分钟（测试）")
        }
        // The interval stays raw text until save; the suffix follows the selected unit.
        OutlinedTextField(
            value = scheduledBackupInterval.value,
            onValueChange = { scheduledBackupInterval.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text(stringResource(R.string.label_backup_interval)) },
            suffix = { Text(if (scheduledBackupIntervalUnit.value == "minute") "分钟" else "天") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(8.dp)
        )
        // The start-delay field is shown only in minute mode, but its state persists and is still
        // parsed on save in either unit.
        if (scheduledBackupIntervalUnit.value == "minute") {
            Text("开始备份延迟（可选，单位：分钟，留空表示立即开始）", color = label, fontSize = 12.sp)
            OutlinedTextField(
                value = scheduledBackupStartTime.value,
                onValueChange = { scheduledBackupStartTime.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                suffix = { Text("分钟") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(8.dp)
            )
        }
        Text(
            if (scheduledBackupIntervalUnit.value == "minute") "测试模式：使用分钟级别间隔（最小15分钟）" else stringResource(R.string.message_backup_interval_suggestion),
            color = label, fontSize = 12.sp
        )

        Text("默认备份类型")
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The default type is stored as "FULL" or "INCREMENTAL", the same "FULL" literal the
            // history card checks.
            RadioButton(selected = scheduledBackupDefaultType.value == "FULL", onClick = { scheduledBackupDefaultType.value = "FULL" }, enabled = enabled)
            Text("完整备份")
            RadioButton(selected = scheduledBackupDefaultType.value == "INCREMENTAL", onClick = { scheduledBackupDefaultType.value = "INCREMENTAL" }, enabled = enabled)
            Text("增量备份")
        }

        Text("上次备份：$localBackupLastTimeDisplay", color = label)
        Text("下次备份：$nextBackupTimeDisplay", color = label)

        // Shows displayedPath when it is set. Otherwise it shows the default folder name only
        // while currentPath is null, and nothing when currentPath is set but displayedPath is not.
        Text("${stringResource(R.string.label_backup_file_location)}: ${displayedPath.value ?: if (currentPath.value == null) "Documents/zhujienote_backup" else ""}")
        OutlinedButton(onClick = onSelectFolder, modifier = Modifier.fillMaxWidth()) { Text("选择备份文件夹") }

        // Only a positive whole number passes after trimming. " 7 " becomes 7, while "0", "-3",
        // "1.5" or an empty field set alertMessage and save nothing.
        Button(
            onClick = {
                val interval = scheduledBackupInterval.value.trim().toIntOrNull()
                if (interval == null || interval <= 0) {
                    alertMessage.value = dialogMessageBackupIntervalInvalid
                } else {
                    // A blank or non-numeric delay becomes null, which the hint text describes as
                    // starting immediately.
                    val startTime = scheduledBackupStartTime.value.trim().toIntOrNull()
                    onSaveSettings(enabled, interval, scheduledBackupDefaultType.value, scheduledBackupIntervalUnit.value, startTime)
                    // onSaveSettings returns Unit, so the success flag is set as soon as it
                    // returns, with no result to check.
                    showSuccessDialog.value = true
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3D7A53))
        ) { Text("保存设置") }
        OutlinedButton(onClick = onBackupNow, modifier = Modifier.fillMaxWidth()) { Text("立即备份") }
        OutlinedButton(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text("查看备份历史") }
    }

    // The dialog stays while alertMessage is non-null. Both OK and dismissal reset it to null, so
    // the same message can appear again on the next failed save.
    alertMessage.value?.let { message ->
        AlertDialog(
            onDismissRequest = { alertMessage.value = null },
            confirmButton = { TextButton(onClick = { alertMessage.value = null }) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(message) }
        )
    }
}
