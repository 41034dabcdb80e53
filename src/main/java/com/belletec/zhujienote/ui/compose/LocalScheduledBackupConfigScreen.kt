/*
 * Shows the settings screen for local scheduled backups. Saved settings are read from preferences
 * into remembered Compose states, and the last and next backup times are turned into display text.
 * The states, texts and callbacks are then passed to LocalScheduledBackupConfigContent inside a
 * Scaffold. The backup folder's tree URI is turned into a readable path by loadDisplayPath. That
 * function runs getDisplayPathFromTreeUri on the IO dispatcher on first composition, and again
 * whenever pathRefreshKey changes to a positive value. A success dialog is driven by
 * showSuccessDialog, which the content also receives, and it closes itself after two seconds.
 */
package com.belletec.zhujienote.ui.compose

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.documentfile.provider.DocumentFile
import com.belletec.zhujienote.R
import com.belletec.zhujienote.util.BackupFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ContentUtils
import unnamed.PreferencesManager

/**
 * The form states are remembered once, so they keep the preference values read on first
 * composition. Later writes to preferences are not picked up here until the composable leaves and
 * re-enters composition.
 */
@Composable
fun LocalScheduledBackupConfigScreen(
    preferencesManager: PreferencesManager,
    pathRefreshKey: Int,
    onBackClick: () -> Unit,
    onSelectFolder: () -> Unit,
    onConfirm: () -> Unit,
    onSaveSettings: (Boolean, Int, String, String, Int?) -> Unit,
    onBackupNow: () -> Unit,
    onScheduleChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val prefs = preferencesManager.prefs

    // 表单内部状态
    val scheduledBackupEnabled =
        remember { mutableStateOf(prefs.getBoolean("local_scheduled_backup_enabled", false)) }

    val scheduledBackupInterval =
        remember { mutableStateOf(prefs.getInt("local_scheduled_backup_interval", 7).toString()) }

    val scheduledBackupIntervalUnit =
        remember { mutableStateOf(prefs.getString("local_scheduled_backup_interval_unit", "day") ?: "day") }

    val scheduledBackupStartTime =
        remember {
            // The default of -1 means "not set". Only a value in 0..1439 becomes field text; any
            // other value leaves the field empty.
            val savedStartTime = prefs.getInt("local_scheduled_backup_start_time", -1)
            mutableStateOf(
                if (savedStartTime in 0..1439) savedStartTime.toString() else ""
            )
        }

    val scheduledBackupDefaultType =
        remember { mutableStateOf(prefs.getString("local_scheduled_backup_default_type", "FULL") ?: "FULL") }

    val showSuccessDialog = remember { mutableStateOf(false) }

    val alertMessage = remember { mutableStateOf<String?>(null) }

    // 初始化路径显示
    val savedPath = remember { preferencesManager.localBackupCustomPath }
    // This is seeded with the path read at first composition. Each run of loadDisplayPath
    // overwrites it with the current preference value.
    val currentPath = remember { mutableStateOf(savedPath) }

    val displayedPath = remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current

    // 进入界面时，加载路径显示
    LaunchedEffect(Unit) {
        loadDisplayPath(preferencesManager, currentPath, context, displayedPath)
    }

    // 当 pathRefreshKey 变化时，更新路径显示
    LaunchedEffect(pathRefreshKey) {
        // The first run has key 0 and does nothing, so only the Unit effect does the initial load.
        // A later change such as 0 to 1 reloads the path.
        if (pathRefreshKey > 0) {
            loadDisplayPath(preferencesManager, currentPath, context, displayedPath)
        }
    }

    // These strings are resolved during composition because stringResource can only be called
    // there. The remember block below then gets them as plain values.
    val updateSuccessMessage = stringResource(R.string.success_local_backup_settings_updated)
    val backupImmediately = stringResource(R.string.label_backup_immediately_after_enable)
    val backupNotEnabled = stringResource(R.string.label_backup_not_enabled)
    val neverBackup = stringResource(R.string.label_never_backup)
    val dialogMessageBackupIntervalInvalid = stringResource(R.string.dialog_message_backup_interval_invalid)
    // 从 SharedPreferences 读取上次备份时间（毫秒时间戳）
    val localBackupLastTime = prefs.getLong("local_scheduled_backup_last_time", 0L)
    // The timestamp is read on every recomposition and is not remembered, so a newer backup time
    // shows on the next recomposition. A value of 0 means no backup has been recorded and shows
    // the never-backup label.
    val localBackupLastTimeDisplay = if (localBackupLastTime > 0) {
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
        dateFormat.format(java.util.Date(localBackupLastTime))
    } else {
        neverBackup
    }

    // 计算下次备份时间：如果启用且有上次备份时间，则基于间隔计算；如果启用但没有上次备份时间，则按启动时间（分钟）计算；否则显示"未启用"
    val enabledValue = scheduledBackupEnabled.value
    val intervalValue = scheduledBackupInterval.value
    val unitValue = scheduledBackupIntervalUnit.value
    val startTimeValue = scheduledBackupStartTime.value
    // The result is recomputed only when one of these keys changes. In the start-time branch,
    // System.currentTimeMillis is therefore frozen until a key changes.
    val nextBackupTimeDisplay = remember(
        enabledValue, localBackupLastTime, intervalValue, unitValue,
        startTimeValue, backupImmediately, backupNotEnabled
    ) {
        if (enabledValue && localBackupLastTime > 0) {
            // An unparsable interval falls back to 7, and any unit other than "minute" counts as
            // days. For example, with last time T, interval "3" and unit "day", the result is T +
            // 3 × 86,400,000 ms.
            val intervalNum = intervalValue.toIntOrNull() ?: 7
            val isMinute = unitValue == "minute"
            val intervalMillis = if (isMinute) {
                intervalNum * 60 * 1000L
            } else {
                intervalNum * 24 * 60 * 60 * 1000L
            }
            val nextBackupTimeMillis = localBackupLastTime + intervalMillis
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
            dateFormat.format(java.util.Date(nextBackupTimeMillis))
        } else if (enabledValue) {
            // 功能已启用但没有上次备份时间，检查是否配置了启动时间（分钟间隔）
            val startDelayMinutes = startTimeValue.toIntOrNull()
            // The start time is used as a minute delay only when it is positive and the unit is
            // "minute". For example, "30" gives now + 1,800,000 ms. A value of 0, an empty value
            // or a day unit falls through to the backup-immediately label.
            if (startDelayMinutes != null && startDelayMinutes > 0 && unitValue == "minute") {
                // 在当前时间基础上加上间隔时间（分钟），表示启用后从当前时间开始计算间隔
                val currentTime = System.currentTimeMillis()
                val nextBackupTimeMillis = currentTime + startDelayMinutes * 60 * 1000L
                val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                dateFormat.format(java.util.Date(nextBackupTimeMillis))
            } else {
                // 如果没有配置分钟间隔，立即执行（显示"启用后立即备份"）
                backupImmediately
            }
        } else {
            // 功能未启用
            backupNotEnabled
        }
    }

    // 调用主内容
    Scaffold(
        topBar = { LocalScheduledBackupConfigTopBar(onBackClick) },
        containerColor = Color(0xFFF9FAFB),
        content = { paddingValues ->
            LocalScheduledBackupConfigContent(
                paddingValues,
                dialogMessageBackupIntervalInvalid,
                onSaveSettings,
                scheduledBackupEnabled,
                scheduledBackupIntervalUnit,
                scheduledBackupInterval,
                alertMessage,
                scheduledBackupStartTime,
                scheduledBackupDefaultType,
                localBackupLastTimeDisplay,
                nextBackupTimeDisplay,
                displayedPath,
                onBackupNow,
                preferencesManager,
                currentPath,
                onSelectFolder,
                onConfirm,
                showSuccessDialog
            )
        }
    )

    // 设置更新成功提示对话框
    if (showSuccessDialog.value) {
        // 显示一段时间后自动关闭
        LaunchedEffect(Unit) {
            // This effect starts each time the dialog enters composition. If the dialog is
            // dismissed earlier, leaving composition cancels the effect, so only a still-open
            // dialog is closed after 2000 ms.
            delay(2000)
            showSuccessDialog.value = false
        }
        // Remembering the lambda keeps the same onDismissRequest instance across recompositions.
        val dismissDialog = remember { { showSuccessDialog.value = false } }

        AlertDialog(
            onDismissRequest = dismissDialog,
            confirmButton = {
                TextButton(onClick = { showSuccessDialog.value = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(android.R.string.dialog_alert_title)) },
            text = { Text(updateSuccessMessage) }
        )
    }
}

/**
 * 获取文档的显示路径
 * 
 * @param context 应用上下文
 * @param treeUriString 文档树 URI 字符串
 * @return 显示路径，如果获取失败则返回 null
 */
private suspend fun getDisplayPathFromTreeUri(
    context: Context,
    treeUriString: String?
): String? {
    // The path is resolved in this order. First comes the DocumentFile name; if that is missing,
    // BackupFileManager's path is used. Next is the decoded segment after "tree/" in the URI. Last
    // comes the default-folder label, a matching utility path or the bare folder name.
    if (treeUriString == null) {
        return null
    }

    return try {
        val treeUri = Uri.parse(treeUriString)
        val documentFile = DocumentFile.fromTreeUri(context, treeUri)

        // 获取文件夹名称（displayName 实际上是文件夹名称）
        val folderName = if (documentFile != null && documentFile.exists()) {
            // A null name becomes empty, which sends the call into the BackupFileManager fallback
            // below.
            documentFile.name.orEmpty()
        } else {
            ""
        }

        if (folderName.isEmpty()) {
            // 如果 DocumentFile 不存在或没有名称，尝试解析 URI 来获取路径信息
            val utilPath = BackupFileManager.getDisplayPathFromUri(context, treeUriString)
            // A utility result equal to the raw URI string counts as a failure and yields null.
            // Otherwise a leading slash is stripped.
            return if (utilPath.isEmpty() || utilPath == treeUriString) {
                null
            } else if (utilPath.startsWith("/")) {
                utilPath.substring(1)
            } else {
                utilPath
            }
        }

        // 尝试从 URI 中解析出完整的路径信息
        // URI 格式通常为: content://com.android.externalstorage.documents/tree/primary%3ADocuments%2Fzhujienote_backup
        val uriString = treeUri.toString()
        if (uriString.contains("tree", ignoreCase = false)) {
            val treeIndex = uriString.indexOf("tree/", ignoreCase = false)
            if (treeIndex >= 0) {
                // Adding 5 skips the "tree/" prefix. For example,
                // "primary%3ADocuments%2Fzhujienote_backup" decodes to
                // "primary:Documents/zhujienote_backup".
                val pathPart = uriString.substring(treeIndex + 5) // 跳过 "tree/"
                try {
                    // URL 解码
                    var decodedPath = java.net.URLDecoder.decode(pathPart, "UTF-8")
                    // 移除存储类型前缀（如 primary:、raw: 等）
                    decodedPath = when {
                        // Removing 8 characters drops "primary:", leaving
                        // "Documents/zhujienote_backup". Any other prefix is cut up to and
                        // including the first colon.
                        decodedPath.startsWith("primary:") -> decodedPath.substring(8)
                        decodedPath.contains(":") -> decodedPath.substring(decodedPath.indexOf(":") + 1)
                        else -> decodedPath
                    }
                    // 如果解码后的路径存在且不为空，使用它
                    if (decodedPath.isNotEmpty()) {
                        // Returning here means the folder-name fallbacks below run only when the
                        // URI has no "tree/" segment, decoding throws, or the decoded path is
                        // empty.
                        return if (decodedPath.startsWith("/")) {
                            decodedPath.substring(1)
                        } else {
                            decodedPath
                        }
                    }
                } catch (e: Exception) {
                    // URL 解码失败，继续使用降级方案
                    Log.w("LocalScheduledBackupConfigScreen", "解码 URI 路径失败: ${e.message}")
                }
            }
        }

        // 如果无法从 URI 解析出完整路径，尝试使用 BackupFileManager 的工具方法
        // 但优先使用从 DocumentFile 获取的文件夹名称，而不是简化显示
        // 如果是默认路径，显示完整路径（Documents/zhujienote_backup）
        if (folderName == "zhujienote_backup" || folderName.contains("zhujienote_backup")) {
            "Documents/zhujienote_backup"
        } else {
            // 对于自定义路径，尝试获取完整路径，如果获取不到再使用文件夹名称
            val utilPath = BackupFileManager.getDisplayPathFromUri(context, treeUriString)
            // 如果工具方法返回的路径包含文件夹名称且比文件夹名称更完整，使用它
            if (utilPath.isNotEmpty() && utilPath != treeUriString && utilPath.contains(folderName)) {
                // 移除开头的斜杠（如果有）
                return if (utilPath.startsWith("/")) {
                    // The utility path is used only if it is non-empty, differs from the raw URI
                    // and contains the folder name. Otherwise the folder name alone is shown.
                    utilPath.substring(1)
                } else {
                    utilPath
                }
            } else {
                // 否则使用文件夹名称作为降级方案
                folderName
            }
        }
    } catch (e: Exception) {
        // Any exception from parsing or from DocumentFile access is logged and gives null, which
        // the caller stores as the displayed path.
        ContentUtils.logError("获取显示路径失败: ", e.message, "LocalScheduledBackupConfigScreen", e)
        null
    }
}

/**
 * The preference is re-read on each call, and currentPath is written before displayedPath. A null
 * saved path clears the display without any IO work.
 */
private suspend fun loadDisplayPath(
    preferencesManager: PreferencesManager,
    currentPath: MutableState<String?>,
    context: Context,
    displayedPath: MutableState<String?>
) {
    val savedPath = preferencesManager.localBackupCustomPath
    currentPath.value = savedPath
    if (savedPath != null) {
        // The lookup goes through a DocumentFile built from the tree URI, so it runs on the IO
        // dispatcher rather than the composition's dispatcher.
        val displayPath = withContext(Dispatchers.IO) {
            getDisplayPathFromTreeUri(context, savedPath)
        }
        displayedPath.value = displayPath
    } else {
        displayedPath.value = null
    }
}
