/*
 * Drives SettingsFragment inside a Robolectric AppCompatActivity and checks each settings row
 * against what it persists: preferences of user u1, the Room database, the services and activities
 * started, and the files of a LocalServer. setUp saves a login for u1 and seeds one user, project,
 * time record and task before launch attaches the fragment with a NavHostController on the app
 * graph, so navigation can be asserted. Helpers click a row, take the newest AlertDialog from
 * ShadowDialog, type into it or pick from it, and pump the main looper with idle. Work that
 * finishes later, such as server sync, the update check, backup, restore and clearing, is awaited
 * by polling against a deadline.
 */
package com.belletec.zhujienote.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.AboutFragment
import com.belletec.zhujienote.ActivityResultHandler
import com.belletec.zhujienote.R
import com.belletec.zhujienote.SettingsFragment
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.service.PhoneCallMonitorService
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.CallbackDispatcher
import unnamed.LoginStateStore
import unnamed.PreferencesManager
import unnamed.formatDurationShort
import java.io.File
import com.belletec.zhujienote.config.ServerConfig
import stubs.server.LocalServer
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /** The graph's fragment destinations, recorded and not shown. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Registered under the name fragment, this navigator takes the place of the fragment
         * navigator for the graph. Navigator's default navigate returns the destination, so nav's
         * back stack moves while no fragment is ever created.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so every use fetches AppDatabase anew, which also holds after tearDown's reset.
     */
    private val db get() = AppDatabase.getDatabase(context)
    /**
     * Built for u1, the same id setUp logs in with, and rebuilt on each access so every read sees
     * what the fragment last wrote.
     */
    private val prefs get() = PreferencesManager(context, "u1")
    /**
     * Both lateinit values are assigned in launch, which setUp calls before every test.
     */
    private lateinit var fragment: SettingsFragment
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        // Runs before the fragment exists, so LoginStateStore(context).userId is already u1 when
        // settings are read.
        LoginStateStore(context).saveLogin("u1", "13800000000", "张三", "律所")
        runBlocking {
            // userName zhang is what the header test expects to see, along with its initial Z as
            // the avatar.
            db.userDao().insertUser(User(firmName = "某某律所", userName = "zhang", email = "a@b.c", phone = "13800000000", wechatId = ""))
            // insertProject returns the new row id, and the time record uses it as projectId; 项目一
            // is the only project name the restore test accepts afterwards.
            val p = db.projectDao().insertProject(Project(name = "项目一", description = "", address = "", hourlyRate = 500.0, addDate = 0L))
            // One hour of work: endTime minus startTime is 3,600,000 ms, matching duration 60.0
            // minutes at rate 500.0.
            db.timeRecordDao().insertRecord(TimeRecord(projectId = p, clientCase = "案件", activityDescription = "工作",
                startTime = 1_000_000L, endTime = 1_000_000L + 3_600_000L, duration = 60.0, hourlyRate = 500.0))
            db.taskDao().insertTask(Task(content = "写报告"))
        }
        // launch follows the runBlocking block, so every seeded row is committed before the
        // fragment starts.
        launch()
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * Six rounds of running the main looper with 30 ms sleeps give background work about 180 ms to
     * post back. Anything slower is awaited by the deadline loops inside the tests.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /** SettingsFragment in an activity, with the app's nav graph at navigation_settings (bottom navigation → Settings). */
    private fun launch() {
        // The app theme is set on the activity before setup creates it, ahead of any inflation.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_ZhujieNote) }.setup().get()
        fragment = SettingsFragment()
        nav = NavHostController(activity)
        // Every fragment view created in this activity gets nav attached, so looking up the nav
        // controller from the fragment's view returns nav. This must be registered before the
        // commit below; false limits it to fragments of this manager.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, s: android.os.Bundle?) {
                Navigation.setViewNavController(v, nav)
            }
        }, false)
        // Added before setGraph, so inflating the graph finds a navigator named fragment for its
        // destinations.
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        // The start destination is overridden to navigation_settings, so settings is the base of
        // the back stack that later popBackStack calls return to.
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.navigation_settings) }, null)
        // commitNow adds the fragment synchronously, so binding is ready when launch returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    /**
     * The newest dialog shown anywhere, so every helper acts on whichever dialog opened last.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun title() = dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    private fun press(button: Int) { dialog().getButton(button).performClick(); idle() }

    /**
     * Opens the dialog behind row, types text into its first EditText and confirms with the
     * positive button.
     */
    private fun enterInDialog(row: View, text: String) {
        row.performClick()
        val d = dialog()
        // Walks the dialog's view tree level by level: each step maps a level to all children of
        // its ViewGroups and stops when a level comes back empty. Flattening the levels yields
        // views breadth-first, and the first EditText among them is taken.
        val input = generateSequence(listOf<View>(d.window!!.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        input.setText(text)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun choose(row: View, index: Int) {
        row.performClick()
        val d = dialog()
        // Clicks entry index of the dialog's list. getChildAt needs that row to be laid out, and
        // index serves as both the position and the id.
        d.listView.performItemClick(d.listView.getChildAt(index), index, index.toLong())
        idle()
    }

    @Test
    fun defaultHourlyRate_newProjectGetsIt_andANonNumberIsRejected() {
        val b = fragment.binding
        // 680 should be stored as 680f, shown in the row text and confirmed by a toast.
        enterInDialog(b.layoutHourlyRate, "680")
        assertEquals(680f, prefs.prefs.getFloat("default_hourly_rate", 0f))
        assertTrue(b.textHourlyRate.text.toString().contains("680"))
        assertEquals("默认时薪已更新", ShadowToast.getTextOfLatestToast())
        // AddProjectFragment reads the same per-user file under the same key for a new project.
        assertEquals(680.0, PreferencesManager(context, LoginStateStore(context).userId).prefs.getFloat("default_hourly_rate", 500f).toDouble(), 0.0)

        // Both a non-number and a negative value get the same toast, and the final check proves
        // the stored 680 was left alone.
        enterInDialog(b.layoutHourlyRate, "abc")
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast())
        enterInDialog(b.layoutHourlyRate, "-5")
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast())
        assertEquals(680f, prefs.prefs.getFloat("default_hourly_rate", 0f))
    }

    @Test
    fun expenseCategories_addDeleteReorder() {
        // Taken before the add, so the expected list is this one with the new name appended at the
        // end.
        val before = prefs.getExpenseCategories()
        fragment.binding.layoutExpenseCategories.performClick()
        val d = dialog()
        val recycler = d.findViewById<RecyclerView>(R.id.recycler_categories)!!
        d.findViewById<TextInputEditText>(R.id.edit_new_category)!!.setText("差旅")
        d.findViewById<View>(R.id.btn_add_category)!!.performClick()
        idle()
        assertEquals(before + "差旅", prefs.getExpenseCategories())
        assertEquals("分类已添加", ShadowToast.getTextOfLatestToast())

        // the same name again is refused
        d.findViewById<TextInputEditText>(R.id.edit_new_category)!!.setText("差旅")
        d.findViewById<View>(R.id.btn_add_category)!!.performClick()
        assertEquals("分类已存在", ShadowToast.getTextOfLatestToast())

        // delete the first category through its row button and the confirmation
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val first = before[0]
        // The row's delete button opens a confirmation, which press accepts with the positive
        // button.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete_category).performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        idle()
        assertFalse(prefs.getExpenseCategories().contains(first))

        // reorder: the dialog's own drag callback (its ItemTouchHelper's) moves row 0 to row 1, saved when it ends;
        // the rows shown follow, though the add and the delete put new adapters on the list
        val list = ArrayList(prefs.getExpenseCategories())
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // ItemTouchHelper attaches itself as an item decoration, so decoration 0 is taken as the
        // helper, and its private mCallback field is read by reflection.
        val cb = org.robolectric.util.ReflectionHelpers.getField<androidx.recyclerview.widget.ItemTouchHelper.Callback>(recycler.getItemDecorationAt(0), "mCallback")
        val h0 = recycler.findViewHolderForAdapterPosition(0)!!
        val h1 = recycler.findViewHolderForAdapterPosition(1)!!
        // onMove moves row 0 onto row 1, and clearView ends the drag. For a stored order [A, B, C]
        // the expected result is [B, A, C].
        cb.onMove(recycler, h0, h1)
        cb.clearView(recycler, h0)
        idle()
        // Laid out again so the view holders bind what the current adapter holds before their
        // texts are compared.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        assertEquals(listOf(list[1], list[0]) + list.drop(2), prefs.getExpenseCategories())
        // Each shown row's name must match the stored order position by position.
        assertEquals(prefs.getExpenseCategories(), list.indices.map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text_category_name).text.toString() })
        d.findViewById<View>(R.id.btn_close_category)!!.performClick()
        assertFalse(d.isShowing)
    }

    @Test
    fun taskListPriority_dragOrderIsSaved() {
        // These are stored keys; the rows display names, which the check below shows differ from
        // the keys.
        val before = prefs.getTaskListPriority()
        fragment.binding.layoutTaskListPriority.performClick()
        val d = dialog()
        val recycler = d.findViewById<RecyclerView>(R.id.recycler_task_list_priority)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val row0 = recycler.findViewHolderForAdapterPosition(0)!!
        // rows show the display names, not the stored keys
        assertTrue(row0.itemView.findViewById<TextView>(R.id.text_priority_name).text.toString() != before[0])
        // Unlike the category test, this builds a PriorityDragCallback itself from the recycler's
        // adapter, a copy of the stored order, the fragment and 1. Moving row 0 onto row 1 and
        // ending the drag must swap the first two stored keys.
        val cb = unnamed.PriorityDragCallback(recycler.adapter!!, ArrayList(before), fragment, 1)
        cb.onMove(recycler, row0, recycler.findViewHolderForAdapterPosition(1)!!)
        cb.clearView(recycler, row0)
        assertEquals(listOf(before[1], before[0]) + before.drop(2), prefs.getTaskListPriority())
    }

    @Test
    fun recentCounts_rangeOneToTwenty() {
        val b = fragment.binding
        enterInDialog(b.layoutRecentProjectCount, "12")
        // The fallback 7 differs from both values entered, so a key that was never written cannot
        // pass.
        assertEquals(12, prefs.prefs.getInt("recent_project_count", 7))
        assertEquals("12", b.textRecentProjectCount.text.toString())
        enterInDialog(b.layoutRecentRecordCount, "3")
        assertEquals(3, prefs.prefs.getInt("recent_record_count", 7))
        assertEquals("3", b.textRecentRecordCount.text.toString())
        // 21 lies outside the range the toast names; the toast appears and the earlier 3 stays
        // stored.
        enterInDialog(b.layoutRecentRecordCount, "21")
        assertEquals("请输入 1 到 20 之间的整数", ShadowToast.getTextOfLatestToast())
        assertEquals(3, prefs.prefs.getInt("recent_record_count", 7))
    }

    @Test
    fun timeUnit_durationsFollow() {
        // With the default unit, 90 minutes prints as 1.5 h, since 90 / 60 = 1.5. After entry 1 is
        // chosen and stored as minute, the same 90.0 prints as 90 minutes.
        assertEquals("1.5 h", formatDurationShort(context, 90.0))
        choose(fragment.binding.layoutTimeDisplayUnit, 1)
        assertEquals("minute", prefs.getTimeDisplayUnit())
        assertEquals("分钟", fragment.binding.textTimeDisplayUnit.text.toString())
        assertEquals("90 分钟", formatDurationShort(context, 90.0))
    }

    @Test
    fun sync_aChangedSettingReachesTheServerStore() {
        // The server's data directory is wiped first, so preferences.json can only appear through
        // this test's sync.
        val data = File(context.cacheDir, "server").apply { deleteRecursively() }
        val server = LocalServer(0, data).start()
        try {
            // Points ServerConfig at the local server before the setting changes; the finally
            // block clears it so later tests do not reach it.
            System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, server.baseUrl)
            choose(fragment.binding.layoutTimeDisplayUnit, 1)
            val store = File(data, "preferences.json")
            val deadline = System.currentTimeMillis() + 10000
            // Polls for up to 10 s, pumping the looper each round, until the store exists and
            // mentions minute. After a timeout the lines below still run and fail.
            while (!(store.exists() && store.readText().contains("minute")) && System.currentTimeMillis() < deadline) idle()
            // The store is a JSON object keyed by user id, and this takes u1's entry.
            val stored = org.json.JSONObject(store.readText()).getJSONObject("u1").toString()
            assertTrue(stored, stored.contains("\"timeDisplayUnit\":\"minute\""))
        } finally {
            server.stop()
            System.clearProperty(ServerConfig.API_BASE_URL_PROPERTY)
        }
    }

    @Test
    fun checkForUpdates_noNewerVersionOnTheLocalServer() {
        val server = LocalServer(0, File(context.cacheDir, "server13").apply { deleteRecursively() }).start()
        try {
            System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, server.baseUrl)
            fragment.binding.layoutCheckUpdate.performClick()
            // Read right after the click, while the request is still pending, so the progress
            // dialog must already be showing.
            assertEquals("正在检查更新", title())
            val deadline = System.currentTimeMillis() + 10000
            // Waits for any toast at all; the progress dialog must then be gone and the toast must
            // report the latest version.
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) idle()
            assertFalse(dialog().isShowing)
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
            System.clearProperty(ServerConfig.API_BASE_URL_PROPERTY)
        }
    }

    @Test
    fun recordSortMode() {
        // Entry 0 of the sort list maps to the key last_edit.
        choose(fragment.binding.layoutRecordDisplaySortMode, 0)
        assertEquals("last_edit", prefs.getRecordDisplaySortMode())
        assertEquals("按最后编辑时间", fragment.binding.textRecordDisplaySortMode.text.toString())
    }

    @Test
    fun switchesAndTheirRows() {
        val b = fragment.binding
        // A row click flips its switch. The fallback false in getBoolean means the preference must
        // really have been written as true.
        b.layoutHomeTrendIndicator.performClick()
        assertTrue(prefs.prefs.getBoolean("home_trend_indicator_enabled", false))
        assertEquals("首页趋势标签已开启", ShadowToast.getTextOfLatestToast())
        // Setting the switch directly also writes the preference, here to false.
        b.switchShowTaskCountBadge.isChecked = false
        assertFalse(prefs.prefs.getBoolean("show_task_count_badge", true))
        b.layoutShowTaskCountBadge.performClick()
        assertTrue(prefs.prefs.getBoolean("show_task_count_badge", false))
        // Changes record a last_modified_at timestamp alongside the value.
        assertTrue(prefs.prefs.getLong("last_modified_at", 0) > 0)
    }

    @Test
    fun callRecording_startsAndStopsTheMonitor() {
        val app = shadowOf(context)
        // Both permissions are granted up front, so switching on goes straight to starting the
        // service without asking.
        app.grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")
        val sw = fragment.binding.switchCallRecording
        // Setting false and then true makes sure a change to checked happens, whatever state the
        // switch started in.
        sw.isChecked = false
        sw.isChecked = true
        assertTrue(prefs.isCallRecordingEnabled())
        // nextStartedService consumes the recorded start, so the stop checked below is a separate
        // event.
        assertEquals(PhoneCallMonitorService::class.java.name, app.nextStartedService.component!!.className)
        fragment.binding.layoutCallRecording.performClick()
        assertFalse(prefs.isCallRecordingEnabled())
        assertEquals(PhoneCallMonitorService::class.java.name, app.nextStoppedService.component!!.className)
    }

    @Test
    fun callRecording_withoutPermission_cancelTurnsItOff() {
        // Without READ_PHONE_STATE, turning the switch on brings up a dialog, and its negative
        // button must undo the switch.
        shadowOf(context).denyPermissions("android.permission.READ_PHONE_STATE")
        val sw = fragment.binding.switchCallRecording
        sw.isChecked = false
        sw.isChecked = true
        press(DialogInterface.BUTTON_NEGATIVE)
        idle()
        assertFalse(sw.isChecked)
        assertFalse(prefs.isCallRecordingEnabled())
    }

    @Test
    fun callRecording_permissionRefusedForGood_switchStaysOff() {
        shadowOf(context).denyPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")
        val sw = fragment.binding.switchCallRecording
        sw.isChecked = false
        sw.isChecked = true
        // The positive button of the explanation dialog goes on to request the permissions from
        // the system.
        press(DialogInterface.BUTTON_POSITIVE)
        val activity = fragment.requireActivity()
        val asked = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertFalse(sw.isChecked)
        assertFalse(prefs.isCallRecordingEnabled())
    }

    /** Backs up through the settings row and its dialog into [target]. */
    private fun backUpTo(target: File) {
        // The row opens a confirmation, and accepting it starts a CREATE_DOCUMENT picker.
        fragment.binding.layoutBackupData.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.action)
        // The suggested name is backup_, eight digits, an underscore, six digits and .zip.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("""backup_\d{8}_\d{6}\.zip""")))
        val uri = Uri.parse("content://documents/" + target.name)
        // Writes made through the content resolver to this uri go into target.
        shadowOf(fragment.requireContext().contentResolver).registerOutputStream(uri, java.io.FileOutputStream(target))
        // The picker's result is delivered here directly, as RESULT_OK with the uri as its data.
        ActivityResultHandler(fragment, 2).onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().setData(uri)))
        val deadline = System.currentTimeMillis() + 10000
        // Returns once a success or failure title shows, or after 10 s; callers make the
        // assertions.
        while (title() != "备份成功" && title() != "备份失败" && System.currentTimeMillis() < deadline) idle()
    }

    @Test
    fun backupToAChosenFile() {
        val target = File(context.cacheDir, "chosen.zip")
        backUpTo(target)
        // The dialog's message is used as the assertion text, so a failure reports the error that
        // was shown.
        assertEquals(dialog().findViewById<TextView>(android.R.id.message)!!.text.toString(), "备份成功", title())
        assertTrue(target.length() > 0)
        ZipFile(target).use { assertNotNull(it.getEntry("manifest.json")) }
    }

    @Test
    fun restore_replaceAndMerge() {
        val backup = File(context.cacheDir, "in.zip")
        backUpTo(backup)
        // The same backup is restored twice, once through the positive and once through the
        // neutral button of the restore dialog.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL)) {
            fragment.binding.layoutRestoreData.performClick()
            val intent = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.action)
            // Feeds the OPEN_DOCUMENT result to the fragment, with a file uri pointing at the
            // backup just written.
            CallbackDispatcher(fragment, 0).accept(ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup))))
            assertEquals("数据恢复", title())
            press(button)
            val deadline = System.currentTimeMillis() + 10000
            while (title() != "恢复成功" && title() != "恢复失败" && System.currentTimeMillis() < deadline) idle()
            assertEquals("恢复成功", title())
            press(DialogInterface.BUTTON_POSITIVE)
        }
        runBlocking {
            // distinct tolerates the project appearing more than once after both restores; no
            // other project name may be present.
            assertEquals(listOf("项目一"), db.projectDao().getAllProjects().map { it.name }.distinct())
            assertNotNull(db.userDao().getUser())
        }
    }

    @Test
    fun clearAllDataExceptUser() {
        // Clearing takes two confirmations, the second titled 最终确认.
        fragment.binding.layoutClearAllData.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("最终确认", title())
        press(DialogInterface.BUTTON_POSITIVE)
        val deadline = System.currentTimeMillis() + 5000
        // Polls the database for up to 5 s until no project is left.
        while (runBlocking { db.projectDao().getAllProjects().isNotEmpty() } && System.currentTimeMillis() < deadline) idle()
        runBlocking {
            assertTrue(db.projectDao().getAllProjects().isEmpty())
            // The user row must survive the clearing.
            assertNotNull(db.userDao().getUser())
        }
    }

    @Test
    fun copyrightAndPrivacyTexts() {
        for ((row, title) in listOf(fragment.binding.layoutCopyright to "版权与致谢", fragment.binding.layoutPrivacy to "隐私与数据保护")) {
            row.performClick()
            val d = dialog()
            assertEquals(title, title())
            // Looks in the dialog's custom panel if there is one, otherwise in the whole decor
            // view. It searches breadth-first for the first ScrollView and takes its first child
            // as the TextView.
            val text = ((d.window!!.decorView.findViewById<View>(R.id.custom)?.let { it } ?: d.window!!.decorView)
                .let { v -> generateSequence(listOf(v)) { l -> l.flatMap { x -> if (x is android.view.ViewGroup) (0 until x.childCount).map { x.getChildAt(it) } else emptyList() }.ifEmpty { null } }.flatten() }
                .filterIsInstance<ScrollView>().first().getChildAt(0) as TextView).text.toString()
            assertTrue(text, text.contains("占位文本"))
        }
    }

    @Test
    fun headerAndRowsOpenTheirScreens() {
        val b = fragment.binding
        assertEquals("zhang", b.userName.text.toString())
        // The avatar shows the first letter of zhang, upper-cased.
        assertEquals("Z", b.textUserAvatar.text.toString())
        b.userInfoCard.performClick()
        assertEquals(R.id.createUserFragment, nav.currentDestination!!.id)
        // The user card navigates with the logged-in id as the userId argument.
        assertEquals("u1", nav.currentBackStackEntry!!.arguments!!.getString("userId"))
        for ((row, dest) in listOf(b.layoutAbout to R.id.aboutFragment,
                fragment.requireView().findViewById<View>(R.id.layout_template_management) to R.id.templateManagementFragment)) {
            // Pops back to settings first, so each row is clicked from the settings screen.
            nav.popBackStack(R.id.navigation_settings, false)
            row.performClick()
            assertEquals(dest, nav.currentDestination!!.id)
        }
    }

    @Test
    fun aboutShowsVersionAndGoesBack() {
        fragment.binding.layoutAbout.performClick()
        val about = AboutFragment()
        // The recording navigator never creates AboutFragment, so the test adds one itself to
        // check its version text and back button.
        fragment.parentFragmentManager.beginTransaction().add(android.R.id.content, about).commitNow()
        assertTrue(about.binding!!.versionText.text.toString().startsWith("版本 v"))
        about.binding!!.backButton.performClick()
        // Going back from about pops nav to settings.
        assertEquals(R.id.navigation_settings, nav.currentDestination!!.id)
    }
}
