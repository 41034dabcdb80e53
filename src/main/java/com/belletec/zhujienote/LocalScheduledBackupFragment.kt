/*
 * Shows the local scheduled-backup settings as a Compose screen inside a fragment and starts
 * manual backups from it. onCreate prepares the PreferencesManager and result launcher that the
 * screen and its callbacks use, and onCreateView mounts LocalScheduledBackupContent. A backup type
 * picked in the dialog goes through performBackup to PerformBackupTask on the IO dispatcher, and
 * results return through onBackupComplete to OnBackupComplete. The plain refreshKey field is
 * shared between the screen's callbacks and a polling effect that mirrors it into Compose state.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.ui.compose.LocalScheduledBackupConfigScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import unnamed.BackupFragmentAction
import unnamed.LocalBackupScheduler
import unnamed.BackupProgressDialog
import unnamed.CallbackDispatcher
import unnamed.ContentPickContract
import unnamed.PreferencesManager

/**
 * 本地定时备份配置 Fragment
 */
class LocalScheduledBackupFragment : Fragment() {
    
    @JvmField var refreshKey = 0
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var preferencesManager: PreferencesManager
    lateinit var resultLauncher: ActivityResultLauncher<Any?>
    
    @Composable
    fun LocalScheduledBackupContent() {
        val showDialog = remember { mutableStateOf(false) }
        // Seeded with refreshKey at first composition, for example 0, and after that only the loop
        // below updates it.
        var pathRefreshKey by remember { mutableStateOf(refreshKey) }
        
        // 监听刷新事件
        LaunchedEffect(Unit) {
            // Checks every 50 ms until the effect leaves composition; a bump of refreshKey from 0
            // to 1 reaches pathRefreshKey on the next tick and recomposes the screen with the new
            // key.
            while (true) {
                delay(50)
                if (refreshKey != pathRefreshKey) {
                    pathRefreshKey = refreshKey
                }
            }
        }
        
        // The last callback increments refreshKey, which the loop above picks up; the one before
        // it only sets showDialog so the chooser appears.
        LocalScheduledBackupConfigScreen(
            preferencesManager,
            pathRefreshKey,
            { requireActivity().onBackPressedDispatcher.onBackPressed() },
            { BackupFragmentAction(this, 0).invoke() },
            { BackupFragmentAction(this, 2).invoke() },
            { enabled, interval, type, unit, startTime -> LocalBackupScheduler(this).invokeFive(enabled, interval, type, unit, startTime) },
            { showDialog.value = true },
            { refreshKey++ }
        )
        
        // 备份对话框
        if (showDialog.value) {
            BackupProgressDialog(
                { showDialog.value = false },
                { backupType: String ->
                    showDialog.value = false
                    // showDialog is cleared first so the chooser closes before the backup task
                    // opens its progress dialog.
                    performBackup(backupType)
                }
            )
        }
    }
    
    /**
     * 执行本地备份
     */
    fun performBackup(backupType: String) {
        // lifecycleScope ties the job to the fragment, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            PerformBackupTask(this@LocalScheduledBackupFragment, backupType).run()
        }
    }
    
    /** 备份结果（LocalBackupCallback 在主线程调用）：关闭进度框并显示结果 */
    suspend fun onBackupComplete(progressDialog: AlertDialog, success: Boolean, backupPath: String?, message: String) {
        // Passes the fragment so the result handler can reach its context, strings and
        // lifecycleScope.
        OnBackupComplete(progressDialog, success, backupPath, message, this).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 初始化 PreferencesManager
        preferencesManager = PreferencesManager(requireContext(), null)
        
        // 初始化结果启动器
        resultLauncher = registerForActivityResult(
            ContentPickContract(1),
            CallbackDispatcher(this, 20)
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition, and the polling loop with it, ends when the fragment's view is
            // destroyed rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LocalScheduledBackupContent()
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logging is skipped when the logger is not initialized, so opening the screen does not
        // depend on it.
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info("进入本地定时备份配置界面", mapOf("module" to "backup", "action" to "view", "screen" to "LocalScheduledBackupFragment"))
        }
    }
}
