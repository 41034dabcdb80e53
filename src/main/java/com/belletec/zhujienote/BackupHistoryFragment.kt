/*
 * Shows the list of local backups and lets the user delete or restore one. The list merges backup
 * files found on disk with a JSON list kept in shared preferences. onCreate builds
 * preferencesManager before onCreateView hosts the Compose tree, because the composable and the
 * loader both read it. A LaunchedEffect keyed on a refresh counter runs loadBackupHistory, which
 * publishes its result into state holders owned by the composable. Deleting rewrites the stored
 * JSON and bumps the counter, which triggers a reload.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.util.deleteBackupFileOnDisk
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belletec.zhujienote.data.LocalBackupHistory
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.ui.compose.BackupHistoryList
import com.belletec.zhujienote.util.BackupFileManager.BackupType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BackupEntry
import unnamed.HashUtils
import unnamed.MiscUtils2
import unnamed.PreferencesManager

/**
 * 备份历史记录界面 - 使用Jetpack Compose实现
 */
class BackupHistoryFragment : Fragment() {

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var preferencesManager: PreferencesManager

    @Composable
    private fun BackupHistoryContent() {
        // Starts true so the first composition shows the spinner rather than an empty list.
        val isLoadingHistory = remember { mutableStateOf(true) }
        val backupHistory = remember { mutableStateOf<List<LocalBackupHistory>>(emptyList()) }
        // Only onDeleteBackup changes this; each increment cancels the running effect and launches
        // a new load.
        var refreshKey by remember { mutableStateOf(0) }

        // 首次加载或刷新时加载
        LaunchedEffect(refreshKey) {
            // The loader writes straight into these holders, and it sets isLoadingHistory to true
            // again so a reload also shows the spinner.
            loadBackupHistory(this@BackupHistoryFragment, isLoadingHistory, backupHistory)
        }

        // While loading, only the indicator is composed, so delete and restore callbacks cannot
        // fire during a load.
        if (isLoadingHistory.value) {
            CircularProgressIndicator()
        } else {
            // deleteBackup runs synchronously before refreshKey changes, and apply() updates the
            // in-memory preferences at once, so the reload reads the already-filtered JSON.
            BackupHistoryList(
                backupHistory = backupHistory.value,
                onBack = { parentFragmentManager.popBackStack() },
                onDeleteBackup = { backup ->
                    deleteBackup(backup)
                    refreshKey++
                },
                onRestoreBackup = { backup -> restoreBackup(backup) },
                useContentPicker = true
            )
        }
    }

    /** 删除备份：删除文件并移除 local_backup_history 中同路径的记录 */
    fun deleteBackup(backup: LocalBackupHistory) {
        // The file is deleted first; if no list is stored or it parses to null, the method returns
        // with only the file removed.
        deleteBackupFileOnDisk(requireContext(), backup.filePath)
        val json = preferencesManager.prefs.getString("local_backup_history", null) ?: return
        // getParameterized builds List<LocalBackupHistory> at runtime so Gson creates typed rows
        // instead of generic maps.
        val type = TypeToken.getParameterized(MutableList::class.java, LocalBackupHistory::class.java).type
        val rows = Gson().fromJson<MutableList<LocalBackupHistory>>(json, type) ?: return
        // Matching is by filePath, so every stored row with that path is dropped, not just the
        // first.
        preferencesManager.prefs.edit().putString("local_backup_history", Gson().toJson(rows.filter { it.filePath != backup.filePath })).apply()
    }

    fun restoreBackup(backup: LocalBackupHistory) {
        // Returns immediately; the restore runs in lifecycleScope and is cancelled if the fragment
        // is destroyed.
        lifecycleScope.launch { performRestore(this@BackupHistoryFragment, backup) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen here, before onCreateView composes content that reads preferencesManager.
        preferencesManager = PreferencesManager(requireContext(), null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated, and it is disposed along with the
        // fragment's view lifecycle instead of on window detach.
        return ComposeView(requireContext()).apply {
            // 设置Compose组合策略
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BackupHistoryContent()
            }
        }
    }

    companion object {

        private const val TAG = "BackupHistoryFragment"

        /**
         * Shows the scan results, each enriched by a saved row with the same path, plus saved rows
         * whose files still exist. If the scan step throws, it falls back to the raw saved rows.
         */
        private suspend fun loadBackupHistory(
            fragment: BackupHistoryFragment,
            isLoadingHistory: MutableState<Boolean>,
            backupHistory: MutableState<List<LocalBackupHistory>>
        ) {
            isLoadingHistory.value = true
            val history = mutableListOf<LocalBackupHistory>()
            val savedHistory = mutableListOf<LocalBackupHistory>()

            // 从SharedPreferences获取保存的备份历史记录
            val localBackupHistoryJson = fragment.preferencesManager.prefs.getString("local_backup_history", null)
            // Missing, empty or unparsable JSON all leave savedHistory empty; parse errors are
            // only printed.
            if (!localBackupHistoryJson.isNullOrEmpty()) {
                try {
                    val gson = Gson()
                    val type = TypeToken.getParameterized(MutableList::class.java, LocalBackupHistory::class.java).type
                    val parsedHistory = gson.fromJson<MutableList<LocalBackupHistory>>(localBackupHistoryJson, type) ?: mutableListOf()
                    savedHistory.addAll(parsedHistory)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                // 扫描默认目录与自定义目录中的备份文件
                val defaultBackups = withContext(Dispatchers.IO) { scanDefaultBackupFiles(fragment) }
                val customBackups = fragment.preferencesManager.localBackupCustomPath?.takeIf { it.isNotEmpty() }?.let {
                    withContext(Dispatchers.IO) { scanCustomBackupFiles(fragment, it) }
                } ?: emptyList()
                
                // distinctBy keeps the first occurrence, so when a path appears in both scans the
                // default-directory entry wins.
                val systemBackups = (defaultBackups + customBackups).distinctBy { it.filePath }

                val systemBackupHistory = systemBackups.map { entry -> entry.toLocalBackupHistory() }
                // For duplicate paths in the saved list, associateBy keeps the last row.
                val savedMap = savedHistory.associateBy { it.filePath }
                val systemEnriched = systemBackupHistory.map { systemItem ->
                    val saved = savedMap[systemItem.filePath]
                    // Time, type, size and path come from the scan; the chain ids and statistics
                    // exist only in the saved row, so they are copied over, and the saved file
                    // name is used only when the scan gave none.
                    if (saved != null) systemItem.copy(
                        fileName = systemItem.fileName ?: saved.fileName,
                        baseBackupId = saved.baseBackupId,
                        previousBackupId = saved.previousBackupId,
                        dataStats = saved.dataStats
                    ) else systemItem
                }
                history.addAll(systemEnriched)

                // 对于从SharedPreferences加载的备份，检查文件是否真实存在
                for (savedItem in savedHistory) {
                    // Saved rows already covered by the scan are skipped here, so each path
                    // appears once in the result.
                    val systemItemExists = history.any { it.filePath == savedItem.filePath }
                    if (!systemItemExists) {
                        val filePath = savedItem.filePath
                        val fileExists = withContext(Dispatchers.IO) {
                            if (filePath.startsWith("content://")) {
                                val uri = filePath.toUri()
                                try {
                                    // A content URI counts as existing only if a stream opens; use
                                    // closes it, and a null stream or any exception gives false.
                                    fragment.requireContext().contentResolver.openInputStream(uri)?.use { it != null } == true
                                } catch (e: Exception) {
                                    false
                                }
                            } else {
                                File(filePath).exists()
                            }
                        }
                        if (fileExists) {
                            // A stored name wins; otherwise one is derived from the path.
                            val fileName = savedItem.fileName ?: extractFileName(filePath)
                            history.add(savedItem.copy(fileName = fileName))
                        } else {
                            Log.d(TAG, "跳过不存在的备份文件: ${savedItem.filePath}")
                        }
                    }
                }

                // 按备份时间倒序排序
                backupHistory.value = history.sortedByDescending { it.backupTime }
            } catch (e: Exception) {
                // On failure, partial results are discarded and saved rows are shown unsorted and
                // unchecked for file existence.
                MiscUtils2.logError("扫描备份文件失败: ", e.message, TAG, e)
                // 如果扫描失败，至少显示已保存的记录
                backupHistory.value = savedHistory
            }

            // Reached after both success and a caught failure, so the spinner always clears once
            // the load finishes.
            isLoadingHistory.value = false
        }

        /**
         * The time comes from parsing backupId with the yyyyMMdd_HHmmss pattern in the default
         * locale. An empty id, a null parse or a ParseException falls back to the entry's
         * timestamp.
         */
        private fun BackupEntry.toLocalBackupHistory(): LocalBackupHistory {
                val backupId = this.backupId
                val timestampMillis = this.timestamp
                val backupTimeMillis = try {
                    if (backupId.isNotEmpty()) {
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(backupId)?.time ?: timestampMillis
                    } else timestampMillis
                } catch (e: Exception) {
                    HashUtils.logError("解析备份ID失败: ", e.message, TAG)
                    timestampMillis
                }
                // Used as an expression, this when must cover every BackupType, so a new enum
                // value stops compilation until it is mapped.
                val backupType = when (this.type) {
                    BackupType.INCREMENTAL -> "INCREMENTAL"
                    BackupType.FULL -> "FULL"
                }
                // An empty id is replaced by the timestamp formatted in the same pattern, so every
                // row gets a non-empty id; the chain fields stay null until enrichment fills them.
                return LocalBackupHistory(
                    backupId = backupId.ifEmpty { SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(java.util.Date(timestampMillis)) },
                    backupTime = backupTimeMillis,
                    backupType = backupType,
                    filePath = this.filePath,
                    fileSize = this.fileSize,
                    fileName = this.fileName,
                    baseBackupId = null,
                    previousBackupId = null,
                    dataStats = null
                )
            }

        /**
         * For content URIs, only a last path segment ending in .zip is used; a plain path gives
         * File.name; any exception falls back to the fixed name.
         */
        private fun extractFileName(filePath: String): String {
            return try {
                when {
                    // SAF URI格式的路径
                    filePath.startsWith("content://") -> {
                        val uri = filePath.toUri()
                        val lastPathSegment = uri.lastPathSegment
                        // Any other segment, including a missing one, maps to the generic
                        // backup_file.zip.
                        if (!lastPathSegment.isNullOrEmpty() && lastPathSegment.endsWith(".zip")) {
                            lastPathSegment
                        } else {
                            // 如果无法提取文件名，使用默认名称
                            "backup_file.zip"
                        }
                    }
                    // 普通文件路径
                    else -> {
                        val file = File(filePath)
                        file.name
                    }
                }
            } catch (e: Exception) {
                HashUtils.logError("提取文件名失败: ", e.message, TAG)
                "backup_file.zip"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 记录进入备份历史界面的感知日志
        if (LokiLogger.isInitialized()) {
            // Logged only when the logger is initialized, so the screen works without it.
            LokiLogger.getInstance().info(
                "进入备份历史界面",
                tags = mapOf(
                    "module" to "backup",
                    "action" to "view",
                    "screen" to "BackupHistoryFragment"
                )
            )
        }
    }

}
