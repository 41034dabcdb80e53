/*
 * Robolectric tests that start MainActivity the way a launcher would and check what it does on
 * startup, using a shared local test server and a per-user database. A single server is started
 * for the whole class, and the database is reset after every test. Each test builds the activity
 * with start(), then uses runUntil to drive the main looper until a condition holds. The
 * permission tests answer the runtime request themselves and look for a settings intent. The
 * update test first writes an update JSON file and a stale APK, and the navigation test saves a
 * login and a user row before it starts the activity.
 */
package com.belletec.zhujienote

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.server.TestServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LoginStateStore
import unnamed.PreferencesManager
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** MainActivity's own jobs from the launcher start: startup permissions, daily update check, bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * TestServer.start runs once before any test in this class, so every test talks to the same
     * server instance.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = "android.permission.POST_NOTIFICATIONS"

    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * The MAIN action, the LAUNCHER category and the explicit class name imitate a launcher start,
     * and setup() takes the activity through create, start and resume before it is returned.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)).setup().get()

    /** Runs the main looper (splash countdown included) until [done], letting background work finish. */
    private fun runUntil(millis: Long = 15_000, done: () -> Boolean) {
        // The deadline is measured in wall-clock time, not looper time, so each round advances the
        // looper by more than it waits.
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            // This short real sleep gives background threads time to finish and post their results
            // before the looper runs them.
            Thread.sleep(20)
            // Each round moves the looper clock forward 100 ms. Every round also costs at least 20
            // ms of real time, so the default 15 000 ms allows at most about 750 rounds, or up to
            // 75 s of delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Storage is already allowed, so the start asks for notifications only; returns whether the settings page opened. */
    private fun answerNotificationRequest(allow: Boolean): Boolean {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val activity = start()
        // This holds the request code and the permission array from the most recent
        // requestPermissions call.
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(notifications), asked.requestedPermissions)
        // The grant is applied before the callback runs, so any permission check inside the
        // callback sees the new state.
        if (allow) shadowOf(app).grantPermissions(notifications)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes queued intents one at a time and returns null once none are
        // left, which ends the sequence. any stops at the first settings intent it finds.
        return generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
    }

    @Test
    fun grantedNotificationsOpenNothing() {
        assertFalse(answerNotificationRequest(allow = true))
    }

    @Test
    fun notificationsDeniedForGoodOpenAppSettings() {
        assertTrue(answerNotificationRequest(allow = false))
    }

    @Test
    fun startRemovesOldApkAndChecksForUpdatesOncePerDay() {
        TestServer.file("updates").mkdirs()
        // The update check reads this file from the test server, and versionName 1.2.0 is the text
        // the dialog must show.
        TestServer.file("updates/YOUR_APP_ID.json").writeText(
            """{"versionCode": 2, "versionName": "1.2.0", "downloadUrl": "downloads/zhujienote.apk", "fileSize": 1048576, "changelog": "修复若干问题"}""")
        // This APK is left in the downloads directory, where start is expected to delete it.
        val oldApk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "zhujienote_update_1.apk")
        oldApk.parentFile!!.mkdirs()
        oldApk.writeText("old")
        start()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(oldApk.exists())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("1.2.0"))
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The date pattern must match the stored value exactly, or the string comparison fails.
        assertEquals(today, PreferencesManager(app, null).prefs.getString("last_update_check_date", null))
        dialog.dismiss()

        // a second start the same day asks the server no more
        start()
        // The looper runs for the full three seconds because the condition is never true. The
        // latest dialog is still the one dismissed above, so if it is not showing, no new dialog
        // appeared.
        runUntil(3_000) { false }
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun tabsSwitchScreensAndBarHidesOnSecondaryScreen() {
        // A saved login and a matching user row let start reach the home destination that runUntil
        // waits for below.
        LoginStateStore(app).saveLogin("u5", "13800000000", "张三", "律所")
        runBlocking { AppDatabase.switchToUser(app, "u5").userDao().insertUser(User(firmName = "律所", userName = "张三", email = "a@b.c")) }
        val activity = start()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        runUntil { nav.currentDestination?.id == R.id.navigation_home && bar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar.visibility)

        // Home is the last tab in the list, so the loop ends on home, which is where
        // btn_add_record is clicked next.
        for (tab in listOf(R.id.navigation_record, R.id.navigation_project, R.id.navigation_report, R.id.navigation_settings, R.id.navigation_home)) {
            activity.findViewById<View>(tab).performClick()
            runUntil { nav.currentDestination?.id == tab }
            assertEquals(tab, nav.currentDestination?.id)
            assertEquals(tab, bar.selectedItemId)
            assertEquals(View.VISIBLE, bar.visibility)
        }

        activity.findViewById<View>(R.id.btn_add_record).performClick()
        runUntil { bar.visibility == View.GONE }
        runUntil(1_000) { false } // the destination listeners' background work settles
        assertEquals(R.id.addRecordFragment, nav.currentDestination?.id)
        assertEquals(View.GONE, bar.visibility)

        // setupReportBadge is called directly, and the badge on the report tab must then be
        // visible.
        activity.setupReportBadge()
        assertTrue(bar.getBadge(R.id.navigation_report)!!.isVisible)
    }
}
