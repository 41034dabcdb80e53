/*
 * Runs the settings screen: it binds the layout, fills labels and switches from stored
 * preferences, attaches click and toggle listeners, and runs data jobs (backup, restore, clearing
 * data, update check, preference sync) in lifecycleScope coroutines that report through dialogs.
 * The binding is valid only between onCreateView and onDestroyView. preferencesManager and
 * loginStateManager are assigned in onViewCreated, so the update*Text methods and the sync entry
 * point must not run before it. Backup writes a cache temp zip through BackupManager.createBackup
 * with a callback that holds the progress dialog, the temp file and the target uri. Restore first
 * copies the picked uri to a cache temp file on the IO dispatcher, then shows a progress dialog
 * and passes the file to BackupManager.restoreBackup.
 */
package com.belletec.zhujienote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.service.PhoneCallMonitorService
import com.belletec.zhujienote.service.PreferencesSyncService
import com.belletec.zhujienote.util.BackupManager
import com.belletec.zhujienote.util.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import unnamed.DialogBuilder
import unnamed.CallbackDispatcher
import unnamed.ContentPickContract
import unnamed.SettingsBinding
import unnamed.PreferencesManager
import unnamed.LoginStateStore
import unnamed.SettingsClickListener
import unnamed.SettingsToggleListener
import unnamed.UiTaskRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

class SettingsFragment : Fragment() {

    /**
     * Assigned in onViewCreated for the user id held by loginStateManager, and read by the
     * update*Text methods and the initial switch states; as a lateinit, reading it before
     * onViewCreated throws.
     */
    lateinit var preferencesManager: PreferencesManager
    /**
     * Also assigned in onViewCreated; syncPreferencesToServer reads its userId to decide whether
     * to sync at all.
     */
    lateinit var loginStateManager: LoginStateStore

    
    // Activity Result Launcher（替代已废弃的 startActivityForResult）
    lateinit var createBackupFileLauncher: ActivityResultLauncher<Any?>
    /**
     * Both launchers are registered in onViewCreated with ContentPickContract(1). Registration
     * there happens before the fragment is started, which the Activity Result API requires.
     */
    lateinit var restoreFileLauncher: ActivityResultLauncher<Any?>

    // 创建进度对话框
    fun showProgressDialog(title: String, message: String): AlertDialog {
        // The bar is indeterminate, so callers never report progress values; the dialog only shows
        // that work is running.
        val progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
        }
        
        val textView = TextView(requireContext()).apply {
            text = message
            // setPadding takes pixels, so the on-screen spacing varies with screen density.
            setPadding(32, 16, 32, 16)
        }
        
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 16)
            addView(progressBar)
            addView(textView)
        }
        
        // The dialog is created but not shown, and it cannot be cancelled by the user, so whoever
        // holds it must call show and later dismiss it.
        return DialogBuilder(requireContext())
            .setTitle(title)
            .setView(layout)
            .setCancelable(false)
            .create()
    }

    // 检查更新
    fun checkForUpdates(progressDialog: AlertDialog) {
        // lifecycleScope cancels this job when the fragment is destroyed. The progress dialog is
        // not dismissed here; on both the result path and the exception path it is handed to a
        // UiTaskRunnable posted with runOnUiThread, with the integer argument differing between
        // the two paths.
        lifecycleScope.launch {
            try {
                val updateManager = UpdateManager(requireContext())
                val result = updateManager.checkForUpdates()
                requireActivity().runOnUiThread(UiTaskRunnable(progressDialog, 7, result, this@SettingsFragment))
            } catch (e: Exception) {
                Log.e("SettingsFragment", getString(R.string.log_check_update_exception), e)
                e.printStackTrace()
                requireActivity().runOnUiThread(UiTaskRunnable(progressDialog, 8, this@SettingsFragment, e))
            }
        }
    }

    // 清空除用户信息外的所有数据
    fun clearAllDataExceptUser() {
        lifecycleScope.launch {
            try {
                // The deletes run one after another with no enclosing transaction, so a throw
                // partway leaves the earlier tables already emptied while the error dialog reports
                // e.message. The user table is never touched, which keeps the profile.
                val database = AppDatabase.getDatabase(requireContext())
                database.expenseDao().deleteAllExpenses()
                database.timeRecordDao().deleteAllRecords()
                database.subProjectDao().deleteAllSubProjects()
                database.projectDao().deleteAllProjects()
                database.taskDao().deleteAllTasks()

                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_clear_complete))
                    .setMessage(getString(R.string.dialog_message_clear_complete))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            } catch (e: Exception) {
                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_error))
                    .setMessage(getString(R.string.dialog_message_clear_data_error, e.message ?: ""))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            }
        }
    }

    // 执行备份操作（使用URI方式）
    fun performBackupWithUri(uri: Uri, progressDialog: AlertDialog) {

        lifecycleScope.launch {
            try {
                // 先备份到缓存目录中的临时文件
                val tempFile = File(requireContext().cacheDir, "temp_backup_" + System.currentTimeMillis() + ".zip")
                // On success nothing here dismisses the dialog; the callback receives the dialog,
                // the fragment, the temp file and the destination uri.
                BackupManager.createBackup(requireContext(), tempFile, BackupCallback(progressDialog, this@SettingsFragment, tempFile, uri))
            } catch (e: Exception) {
                // Reached only if createBackup throws, so the dialog is closed before the failure
                // dialog is shown.
                progressDialog.dismiss()
                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_backup_failed))
                    .setMessage(getString(R.string.dialog_message_backup_error, e.message ?: ""))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            }
        }
    }

    // 执行恢复操作
    fun performRestore(uri: Uri, replaceMode: Boolean) {
        lifecycleScope.launch {
            try {
                // 1. 将备份文件复制到缓存目录中的临时文件
                val tempFile = File(requireContext().cacheDir, "temp_restore_" + System.currentTimeMillis() + ".zip")
                withContext(Dispatchers.IO) {
                    // If openInputStream returns null, the safe call skips the copy and the temp
                    // file is never created, which the existence check below then catches.
                    // Exceptions thrown inside withContext propagate back to this coroutine's
                    // catch.
                    requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                        FileOutputStream(tempFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }

                // 2. 临时文件有效时开始恢复
                if (tempFile.exists() && tempFile.length() != 0L) {
                    startRestoreWithOptions(tempFile, replaceMode)
                    // Returning here keeps the failure dialog below from also appearing after a
                    // restore has started.
                    return@launch
                }

                Log.w("SettingsFragment", "performRestore: 临时文件不存在或为空")
                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_restore_failed))
                    .setMessage(getString(R.string.dialog_message_restore_error, "无法读取备份文件"))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            } catch (e: Exception) {
                Log.e("SettingsFragment", "performRestore: 发生异常", e)
                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_restore_failed))
                    .setMessage(getString(R.string.dialog_message_restore_error, e.message ?: ""))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            }
        }
    }

    // 从临时文件恢复数据
    private fun startRestoreWithOptions(tempFile: File, replaceMode: Boolean) {
        // The dialog is shown before the coroutine launches, so it is visible for the whole
        // restore. Dismissal on success is left to RestoreProgressListener, which also receives
        // the temp file.
        val progressDialog = showProgressDialog(
            getString(R.string.progress_restore_starting),
            getString(R.string.progress_please_wait)
        )
        progressDialog.show()

        lifecycleScope.launch {
            try {
                BackupManager.restoreBackup(requireContext(), tempFile, replaceMode, RestoreProgressListener(progressDialog, this@SettingsFragment, tempFile))
            } catch (e: Exception) {
                // Only a throw from restoreBackup itself reaches this branch.
                progressDialog.dismiss()
                DialogBuilder(requireContext())
                    .setTitle(getString(R.string.dialog_title_restore_failed))
                    .setMessage(getString(R.string.dialog_message_restore_error, e.message ?: ""))
                    .setPositiveButton(getString(R.string.btn_confirm), null)
                    .show()
            }
        }
    }

    // 更新时薪文本
    fun updateHourlyRateText() {
        // The rate is stored as a Float, and 500.0 is used when the key is absent. It is widened
        // to Double for formatting, and the default locale decides the decimal separator: for
        // example, 350.5f prints as 350.5 or 350,5 depending on the device locale.
        val hourlyRate = preferencesManager.prefs.getFloat("default_hourly_rate", 500.0f).toDouble()
        binding.textHourlyRate.text = String.format(Locale.getDefault(), getString(R.string.text_rate_format), hourlyRate)
    }
    
    // 更新记录排序方式显示
    fun updateSortModeText() {
        val sortMode = preferencesManager.getRecordDisplaySortMode()
        // Any other value, including an unexpected one, shows the start-time label.
        val displayText = if (sortMode == "last_edit") {
            getString(R.string.option_record_sort_by_last_edit)
        } else {
            getString(R.string.option_record_sort_by_start_time)
        }
        binding.textRecordDisplaySortMode.text = displayText
    }
    
    // 更新时间显示单位
    fun updateTimeUnitText() {
        val timeUnit = preferencesManager.getTimeDisplayUnit()
        // As with the sort mode, anything other than "hour" shows the minute label.
        val displayText = if (timeUnit == "hour") {
            getString(R.string.option_time_unit_hour)
        } else {
            getString(R.string.option_time_unit_minute)
        }
        binding.textTimeDisplayUnit.text = displayText
    }
    
    // 启动电话通话监控服务
    fun startCallMonitorService() {
        try {
            // The explicit intent names the service class, and the action string tells it to start
            // monitoring.
            val serviceIntent = Intent(requireContext(), PhoneCallMonitorService::class.java).apply {
                action = "com.belletec.zhujienote.ACTION_START_MONITORING"
            }
            // startForegroundService requires the service to promote itself to the foreground soon
            // after it starts. A throw here is logged and shown as a short toast; the switch state
            // is not reverted in this method.
            requireContext().startForegroundService(serviceIntent)
        } catch (e: Exception) {
            val errorMessage = getString(R.string.log_service_start_failed, e.message ?: "")
            Log.e("SettingsFragment", errorMessage, e)
            Toast.makeText(requireContext(), getString(R.string.error_start_service_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 同步偏好设置到服务器
     */
    fun syncPreferencesToServer() {
        val userId = loginStateManager.userId
        // Both null and empty ids skip the sync, and only a warning is logged.
        if (!userId.isNullOrEmpty()) {
            // 使用协程进行异步同步
            lifecycleScope.launch {
                syncPreferencesSuspend(userId)
            }
        } else {
            Log.w("SettingsFragment", "syncPreferencesToServer: userId为空，跳过同步")
        }
    }
    
    /**
     * 挂起函数：同步偏好设置
     */
    private suspend fun syncPreferencesSuspend(userId: String) {
        try {
            // This local instance is built for the given userId and shadows the field, so the
            // export reads that user's preferences.
            val preferencesManager = PreferencesManager(requireContext(), userId)
            val preferencesMap = preferencesManager.exportPreferencesJson()
            // 0 is used when no modification time has been stored.
            val lastModifiedAt = preferencesManager.prefs.getLong("last_modified_at", 0)
            
            // 调用服务器同步API
            val syncResult = syncService.syncPreferences(userId, preferencesMap, lastModifiedAt)
            
            if (!syncResult.success) {
                Log.w("SettingsFragment", "偏好设置同步失败: " + syncResult.message)
            } else {
                // 同步成功，不输出冗余日志
            }
        } catch (e: Exception) {
            // Every exception is swallowed after logging, so a failed sync never surfaces to the
            // user.
            Log.e("SettingsFragment", "同步偏好设置异常", e)
        }
    }

    // 视图绑定：在 onCreateView 中创建，在 onDestroyView() 中清理
    private var _binding: SettingsBinding? = null
    /**
     * The !! makes any access outside the onCreateView–onDestroyView window throw, including from
     * coroutines that finish after the view is gone.
     */
    val binding: SettingsBinding get() = _binding!!
    
    // 同步服务
    private val syncService by lazy { PreferencesSyncService(requireContext()) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // The binding wraps the already-inflated root rather than inflating a second copy.
        _binding = SettingsBinding.bind(view)
        return view
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy while the fragment instance itself
        // may live on.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only forwards to the superclass; no request code is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LokiLogger: 记录设置界面访问
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                "进入设置界面",
                mapOf(
                    "module" to "settings",
                    "action" to "view",
                    "screen" to "SettingsFragment"
                )
            )
        }
        
        // 初始化
        loginStateManager = LoginStateStore(requireContext())
        val userId = loginStateManager.userId
        // userId can be null here and is passed to PreferencesManager unchanged.
        preferencesManager = PreferencesManager(requireContext(), userId)
        
        // 初始化备份和恢复文件的Launcher
        createBackupFileLauncher = registerForActivityResult(ContentPickContract(1), ActivityResultHandler(this, 2))
        
        // The restore picker asks for replace or merge mode (CallbackDispatcher's settings branch).
        restoreFileLauncher = registerForActivityResult(ContentPickContract(1)) { CallbackDispatcher(this, 0).accept(it) }
        
        // 加载用户信息
        lifecycleScope.launch {
            // loadUserInfo touches the binding, which onCreateView has already set by this point.
            loadUserInfo()
        }


        // 初始化UI
        updateHourlyRateText()
        
        // 设置点击事件
        val b = binding
        
        // 用户信息卡片点击事件
        b.userInfoCard.setOnClickListener(SettingsClickListener(this, 4))
        
        // 关于我们点击事件
        b.layoutAbout.setOnClickListener(SettingsClickListener(this, 5))
        
        // 检查BuildConfig.DEBUG，决定是否显示调试功能
        val isDebug = try {
            // BuildConfig is looked up by reflection under the runtime package name. If that name
            // differs from the package that holds the generated class, Class.forName throws and
            // isDebug becomes false.
            val buildConfigClass = Class.forName(requireContext().packageName + ".BuildConfig")
            val debugField = buildConfigClass.getField("DEBUG")
            // The argument is null because DEBUG is a static field.
            debugField.getBoolean(null)
        } catch (e: Exception) {
            // 如果无法获取BuildConfig.DEBUG，默认为release版本（不显示）
            false
        }
        // 本地定时备份入口仅在debug版本显示
        if (isDebug) {
            b.composeLocalScheduledBackup.visibility = View.VISIBLE
            // Compose content is set only in the visible branch, so release builds never compose
            // this section.
            b.composeLocalScheduledBackup.setContent {
                LocalScheduledBackupSection(this@SettingsFragment)
            }
        } else {
            b.composeLocalScheduledBackup.visibility = View.GONE
        }
        
        // 备份数据
        b.layoutBackupData.setOnClickListener(SettingsClickListener(this, 7))
        
        // 导入数据（恢复数据）
        b.layoutRestoreData.setOnClickListener(SettingsClickListener(this, 8))
        
        // 清空数据
        b.layoutClearAllData.setOnClickListener(SettingsClickListener(this, 9))
        
        // 默认时薪点击事件
        b.layoutHourlyRate.setOnClickListener(SettingsClickListener(this, 10))
        
        // 费用分类点击事件
        b.layoutExpenseCategories.setOnClickListener(SettingsClickListener(this, 11))
        
        // 模板管理入口 - 通过视图ID直接访问
        try {
            val templateManagementLayout = view.findViewById<View>(R.id.layout_template_management)
            // The safe call means a layout without this id gets no listener and raises no error.
            templateManagementLayout?.setOnClickListener(SettingsClickListener(this, 6))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        
        // 近期项目显示数量点击事件
        b.layoutRecentProjectCount.setOnClickListener(SettingsClickListener(this, 12))
        // Shows 7 when the user has never changed the count.
        val recentProjectCount = preferencesManager.prefs.getInt("recent_project_count", 7)
        b.textRecentProjectCount.text = recentProjectCount.toString()
        
        // 近期记录显示数量点击事件
        b.layoutRecentRecordCount.setOnClickListener(SettingsClickListener(this, 13))
        val recentRecordCount = preferencesManager.prefs.getInt("recent_record_count", 7)
        b.textRecentRecordCount.text = recentRecordCount.toString()
        
        // 时间显示单位设置
        b.layoutTimeDisplayUnit.setOnClickListener(SettingsClickListener(this, 14))
        updateTimeUnitText()
        
        // 记录显示排序方式设置
        b.layoutRecordDisplaySortMode.setOnClickListener(SettingsClickListener(this, 15))
        updateSortModeText()
        
        // 趋势计算说明入口
        b.layoutHomeTrendIndicator.setOnClickListener(SettingsClickListener(this, 16))
        // 首页趋势标签开关
        val enableCustomTrendLabels = preferencesManager.prefs.getBoolean("home_trend_indicator_enabled", false)
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger SettingsToggleListener.
        b.switchHomeTrendIndicator.isChecked = enableCustomTrendLabels
        b.switchHomeTrendIndicator.setOnCheckedChangeListener(SettingsToggleListener(this, 1))
        
        // 任务数量徽标点击事件
        b.layoutShowTaskCountBadge.setOnClickListener(SettingsClickListener(this, 17))
        // 任务数量徽标开关
        val showTaskCountBadge = preferencesManager.prefs.getBoolean("show_task_count_badge", true) // 默认开启
        b.switchShowTaskCountBadge.isChecked = showTaskCountBadge
        b.switchShowTaskCountBadge.setOnCheckedChangeListener(SettingsToggleListener(this, 2))
        
        // 任务列表优先级点击事件
        b.layoutTaskListPriority.setOnClickListener(SettingsClickListener(this, 0))

        // 设置任务列表优先级文本
        binding.textTaskListPriority.text = getString(R.string.text_task_list_priority_set)

        // 通话录音功能点击事件
        binding.layoutCallRecording.setOnClickListener(SettingsClickListener(this, 1))
        
        // 设置Switch的初始状态 - 根据设置管理器中存储的值
        val isCallRecordingEnabled = preferencesManager.isCallRecordingEnabled()
        // setChecked fires any attached listener. Detaching first and reattaching afterwards keeps
        // the initial state from acting as a user toggle.
        b.switchCallRecording.setOnCheckedChangeListener(null) // 先移除旧的监听器
        b.switchCallRecording.setChecked(isCallRecordingEnabled) // 设置初始状态
        b.switchCallRecording.setOnCheckedChangeListener(SettingsToggleListener(this, 0)) // 重新添加监听器

        try {
            // 获取应用版本信息
            var versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            // versionName may be null, which the resource default replaces.
            if (versionName == null) {
                versionName = getString(R.string.text_version_default_value)
            }
            
            // 检查版本号是否已带前缀
            val displayVersion = if (!versionName.startsWith(getString(R.string.text_version_prefix), ignoreCase = true)) {
                // 没有前缀时添加
                getString(R.string.text_version_prefix) + versionName
            } else {
                versionName
            }
            b.textAppVersion.text = displayVersion
        } catch (e: Exception) {
            // Any failure while reading package info falls back to the fixed default display
            // string.
            b.textAppVersion.text = getString(R.string.text_version_default_display)
        }

        // 检查更新点击事件
        b.layoutCheckUpdate.setOnClickListener(FragmentClickListener(this, 5))
        
        // 版权信息点击事件
        b.layoutCopyright.setOnClickListener(SettingsClickListener(this, 2))
        
        // 隐私政策点击事件
        b.layoutPrivacy.setOnClickListener(SettingsClickListener(this, 3))
    }
    
    // 加载用户信息
    suspend fun loadUserInfo() {
        try {
            // A null user means there is no stored profile, and only placeholder text is shown.
            val user = AppDatabase.getDatabase(requireContext()).userDao().getUser()

            val b = binding

            // 没有用户时显示默认占位符文本
            if (user == null) {
                b.userName.text = getString(R.string.text_user_name_label)
                b.userTitle.text = getString(R.string.text_firm_name_label)
                b.textUserAvatar.text = getString(R.string.text_user_avatar_placeholder)
                return
            }

            b.userName.text = user.userName
            b.userTitle.text = user.firmName

            // Check if avatar file exists
            val avatarPath = user.avatarPath
            // A path that is set but points to a missing file falls back to the letter avatar.
            val hasAvatarFile = avatarPath != null && File(avatarPath).exists()
            if (hasAvatarFile) {
                b.userAvatarImage.visibility = View.VISIBLE
                b.layoutUserAvatarLetter.visibility = View.GONE

                user.avatarPath?.let { path ->
                    val file = File(path)
                    val imageView = b.userAvatarImage
                    // enqueue returns at once and loads asynchronously. Until the load finishes,
                    // and if it fails, the image view shows the camera icon; on success the image
                    // is circle-cropped.
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(file)
                        .target(imageView)
                        .apply {
                            transformations(CircleCropTransformation()) // Circular crop
                            placeholder(android.R.drawable.ic_menu_camera) // Placeholder icon
                            error(android.R.drawable.ic_menu_camera)  // Error icon
                        }.build()
                    imageLoader.enqueue(request)
                }
            } else {
                // Show text avatar
                b.userAvatarImage.visibility = View.GONE
                b.layoutUserAvatarLetter.visibility = View.VISIBLE

                // 头像文字为用户姓名首字母，没有时显示?
                val firstChar = user.userName.firstOrNull()?.uppercaseChar() ?: '?'
                b.textUserAvatar.text = firstChar.toString()
            }

        } catch (e: Exception) {
            // Exceptions here, including a binding access after the view is destroyed, are only
            // printed and never shown to the user.
            e.printStackTrace()
        }
    }
}
