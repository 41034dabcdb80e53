/*
 * Checks how a finished report package reaches the user when MainActivity runs with the PDF
 * shadows and native graphics. One test starts report export, sends the activity to the background
 * before it finishes, and expects a notification, a dot badge on the report tab, and then sharing
 * of the recorded zip once the notification's intent brings the activity back. The other starts
 * MainActivity cold with the show_report extras and expects the report screen to be resumed, the
 * file shared, and nothing left behind it on the back stack. setUp runs before each test and seeds
 * a signed-up user.
 */
package com.belletec.zhujienote.report

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.MyApplication
import com.belletec.zhujienote.R
import com.belletec.zhujienote.ReportFragment
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import unnamed.PreferencesManager

/**
 * Native graphics mode gives real bitmaps and canvases; the shadows listed in Config supply PDF
 * writing and reading.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfDocumentShadow::class, PdfRendererShadow::class, PdfRendererPageShadow::class])
class ReportBackgroundTest {
    /**
     * A getter, so each use fetches the application of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        // A user who has already allowed notifications and photo access: no permission dialog at start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps its roots in a static cache; each test has a new data directory.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        AppDatabase.reset()
        // Stored before any activity starts, so every screen built afterwards finds the user in
        // the database.
        runBlocking { AppDatabase.getDatabase(app).userDao().insertUser(User(userName = "张律师", phone = "13800000000")) }
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * Null until navigation has created the report screen, which lets it serve as a waitUntil
     * condition.
     */
    private fun MainActivity.reportFragment(): ReportFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.fragments.firstOrNull { it is ReportFragment } as ReportFragment?

    private fun MainActivity.reportBadgeVisible() =
        findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.navigation_report)?.isVisible == true

    @Test
    fun finishedInBackgroundNotifiesBadgesAndDeliversOnReturn() {
        seedMonth(AppDatabase.getDatabase(app), withExpenses = false)
        // The explicit component makes this a normal launcher-style start of MainActivity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity::class.java.name)).setup()
        val activity = controller.get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        // Past the splash, nobody logged in: Back leaves the login page, and the home screen is up.
        waitUntil { navController.currentDestination?.id == R.id.initialSetupFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { navController.currentDestination?.id == R.id.navigation_home && nav.isShown }
        // Setting the selected item acts like tapping the report tab.
        nav.selectedItemId = R.id.navigation_report
        waitUntil { activity.reportFragment()?.view != null }

        activity.reportFragment()!!.click(R.id.btn_expense_report)
        // Home pressed before the package is ready: the app is in the background when it finishes.
        controller.pause().stop()
        // Pause and stop alone must be enough for the app to count itself as in the background.
        assertFalse(app.isForeground)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Idles until the export, still running after stop, posts its notification.
        waitUntil { notifications.allNotifications.isNotEmpty() }
        // The newest history entry holds the zip that was produced; the notification must point at
        // the same path.
        val zip = File(PreferencesManager(app, null).getReportHistory().first().filePath!!)
        // savedIntent is the intent a tap on the notification would deliver.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertTrue(tap.getBooleanExtra("show_report", false))
        assertEquals(zip.path, tap.getStringExtra("share_file_path"))
        assertTrue(activity.reportBadgeVisible())
        // a dot: no count digits (a count of 0 with no digits allowed drew "-1+")
        assertFalse(activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.navigation_report)!!.hasNumber())
        // No activity, such as a share sheet, may start while in the background: a started one
        // maps to 1, none to 0.
        assertEquals(0, shadowOf(activity).nextStartedActivity?.let { 1 } ?: 0)

        // Back through the notification: the report opens and the package is shared.
        controller.newIntent(tap).restart().resume()
        // The shared URI ends with the zip's file name, tying the share to the file in history.
        assertEquals(zip.name, awaitSharedUri(activity).lastPathSegment)
        assertFalse(activity.reportBadgeVisible())
        // Once the package has been handed over, the ready-to-share button is hidden.
        assertEquals(android.view.View.GONE, activity.reportFragment()!!.requireView().findViewById<android.view.View>(R.id.btn_share_ready_report).visibility)
    }

    @Test
    fun showReportIntentOpensTheReportAndHandsItTheFile() {
        // The content is irrelevant: only the file's name is checked on the shared URI.
        val file = File(app.filesDir, "reports/费用报销资料_1.zip").apply { parentFile!!.mkdirs(); writeText("zip") }
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity::class.java.name)
            .putExtra("show_report", true).putExtra("share_file_path", file.path)
        // A cold start carrying the extras, with no earlier report export in this test.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(file.name, awaitSharedUri(activity).lastPathSegment)
        assertTrue(activity.reportFragment()!!.isResumed)
        // the report replaced the splash: Back does not run the splash again
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        // No previous entry means the report screen is the only destination on the back stack.
        assertEquals(null, navController.previousBackStackEntry)
    }
}
