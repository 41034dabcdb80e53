/*
 * Hosts the app's navigation graph and turns incoming intents into navigation or dialogs: a report
 * to show, shared files, time-point toggles and captured call times. Each intent handler acts at
 * once when isActivityReady is true, or else parks its data in the internal pending fields for
 * later. onCreate runs the expiry check, the permission requests, the call-monitor service sync
 * and the receiver registration before it wires the destination listeners. onCreate and
 * onNewIntent run the intent handlers in the same order, and the time-point shortcut can cut that
 * order short. The bottom bar is shown and wired only once the user table holds at least one row,
 * and onDestroy unhooks the receiver and listeners added here.
 */
package com.belletec.zhujienote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.databinding.ActivityMainBinding
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.service.PhoneCallMonitorService
import com.belletec.zhujienote.util.ReadCallLogPermission
import com.belletec.zhujienote.util.ReadPhoneStatePermission
import com.belletec.zhujienote.util.UpdateManager

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.NavSelectionListener
import unnamed.NotificationPermissionCallback
import unnamed.PermissionRequester
import unnamed.PermissionUtils
import unnamed.PhonePermissionCallback
import unnamed.LoginStateStore
import unnamed.PreferencesManager
import unnamed.TimePointManager

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate just before setContentView, so every use must come after that call.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned late in onCreate, after the intent handlers and the first destination listener, so
     * several readers check isInitialized before touching it.
     */
    internal lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Makes setupBottomNavigation wire the bar once. It is set before any work, so later calls
     * from the destination listener and updateBottomNavigationVisibility return at once.
     */
    internal var navigationSetUp = false
    /**
     * Both listeners are kept so that onDestroy can remove them from the nav controller.
     */
    private var destinationListener: NavigationVisibilityListener? = null
    private var navSelectionListener: NavSelectionListener? = null
    /**
     * Set in onCreate from the nav host and cleared in onDestroy. It is null outside that window,
     * so callers go through ?.let.
     */
    internal var navController: NavController? = null
    /**
     * Path waiting for the delayed report hand-off. If two show_report intents arrive within the
     * delay, the first posted block takes the latest path and nulls it, and the second finds null
     * and returns, so only one delivery happens.
     */
    private var pendingSharePath: String? = null
    /**
     * While false, the call, time-point and share handlers store their data in the pending fields
     * instead of navigating or opening the dialog.
     */
    internal var isActivityReady = false
    /**
     * True while a notification or required-permission request started in onCreate is outstanding.
     * Its result callbacks reset it.
     */
    private var awaitingPermissions = false
    /**
     * Once true with no request outstanding, requestStartupPermissions returns early on every
     * later resume.
     */
    private var startupPermissionsRequested = false
    /**
     * Time-point range held until the activity is ready. It comes either from explicit extras or
     * from the recorded start plus the current minute.
     */
    internal var pendingTimePointStart: Long? = null
    internal var pendingTimePointEnd: Long? = null
    /**
     * Call range and number from ACTION_CALL_RECORD. flushPendingCallNavigation consumes and
     * clears these three together.
     */
    internal var pendingCallStart: Long? = null
    internal var pendingCallEnd: Long? = null
    internal var pendingCallNumber: String? = null
    /**
     * URIs from a share that arrived before the activity was ready, meant for
     * showRecentExpensesDialog.
     */
    internal var pendingSharedUris: List<Uri>? = null

    // Read at each use: signing in switches to (and closes the previous) database, AppDatabase.switchToUser
    val database: AppDatabase get() = AppDatabase.getDatabase(this)

    /**
     * Also assigned by hand in onCreate, with a null user id, so it holds a value even without
     * injection.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Only logs. It is registered not-exported for ACTION_BACKUP_STARTED in onCreate and
     * unregistered in onDestroy.
     */
    private val backupStartedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("MainActivity", "Backup started")
        }
    }

    /**
     * Called on each onResume. It only queries grant state through isGrantedPermission and
     * discards the results, and it does anything only while the splash screen is the current
     * destination.
     */
    private fun requestStartupPermissions() {
        if (startupPermissionsRequested && !awaitingPermissions) {
            return
        }
        // On any other screen nothing is marked done, so a later resume on the splash still runs
        // this pass.
        if (navController?.currentDestination?.id == R.id.splashFragment) {
            // Picks one storage permission by API level: media images on 33 and up, read external
            // storage on 29 to 32, and write external storage below 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReadMediaImagesPermission().isGrantedPermission(this, true)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ReadExternalStoragePermission().isGrantedPermission(this, true)
            } else {
                WriteExternalStoragePermission().isGrantedPermission(this, true)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PostNotificationsPermission().isGrantedPermission(this, true)
            }
            // Marked done only when no onCreate request is pending. A resume that happens while a
            // request is still outstanding therefore repeats this pass on a later resume.
            if (!awaitingPermissions) {
                startupPermissionsRequested = true
            }
        }
    }

    /**
     * Both times must be positive. A missing extra reads as 0, so such an intent only logs a
     * warning. When the activity is ready it navigates and clears the action, so handling the same
     * intent again does nothing. Otherwise the values are parked and the action stays set.
     */
    internal fun handleCallRecordIntent() {
        if (intent != null && "com.belletec.zhujienote.ACTION_CALL_RECORD" == intent.action) {
            val startTime = intent.getLongExtra("startTime", 0L)
            val endTime = intent.getLongExtra("endTime", 0L)
            val phoneNumber = intent.getStringExtra("phoneNumber")
            if (startTime > 0L && endTime > 0L) {
                if (isActivityReady) {
                    navigateToAddRecord(startTime, endTime, phoneNumber)
                    intent.action = null
                    return
                }
                pendingCallStart = startTime
                pendingCallEnd = endTime
                pendingCallNumber = phoneNumber
                return
            }
            Log.w("MainActivity", "通话记录Intent缺少必要的时间参数")
        }
    }

    /**
     * Needs both the show_report flag and a share_file_path; with the flag but no path, the intent
     * is ignored. After a delay it opens the report destination if needed and then pushes the path
     * into ReportFragment.handleSharedFile.
     */
    private fun handleShowReportIntent() {
        if (intent != null && intent.getBooleanExtra("show_report", false)) {
            val sharePath = intent.getStringExtra("share_file_path")
            if (sharePath != null) {
                pendingSharePath = sharePath
                val navController = findNavController(R.id.nav_host_fragment_content_main)
                // Give the splash screen more time before switching to the report screen
                val delay = if (navController.currentDestination?.id != R.id.splashFragment) 300L else 1500L
                Handler(Looper.getMainLooper()).postDelayed({
                    val path = pendingSharePath ?: return@postDelayed
                    pendingSharePath = null
                    if (navController.currentDestination?.id != R.id.navigation_report) {
                        // From the splash, the splash leaves the back stack (as its own way home does)
                        navController.navigate(R.id.navigation_report, null, androidx.navigation.NavOptions.Builder()
                            .setPopUpTo(R.id.splashFragment, true).build())
                    }
                    // The local function closes over this counter, so all retries share it. At
                    // most 10 retries 200 ms apart add about 2 s to the first delay before the
                    // path is dropped.
                    var retryCount = 0

                    // Hands the shared file to the report screen, retrying until it is attached
                    fun deliverToReport(filePath: String) {
                        try {
                            // The search looks among the nav host's children first, then at its
                            // primary navigation fragment, and last across the top-level fragments
                            // and one level of their children.
                            val navHostFragment =
                                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                            var reportFragment: ReportFragment? = null
                            if (navHostFragment != null) {
                                reportFragment = navHostFragment.childFragmentManager.fragments
                                    .firstOrNull { it is ReportFragment } as? ReportFragment
                                if (reportFragment == null) {
                                    reportFragment =
                                        navHostFragment.childFragmentManager.primaryNavigationFragment as? ReportFragment
                                }
                            }
                            if (reportFragment == null) {
                                for (fragment in supportFragmentManager.fragments) {
                                    if (fragment is ReportFragment) {
                                        reportFragment = fragment
                                        break
                                    }
                                    if (fragment.childFragmentManager.fragments.isNotEmpty()) {
                                        for (child in fragment.childFragmentManager.fragments) {
                                            if (child is ReportFragment) {
                                                reportFragment = child
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            // Requires the fragment to be added and its view created. The hand-off
                            // is posted to that view, so it runs on a later pass of the main loop.
                            if (reportFragment?.isAdded == true && reportFragment?.view != null) {
                                reportFragment?.view?.post { reportFragment?.handleSharedFile(filePath) }
                                return
                            } else if (retryCount < 10) {
                                retryCount++
                                Handler(Looper.getMainLooper()).postDelayed({ deliverToReport(filePath) }, 200L)
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (retryCount < 10) {
                                retryCount++
                                Handler(Looper.getMainLooper()).postDelayed({ deliverToReport(filePath) }, 200L)
                            }
                        }
                    }

                    deliverToReport(path)
                }, delay)
            }
        }
    }

    /**
     * Reads one URI for SEND and a list for SEND_MULTIPLE. It uses the typed getters on API 33 and
     * up and the deprecated ones below, which is why the suppression is there. Intents without an
     * action or MIME type, or that yield no URIs, are ignored.
     */
    @Suppress("DEPRECATION")
    private fun handleShareIntent() {
        val intent = intent ?: return
        val action = intent.action
        val type = intent.type
        if (action == null || type == null) {
            return
        }
        val uris: List<Uri>? = if (action == "android.intent.action.SEND") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("android.intent.extra.STREAM", Uri::class.java)?.let { listOf(it) }
            } else {
                intent.getParcelableExtra<Uri>("android.intent.extra.STREAM")?.let { listOf(it) }
            }
        } else if (action == "android.intent.action.SEND_MULTIPLE") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri::class.java)
            } else {
                intent.getParcelableArrayListExtra("android.intent.extra.STREAM")
            }
        } else {
            null
        }
        if (uris == null || uris.isEmpty()) {
            return
        }
        if (LokiLogger.isInitialized()) {
            // Every URI is classed by the intent's single MIME type, so the distinct list has one
            // entry. For example, three files shared as image/jpeg log fileCount 3 and fileTypes
            // image.
            val fileTypes = uris.map {
                if (type.startsWith("image/")) "image"
                else if (type.startsWith("application/pdf")) "pdf"
                else "unknown"
            }.distinct()
            LokiLogger.getInstance().info(
                "接收分享文件",
                mapOf("module" to "share", "action" to "receive", "screen" to "MainActivity"),
                mapOf("fileCount" to uris.size, "fileTypes" to fileTypes.joinToString(","))
            )
        }
        if (isActivityReady) {
            // Clearing the action stops a second handling of the same intent from opening the
            // dialog again. A parked share keeps its action.
            intent.action = null
            showRecentExpensesDialog(uris)
            return
        }
        pendingSharedUris = uris
    }

    /**
     * Counts users in a coroutine tied to the activity's lifecycle. With at least one user it
     * opens RecentExpensesDialog with the URIs as an ArrayList argument. Otherwise it sends the
     * user to the splash screen, and the URIs are not kept.
     */
    internal fun showRecentExpensesDialog(sharedUris: List<Uri>) {
        lifecycleScope.launch {
            if (database.userDao().getUserCount() > 0) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("shared_uris", ArrayList(sharedUris))
                val dialog = RecentExpensesDialog()
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "RecentExpensesDialog")
            } else {
                findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.splashFragment, null, null)
            }
        }
    }

    /**
     * hasStartTime is sampled before the broadcast, so the result reflects the state before the
     * toggle. With no start recorded, the activity finishes after 300 ms and the method returns
     * true, which makes onCreate and onNewIntent skip the remaining handlers. With a start
     * recorded it returns false and the rest run.
     */
    private fun handleTimePointShortcutIntent(): Boolean {
        if (intent != null && "com.belletec.zhujienote.ACTION_TIME_POINT_SHORTCUT" == intent.action) {
            val hasStartTime = TimePointManager(this).hasStartTime()
            val receiverIntent = Intent("com.belletec.zhujienote.ACTION_TIME_POINT_RECEIVER")
            // Setting the package limits the broadcast to receivers inside this app.
            receiverIntent.setPackage(packageName)
            sendBroadcast(receiverIntent)
            if (!hasStartTime) {
                window.decorView.postDelayed({ finish() }, 300L)
                return true
            }
        }
        return false
    }

    /**
     * Explicit startTime and endTime extras win. Otherwise each intent toggles: the first stores
     * the current minute as the start and shows a toast, and the second takes that start, clears
     * it and opens the add-record screen ending now.
     */
    private fun handleTimePointIntent() {
        if (intent != null && "com.belletec.zhujienote.ACTION_TIME_POINT" == intent.action) {
            val timePointManager = TimePointManager(this)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            // Zeroing seconds and milliseconds rounds down to the current minute, for example
            // 14:32:47.512 becomes 14:32:00.000.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val now = calendar.timeInMillis
            val startTime = intent.getLongExtra("startTime", 0L)
            val endTime = intent.getLongExtra("endTime", 0L)
            if (startTime > 0L && endTime > 0L) {
                if (isActivityReady) {
                    navigateToAddRecord(startTime, endTime, null)
                    intent.action = null
                    return
                }
                pendingTimePointStart = startTime
                pendingTimePointEnd = endTime
                return
            }
            // The toggle has changed state by the time this pass ends, so the action is cleared
            // whether or not the activity is ready.
            intent.action = null
            // Reached only when the extras did not carry a full range.
            if (timePointManager.hasStartTime()) {
                val recordedStart: Long = timePointManager.getStartTime()!!
                // Cleared before navigating, so the next toggle starts a new interval even when
                // this one is parked.
                timePointManager.clear()
                if (isActivityReady) {
                    navigateToAddRecord(recordedStart, now, null)
                    intent.action = null
                    return
                }
                pendingTimePointStart = recordedStart
                pendingTimePointEnd = now
                return
            }
            // No start was stored, so this intent begins an interval.
            timePointManager.saveStartTime(now)
            Toast.makeText(this, getString(R.string.toast_time_point_start_recorded), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes isCallRecord true for call ranges and time points alike, and adds phoneNumber only
     * when it is non-empty. If addRecordFragment is already current it returns without navigating,
     * so a repeated trigger does not stack a second copy and its new range is dropped. A
     * navigation exception is logged locally, sent remotely when LokiLogger is initialized, and
     * shown as a toast instead of being thrown.
     */
    internal fun navigateToAddRecord(startTime: Long, endTime: Long, phoneNumber: String?) {
        try {
            val navController = findNavController(R.id.nav_host_fragment_content_main)
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.addRecordFragment) {
                return
            }
            val bundle = Bundle()
            bundle.putLong("startTime", startTime)
            bundle.putLong("endTime", endTime)
            bundle.putBoolean("isCallRecord", true)
            if (!phoneNumber.isNullOrEmpty()) {
                bundle.putString("phoneNumber", phoneNumber)
            }
            navController.navigate(R.id.addRecordFragment, bundle, null)
        } catch (e: Exception) {
            Log.e("MainActivity", "导航失败: " + e.message, e)
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().error(
                    "导航到添加记录界面失败",
                    e,
                    mapOf(
                        "module" to "navigation",
                        "action" to "navigate_to_add_record",
                        "screen" to "MainActivity"
                    ),
                    mapOf("hasStartTime" to (startTime > 0L), "hasEndTime" to (endTime > 0L))
                )
            }
            Toast.makeText(this, "导航失败: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Syncs the bar's selection to the current destination, falling back to home. It then lets
     * NavSelectionListener follow later destination changes and routes item taps to navigate.
     */
    internal fun setupBottomNavigation(navController: NavController) {
        if (navigationSetUp) {
            return
        }
        navigationSetUp = true
        val topLevelDestinations = setOf(
            R.id.navigation_home,
            R.id.navigation_record,
            R.id.navigation_project,
            R.id.navigation_report,
            R.id.navigation_settings
        )
        // Destination ids and menu ids are the same values here. The identity map is the lookup
        // that NavSelectionListener receives.
        val destinationToMenu = mapOf(
            R.id.navigation_home to R.id.navigation_home,
            R.id.navigation_record to R.id.navigation_record,
            R.id.navigation_project to R.id.navigation_project,
            R.id.navigation_report to R.id.navigation_report,
            R.id.navigation_settings to R.id.navigation_settings
        )
        val selectedItemId = destinationToMenu[navController.currentDestination?.id]
        if (selectedItemId != null) {
            // The selection is set before the item listener below is attached, so it does not
            // trigger a navigate.
            bottomNavigationView.selectedItemId = selectedItemId
        } else {
            bottomNavigationView.selectedItemId = R.id.navigation_home
        }
        val listener = NavSelectionListener(destinationToMenu, this)
        navSelectionListener = listener
        navController.addOnDestinationChangedListener(listener)
        bottomNavigationView.setOnItemSelectedListener { item ->
            if (item.itemId in topLevelDestinations) {
                // Reselecting the current tab does not navigate, so the back stack gains no
                // duplicate. A top-level tap still returns true so the item shows as selected, and
                // any other item returns false and is refused.
                if (navController.currentDestination?.id != item.itemId) {
                    navController.navigate(item.itemId)
                }
                true
            } else {
                false
            }
        }
    }

    /** Shows the bottom bar once a user exists, and wires it on the first top-level screen. */
    suspend fun updateBottomNavigationVisibility(isMainPage: Boolean) {
        // With no users, nothing here hides the bar; its visibility is left as it was.
        if (database.userDao().getUserCount() > 0) {
            bottomNavigationView.visibility = View.VISIBLE
            if (isMainPage && !navigationSetUp) {
                navController?.let { setupBottomNavigation(it) }
            }
        }
    }

    /**
     * Shows a badge on the report item in the primary_bamboo_green colour, with no number and
     * shifted to the side. It returns early if called before onCreate has assigned the bar.
     */
    fun setupReportBadge() {
        if (!::bottomNavigationView.isInitialized) {
            return
        }
        val badge = bottomNavigationView.getOrCreateBadge(R.id.navigation_report)
        badge.isVisible = true
        badge.backgroundColor = resources.getColor(R.color.primary_bamboo_green, theme)
        badge.number = 0
        val density = resources.displayMetrics.density
        // Offsets are in pixels. At density 3.0, for example, 20 dp becomes 60 px.
        badge.horizontalOffset = (20.0f * density).toInt()
        badge.verticalOffset = 0
        // The badge size setters are not public, so they are reached through reflection
        try {
            val method = BadgeDrawable::class.java.getDeclaredMethod("setBadgeRadius", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // The size is 4 × density × 2, which is 24 px at density 3.0. If setBadgeRadius cannot
            // be reached, the number is cleared and setBadgePadding gets the same value. If both
            // fail, the failure is only logged.
            method.invoke(badge, (4.0f * density * 2.0f).toInt())
        } catch (e: Exception) {
            try {
                badge.clearNumber()
                val method = BadgeDrawable::class.java.getDeclaredMethod("setBadgePadding", Int::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(badge, (4.0f * density * 2.0f).toInt())
            } catch (e2: Exception) {
                Log.w("MainActivity", "无法通过反射调整badge大小: " + e2.message)
            }
        }
    }

    /**
     * Runs at most one update check per local calendar day, by comparing the stored date string
     * with today's yyyy-MM-dd.
     */
    private fun checkUpdateOnStartupIfNeeded() {
        lifecycleScope.launch {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
            val lastCheckDate = preferencesManager.prefs.getString("last_update_check_date", null)
            // A missing or empty stored date becomes null and so never equals today, which lets
            // the check run.
            if ((if (lastCheckDate == null || lastCheckDate.length <= 0) null else lastCheckDate) == today) {
                return@launch
            }
            // The check runs on Dispatchers.IO, and any exception from it becomes a null result.
            val updateResult = withContext(Dispatchers.IO) {
                try {
                    UpdateManager(this@MainActivity).checkForUpdates()
                } catch (e: Exception) {
                    Log.w("MainActivity", "启动时检查更新失败: " + e.message, e)
                    null
                }
            }
            // The date is stored even when the check failed or found nothing, so a failure is not
            // retried until the next day.
            preferencesManager.prefs.edit().putString("last_update_check_date", today).apply()
            if (updateResult != null) {
                runOnUiThread { UpdateManager(this@MainActivity).showUpdateDialog(updateResult) }
            }
        }
    }

    /**
     * A dialog that cannot be cancelled, whose only button closes the activity and kills the
     * process. If building or showing the dialog throws, the process is killed at once.
     */
    private fun showAppExpiredDialog() {
        try {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_app_expired))
                .setMessage(getString(R.string.dialog_message_app_expired))
                .setPositiveButton(getString(R.string.btn_exit_app)) { _, _ ->
                    finish()
                    Process.killProcess(Process.myPid())
                }
                .setCancelable(false)
                .setOnCancelListener {
                    finish()
                    Process.killProcess(Process.myPid())
                }
                .show()
        } catch (e: Exception) {
            Log.e("MainActivity", "显示时间锁对话框时发生异常: " + e.message, e)
            finish()
            Process.killProcess(Process.myPid())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No Hilt code generation runs: the injected fields get the objects the rest of the app uses.
        LoginStateStore(this).userId?.let { AppDatabase.switchToUser(this, it) }
        preferencesManager = PreferencesManager(this, null)
        try {
            // Removes leftover APK files. A failure is only logged, and startup continues.
            UpdateManager(this).cleanupOldApkFiles()
        } catch (e: Exception) {
            Log.w("MainActivity", "清理旧APK文件失败: " + e.message)
        }
        // The app stops working from 2027-01-01
        try {
            val now = Calendar.getInstance()
            val expiry = Calendar.getInstance()
            expiry.set(Calendar.YEAR, 2027)
            expiry.set(Calendar.MONTH, 0)
            expiry.set(Calendar.DAY_OF_MONTH, 1)
            expiry.set(Calendar.HOUR_OF_DAY, 0)
            expiry.set(Calendar.MINUTE, 0)
            expiry.set(Calendar.SECOND, 0)
            expiry.set(Calendar.MILLISECOND, 0)
            if (now.timeInMillis >= expiry.timeInMillis) {
                Log.w("MainActivity", "应用已过期，当前日期: " + now.time + ", 截止日期: " + expiry.time)
                // Showing the dialog does not stop onCreate; the rest of setup continues
                // underneath it.
                showAppExpiredDialog()
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "检查时间锁时发生异常: " + e.message, e)
            // If the date check itself throws, the app is treated as expired.
            showAppExpiredDialog()
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.visibility = View.GONE

        // True only on API 33 and up when notifications are not granted; below 33 the whole
        // condition is false.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) !PostNotificationsPermission().isGrantedPermission(this, true) else false) {
            awaitingPermissions = true
            val onNotificationResult: () -> Unit = { awaitingPermissions = false }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                onNotificationResult()
            } else {
                val request = PermissionRequester(this)
                val permission = PostNotificationsPermission()
                // Removing and then adding keeps the notification permission in the request
                // exactly once.
                request.permissions.remove(permission)
                request.permissions.add(permission)
                request.request(NotificationPermissionCallback(onNotificationResult, this))
            }
        }
        // awaitingPermissions stays true until the callback lambda runs.
        if (!PermissionUtils.hasRequiredPermissions(this)) {
            awaitingPermissions = true
            PermissionUtils.requestRequiredPermissions({ awaitingPermissions = false }, this)
        }
        syncCallMonitoringService()

        val filter = IntentFilter("com.belletec.zhujienote.ACTION_BACKUP_STARTED")
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, backupStartedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val controller = findNavController(R.id.nav_host_fragment_content_main)
        navController = controller
        // Each destination change launches its own user-count query, so results can come back
        // after the user has moved on. The check below handles that.
        controller.addOnDestinationChangedListener { _, destination, _ ->
            val isBottomNavFragment = destination.id in setOf(
                R.id.navigation_home,
                R.id.navigation_record,
                R.id.navigation_project,
                R.id.navigation_report,
                R.id.navigation_settings
            )
            lifecycleScope.launch {
                // The bottom bar appears only once at least one user exists, on a top-level
                // destination still current when the count comes (NavigationVisibilityListener
                // hides it on the others). Its menu wiring happens on the first top-level one.
                if (database.userDao().getUserCount() > 0 && ::bottomNavigationView.isInitialized) {
                    if (isBottomNavFragment && controller.currentDestination?.id == destination.id) {
                        bottomNavigationView.visibility = View.VISIBLE
                    }
                    if (isBottomNavFragment && !navigationSetUp) {
                        runOnUiThread { navController?.let { setupBottomNavigation(it) } }
                    }
                }
            }
        }

        // The handlers run in this order. If the shortcut returns true, onCreate stops here:
        // bottomNavigationView stays unassigned, and neither the visibility listener nor the
        // update check is set up.
        handleShowReportIntent()
        handleShareIntent()
        if (handleTimePointShortcutIntent()) {
            return
        }
        handleTimePointIntent()
        handleCallRecordIntent()

        // Assigned only after the handlers, which is why the destination-change coroutine above
        // checks isInitialized first.
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        val listener = NavigationVisibilityListener(this)
        destinationListener = listener
        navController?.addOnDestinationChangedListener(listener)
        checkUpdateOnStartupIfNeeded()
    }

    /**
     * Each removal is wrapped on its own, so one failure does not skip the others. The finally
     * block drops the references and always calls super.onDestroy.
     */
    override fun onDestroy() {
        try {
            try {
                // unregisterReceiver throws if the receiver was never registered, for example when
                // onCreate threw before registration; that exception is ignored here.
                unregisterReceiver(backupStartedReceiver)
            } catch (e: Exception) {
            }
            try {
                val controller = navController
                if (controller != null) {
                    val visibilityListener = destinationListener
                    if (visibilityListener != null) {
                        try {
                            controller.removeOnDestinationChangedListener(visibilityListener)
                        } catch (e: Exception) {
                        }
                    }
                    val selectionListener = navSelectionListener
                    if (selectionListener != null) {
                        try {
                            controller.removeOnDestinationChangedListener(selectionListener)
                        } catch (e: Exception) {
                        }
                    }
                }
                if (::bottomNavigationView.isInitialized) {
                    try {
                        bottomNavigationView.setOnItemSelectedListener(null)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                Log.e("MainActivity", "onDestroy清理资源时出现异常", e)
            }
        } finally {
            destinationListener = null
            navSelectionListener = null
            navController = null
            super.onDestroy()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because every handler reads the activity's intent property rather
        // than the parameter.
        setIntent(intent)
        handleShowReportIntent()
        handleShareIntent()
        if (handleTimePointShortcutIntent()) {
            return
        }
        handleTimePointIntent()
        handleCallRecordIntent()
        // After 300 ms only a parked call range is flushed. Parked time-point and share values are
        // not touched here.
        Handler(Looper.getMainLooper()).postDelayed({ flushPendingCallNavigation() }, 300L)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        requestStartupPermissions()
        // PendingActionsRunnable is given this activity and posted 100 ms after each resume.
        Handler(Looper.getMainLooper()).postDelayed(PendingActionsRunnable(this), 100L)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav controller pops first, and the default up behaviour is used only when it has
        // nothing to pop.
        return findNavController(R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Navigates with a parked call range only when add-record is not already showing; otherwise
     * the values stay parked for a later attempt. After navigating, the three fields are cleared
     * together, even if navigateToAddRecord caught a failure.
     */
    private fun flushPendingCallNavigation() {
        if (pendingCallStart != null && pendingCallEnd != null) {
            val currentDestination = findNavController(R.id.nav_host_fragment_content_main).currentDestination
            if (currentDestination == null || currentDestination.id != R.id.addRecordFragment) {
                val callStart: Long = pendingCallStart!!
                val callEnd: Long = pendingCallEnd!!
                navigateToAddRecord(callStart, callEnd, pendingCallNumber)
                pendingCallStart = null
                pendingCallEnd = null
                pendingCallNumber = null
            }
        }
    }

    /**
     * Matches PhoneCallMonitorService to the logged-in user's call-recording setting. With the
     * setting off it sends a stop. With it on and call permissions granted it starts the service
     * in the foreground. With it on but permissions missing it requests them and gives
     * PhonePermissionCallback a lambda that runs this method again.
     */
    private fun syncCallMonitoringService() {
        val loginPrefs = getSharedPreferences("zhujienote_login_state", Context.MODE_PRIVATE)
        val isLoggedIn = loginPrefs.getBoolean("is_logged_in", false)
        val storedUserId = loginPrefs.getString("user_id", null)
        // The user id counts only when is_logged_in is true and the stored id is non-empty;
        // otherwise PreferencesManager gets null.
        val userId = if (isLoggedIn && !storedUserId.isNullOrEmpty()) loginPrefs.getString("user_id", null) else null
        if (!PreferencesManager(this, userId).isCallRecordingEnabled()) {
            try {
                val intent = Intent(this, PhoneCallMonitorService::class.java)
                intent.action = "com.belletec.zhujienote.ACTION_STOP_MONITORING"
                stopService(intent)
            } catch (e: Exception) {
                Log.e("MainActivity", "停止通话时间捕获服务失败: " + e.message, e)
            }
            return
        }
        if (PermissionUtils.hasCallPermissions(this)) {
            try {
                val intent = Intent(this, PhoneCallMonitorService::class.java)
                intent.action = "com.belletec.zhujienote.ACTION_START_MONITORING"
                startForegroundService(intent)
            } catch (e: Exception) {
                // The exception class is matched by name, so this check never references the API
                // 31 type directly. This case is reported under its own action and returns before
                // the generic report below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    e.javaClass.name == "android.app.ForegroundServiceStartNotAllowedException"
                ) {
                    Log.e("MainActivity", "前台服务启动被拒绝: " + e.message, e)
                    if (LokiLogger.isInitialized()) {
                        LokiLogger.getInstance().error(
                            "前台服务启动被拒绝",
                            null,
                            mapOf(
                                "module" to "call_record",
                                "action" to "service_start_not_allowed",
                                "screen" to "MainActivity"
                            ),
                            mapOf(
                                "exception" to "ForegroundServiceStartNotAllowedException",
                                "exceptionMessage" to (e.message ?: "unknown")
                            )
                        )
                    }
                    return
                }
                Log.e("MainActivity", "启动通话时间捕获服务失败: " + e.message, e)
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().error(
                        "启动通话时间捕获服务失败",
                        null,
                        mapOf(
                            "module" to "call_record",
                            "action" to "service_start_failed",
                            "screen" to "MainActivity"
                        ),
                        mapOf(
                            "exception" to e.javaClass.simpleName,
                            "exceptionMessage" to (e.message ?: "unknown")
                        )
                    )
                }
            }
            return
        }
        if (!PermissionUtils.hasCallPermissions(this)) {
            val onGranted: () -> Unit = { syncCallMonitoringService() }
            val permissions = ArrayList<IPermission>()
            permissions.add(ReadPhoneStatePermission())
            // The call-log permission is added only on API 28 and up; phone-state is always
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                permissions.add(ReadCallLogPermission())
            }
            val request = PermissionRequester(this)
            request.addPermissions(permissions)
            request.request(PhonePermissionCallback(onGranted, this))
        }
    }
}
