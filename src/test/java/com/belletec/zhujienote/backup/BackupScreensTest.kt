/*
 * Drives the local-backup screens of MainActivity under Robolectric through Compose semantics,
 * then checks the outcome in shared preferences, WorkManager's unique work and the database. Each
 * test starts from deleted database files and a test WorkManager whose executor is synchronous.
 * openLocalBackup launches the activity, waits out startup, backs out of the login page and
 * navigates to the backup screen; openHistory continues from there to the history screen. Backups
 * that the UI does not need to make go straight through LocalScheduledBackupManager.performBackup.
 * The history is read back as the JSON list the manager keeps under "local_backup_history".
 */
package com.belletec.zhujienote.backup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.belletec.zhujienote.BackupHistoryFragment
import com.belletec.zhujienote.LocalScheduledBackupFragment
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.LocalBackupHistory
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.util.BackupCallback
import com.belletec.zhujienote.util.LocalScheduledBackupManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Schedule, folder, history, restore, delete: the local-backup screens in MainActivity (Android 10+: backups saved through MediaStore). */
@RunWith(RobolectricTestRunner::class)

class BackupScreensTest {
    /**
     * The empty rule launches nothing; it finds the Compose content of the activity that
     * Robolectric builds, so node lookups only work after openLocalBackup.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var context: Context
    private lateinit var db: AppDatabase
    /**
     * Set by openLocalBackup; navHost() reads it, so navHost must not be called before a screen
     * has been opened.
     */
    private lateinit var activity: MainActivity

    @Before
    fun open() {
        context = ApplicationProvider.getApplicationContext()
        // The reset comes before the delete so the singleton drops its open instance and selected
        // user first; getDatabase then recreates the legacy file empty.
        AppDatabase.reset()
        context.databaseList().forEach { context.deleteDatabase(it) }
        db = AppDatabase.getDatabase(context)
        // With the synchronous executor, enqueued work is handled on the calling thread, so
        // getWorkInfosForUniqueWork(...).get() reads a settled state.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun close() = AppDatabase.reset()

    /**
     * A getter, so every read goes back to the same preferences file the screens write; mode 0 is
     * private mode.
     */
    private val prefs get() = context.getSharedPreferences("zhujienote_prefs", 0)

    /** Launcher start, splash into home, then the local-backup screen as Settings' debug-build row opens it. */
    private fun openLocalBackup(): LocalScheduledBackupFragment {
        // A launcher intent, so MainActivity starts along its normal cold-start path.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The main looper is paused under Robolectric; advancing its clock six seconds runs the
        // delayed messages posted during startup before navigation is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Nobody is signed in: the login page opens over home, and back leaves it.
        assertEquals(R.id.initialSetupFragment, navHost().navController.currentDestination?.id)
        // The back press dismisses the login destination, and the assertion below expects home
        // underneath it.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.navigation_home, navHost().navController.currentDestination?.id)
        // Navigates by destination id, skipping the Settings row that opens this screen in the
        // app.
        navHost().navController.navigate(R.id.localScheduledBackupFragment)
        idle()
        // The primary navigation fragment is the one NavHostFragment made current; the cast throws
        // if navigation landed anywhere else.
        return navHost().childFragmentManager.primaryNavigationFragment as LocalScheduledBackupFragment
    }

    /** The local-backup screen's "查看备份历史" button. */
    private fun openHistory(): BackupHistoryFragment {
        openLocalBackup()
        // performScrollTo brings the button on screen first, because the click needs a node that
        // is displayed.
        compose.onNodeWithText("查看备份历史").performScrollTo().performClick()
        idle()
        return navHost().childFragmentManager.primaryNavigationFragment as BackupHistoryFragment
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    /** Whether a saved backup is still there: a MediaStore row on Android 10+, else a file. */
    private fun exists(path: String) = if (path.startsWith("content://"))
        /**
         * A row that no longer exists gives a cursor with count 0; a null cursor is treated as
         * missing too.
         */
        context.contentResolver.query(Uri.parse(path), null, null, null, null)?.use { it.count > 0 } ?: false
    else File(path).exists()

    private fun history(): List<LocalBackupHistory> {
        // A missing key means no backup has finished yet, so polling callers get an empty list
        // rather than an exception.
        val json = prefs.getString("local_backup_history", null) ?: return emptyList()
        // The parameterized type makes Gson build LocalBackupHistory objects instead of generic
        // maps.
        return Gson().fromJson(json, TypeToken.getParameterized(List::class.java, LocalBackupHistory::class.java).type)
    }

    /**
     * runBlocking waits for the suspend call, so the history row exists once backUp returns.
     */
    private fun backUp(type: String) = runBlocking {
        LocalScheduledBackupManager(context).performBackup(type, object : BackupCallback {
            // A failed backup throws inside the callback, and the manager's message becomes the
            // failure text.
            override fun onComplete(message: String, backupPath: String?, success: Boolean) = assertTrue(message, success)
        })
    }

    private fun idle() {
        // Twenty rounds of idling and 50 ms sleeps give roughly a second of wall time for
        // background threads to post their results back to the main looper before Compose settles.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        compose.waitForIdle()
    }

    @Test
    fun backUpNowFromTheScreen() {
        // The permission is granted before the screen opens, so it is already held when the backup
        // flow starts.
        shadowOf(context as Application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        openLocalBackup()
        compose.onNodeWithText("立即备份").performScrollTo().performClick()
        // "开始备份" is the confirm button of the dialog that "立即备份" opens.
        compose.onNodeWithText("开始备份").performClick()
        // The task runs on IO and builds its progress dialog on Main.
        repeat(30) { if (history().isEmpty()) idle() }
        // single() also fails if more than one backup was recorded.
        assertEquals("FULL", history().single().backupType)
    }

    @Test
    fun savedScheduleEnqueuesOnePeriodicWork() {
        openLocalBackup()
        // onNode needs exactly one toggleable node, the on/off switch.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("保存设置").performScrollTo().performClick()
        // Saving a second time while still expecting one ENQUEUED entry checks that a repeat save
        // does not add a second periodic request under the unique name.
        compose.onNodeWithText("保存设置").performScrollTo().performClick()
        idle()
        assertTrue(prefs.getBoolean("local_scheduled_backup_enabled", false))
        // No interval was typed, so 7 and "day" are what the form saved from its starting values.
        assertEquals(7, prefs.getInt("local_scheduled_backup_interval", 0))
        assertEquals("day", prefs.getString("local_scheduled_backup_interval_unit", null))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("local_backup_work").get()
        assertEquals(1, work.count { it.state == WorkInfo.State.ENQUEUED })
        assertTrue("local_backup_work" in work.first { it.state == WorkInfo.State.ENQUEUED }.tags)
        // The "settings updated" dialog covers the screen until it is closed.
        compose.onNodeWithText("本地定时备份设置已更新").assertExists()
        compose.onNodeWithText("OK").performClick()
        idle()

        // Saving scrolled the form down: back up to the switch.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("保存设置").performScrollTo().performClick()
        idle()
        assertFalse(prefs.getBoolean("local_scheduled_backup_enabled", true))
        // Disabling cancels the unique work instead of removing it; all is also true on an empty
        // list.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("local_backup_work").get().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun zeroIntervalIsRefused() {
        // The screen reads the 0 from prefs and refuses to save it.
        prefs.edit().putInt("local_scheduled_backup_interval", 0).apply()
        openLocalBackup()
        compose.onNodeWithText("保存设置").performScrollTo().performClick()
        compose.onNodeWithText("请输入有效的备份间隔").assertExists()
        // The refused save must not have enqueued anything under the unique name.
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("local_backup_work").get().isEmpty())
    }

    @Test
    fun chosenFolderIsKept() {
        val fragment = openLocalBackup()
        compose.onNodeWithText("选择备份文件夹").performScrollTo().performClick()
        // The shadow records the intent the picker launched instead of showing a system UI.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.action)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments%2Fmy_backup")
        // Delivering RESULT_OK with a tree uri stands in for the user choosing a folder.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(tree))
        idle()
        // The folder is stored as the uri string itself.
        assertEquals(tree.toString(), prefs.getString("local_backup_custom_path", null))
        // The fragment's refreshKey is expected to read 1 after this one folder choice.
        assertEquals(1, fragment.refreshKey)
    }

    @Test
    fun historyListsTheBackups() {
        // One project gives the full backup some content.
        runBlocking { db.projectDao().insertProject(Project(name = "合同纠纷案", description = "", address = "", hourlyRate = 1.0, addDate = 1L)) }
        backUp("FULL")
        val name = history().single().fileName!!
        assertTrue(name, name.startsWith("backup_full_"))
        openHistory()
        idle()
        // onNodeWithText matches the whole text by default, so the "文件名: " prefix must be exactly
        // as rendered.
        compose.onNodeWithText("文件名: $name").assertExists()
        // "完整备份" is the label the list shows for a FULL entry.
        compose.onNodeWithText("完整备份").assertExists()
    }

    @Test
    fun restoreFromFullAndIncrementalEntries() = runBlocking {
        val pid = db.projectDao().insertProject(Project(name = "合同纠纷案", description = "", address = "", hourlyRate = 1.0, addDate = 1L))
        backUp("FULL")
        // The sleep puts the second backup in a later second, so it gets a different time and file
        // name.
        Thread.sleep(1_100)
        // addDate is now, after the full backup, so this project is new content for the
        // incremental one.
        db.projectDao().insertProject(Project(name = "第二个案子", description = "", address = "", hourlyRate = 1.0, addDate = System.currentTimeMillis()))
        backUp("INCREMENTAL")
        val fragment = openHistory()
        // Sorting by backup time puts the full entry first; destructuring needs at least two rows.
        val (full, incremental) = history().sortedBy { it.backupTime }

        db.projectDao().deleteAllProjects()
        // restoreBackup is called directly, skipping any confirmation UI.
        fragment.restoreBackup(full)
        idle()
        assertEquals(listOf("合同纠纷案"), db.projectDao().getAllProjects().map { it.name })
        // Restoring keeps the original primary key, not just the name.
        assertEquals(pid, db.projectDao().getAllProjects().single().id)

        db.projectDao().deleteAllProjects()
        fragment.restoreBackup(incremental)
        idle()
        // Restoring the incremental entry brings back both projects, the base's and its own; a set
        // because order is not asserted.
        assertEquals(setOf("合同纠纷案", "第二个案子"), db.projectDao().getAllProjects().map { it.name }.toSet())
    }

    @Test
    fun deleteRemovesFileAndHistoryRow() {
        backUp("FULL")
        val entry = history().single()
        assertTrue(exists(entry.filePath))
        val fragment = openHistory()
        // Checked without idling, so the file and the history row are expected to be gone when
        // deleteBackup returns.
        fragment.deleteBackup(entry)
        assertFalse(exists(entry.filePath))
        assertTrue(history().isEmpty())
    }
}
