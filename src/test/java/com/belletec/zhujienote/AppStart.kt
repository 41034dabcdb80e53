package com.belletec.zhujienote

import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.provider.CallLog
import android.telephony.TelephonyManager
import org.robolectric.android.controller.ServiceController
import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import org.robolectric.util.ReflectionHelpers
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.config.ServerConfig
import com.belletec.zhujienote.security.ApiKeyManager
import android.content.pm.Signature
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date
import stubs.server.LocalServer
import com.belletec.zhujienote.report.PdfDocumentShadow
import com.belletec.zhujienote.report.PdfRendererPageShadow
import com.belletec.zhujienote.report.PdfRendererShadow
import com.belletec.zhujienote.report.RenderingWebViewShadow

/**
 * The README's start command: boots the app under Robolectric as a device would (MyApplication, then
 * MainActivity from the launcher intent, or from -Dstart.action with -Dstart.extras), runs the main
 * looper for -Dstart.seconds, prints the navigation destination and the texts on the screen, and
 * writes a PNG of the window to -Dstart.png. The local server of stubs/ runs on 127.0.0.1
 * (-Dstart.port, default a free port; data in -Dstart.data, default target/start-server) and the app's
 * base-URL setting points at it. -Dstart.steps then drives the screen (click, text (text:=<text>: the dialog's field), retext, clicktext, longtext, rowclick, menu, item, choose, pick, intent, ctext, cinput, back, wait,
 * grant/deny, png, drag, holddrag, date, time, tap, launch, broadcast, crow, work, call, home, close, notification, files), printing the destination after each step (longtext:<shown text> long-presses, pick:<file> answers
 * the picker the app started with that file, grant/deny answers the latest permission request, png:<file> saves the window
 * now; {code} stands for the last code the server printed); -Dstart.granted=<permission,...> grants before the start;
 * -Dstart.log prints the app's log. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [RenderingWebViewShadow::class, PdfDocumentShadow::class,
    PdfRendererShadow::class, PdfRendererPageShadow::class])
class AppStart {
    // A device resumes a screen's coroutines on its main thread; the test's default dispatcher (unconfined)
    // resumed them on the IO thread they came back from (a toast there threw): queued, they run as the clock moves
    @get:Rule @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    val compose = createEmptyComposeRule(kotlinx.coroutines.test.StandardTestDispatcher())

    companion object {
        @Volatile var lastCode = ""
        // the phone's call log (newest first): the number of each call played by call: steps
        val callLog = mutableListOf<String>()
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = LocalServer((System.getProperty("start.port") ?: "0").toInt(),
                File(System.getProperty("start.data") ?: "target/start-server")).start()
            System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, server.baseUrl)
            println("== local server: " + server.baseUrl)
            // The server prints the codes it would mail.
            System.setOut(object : java.io.PrintStream(System.out, true) {
                override fun println(x: String?) {
                    Regex("验证码 .*: (\\d{6})").find(x ?: "")?.let { lastCode = it.groupValues[1] }
                    super.println(x)
                }
            })
        }
    }

    // A device draws every window each frame, and a Compose view runs in its draw the measure it put off
    // to it; Robolectric draws no dialog window, so a Compose dialog with a text field wider than 320dp
    // (Robolectric #8460) kept that measure pending and Compose never went idle: each wait lays the open
    // dialogs' Compose views out as their draw would.
    private val dialogDraw = object : IdlingResource {
        override fun getName() = "dialog draw"
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
        @OptIn(ExperimentalComposeUiApi::class)
        override fun isIdleNow() = true.also {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> composeRoots(d.window!!.decorView).forEach { it.measureAndLayoutForTest() } }
        }
    }

    private fun composeRoots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    /** The system call log, as the host keeps it: the numbers of the calls played, newest first. */
    class CallLogHost : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(CallLog.Calls.NUMBER)).apply { callLog.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    // an activity of the app's own over MainActivity (the call dialog): steps act on it until it finishes
    private var over: Activity? = null
    // the services the app started, running as the host runs them
    private val services = mutableMapOf<String, ServiceController<Service>>()

    @Test
    fun start() {
        IdlingRegistry.getInstance().register(dialogDraw)
        if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // A device's package carries its signing certificate; the API key fetch needs it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082" + "ab".repeat(64)))
        // Robolectric creates the manifest's start-up provider (WorkManager's initializer) only when its authority is
        // asked for: WorkManager starts here, with the test helper's scheduler that the work step drives
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        System.getProperty("start.granted")?.split(',')?.forEach { shadowOf(app).grantPermissions(it) }
        Thread { kotlinx.coroutines.runBlocking { ApiKeyManager.getApiKeySafe(app) } }.start()
        Robolectric.setupContentProvider(CallLogHost::class.java, CallLog.AUTHORITY)
        var callNumber = ""
        val intent = Intent(System.getProperty("start.action") ?: Intent.ACTION_MAIN)
            .setClassName(app, MainActivity::class.java.name)
        if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // -Dstart.extras=name:long:123,name2:string:abc,name3:boolean:true
        System.getProperty("start.extras")?.split(',')?.filter { it.isNotBlank() }?.forEach {
            val (name, type, value) = it.split(':', limit = 3)
            when (type) {
                "long" -> intent.putExtra(name, value.toLong())
                "boolean" -> intent.putExtra(name, value.toBoolean())
                // uri:<u> one Uri (EXTRA_STREAM of SEND); uri:<u1>|<u2> a list (SEND_MULTIPLE)
                "uri" -> value.split('|').map(Uri::parse).let {
                    if (it.size == 1) intent.putExtra(name, it[0]) else intent.putParcelableArrayListExtra(name, ArrayList(it))
                }
                else -> intent.putExtra(name, value)
            }
        }
        System.getProperty("start.type")?.let { intent.setType(it) }
        var controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        var activity = controller.get()
        runFor(activity, Duration.ofSeconds((System.getProperty("start.seconds") ?: "7").toLong()))
        // MainActivity started again, as on a device (singleTask): a new intent to the running one, a new activity once it finished
        fun start(i: Intent) {
            if (activity.isFinishing || activity.isDestroyed) { controller = Robolectric.buildActivity(MainActivity::class.java, i).setup(); activity = controller.get() }
            else controller.newIntent(i)
        }
        // -Dstart.steps=click:btn_add_record;text:edit_note=abc;clicktext:保存;back;wait:3 (ids by name)
        System.getProperty("start.steps")?.split(';')?.filter { it.isNotBlank() }?.forEach { rawStep ->
            val step = rawStep.replace("{code}", lastCode)
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            val root = over?.takeUnless { it.isFinishing }?.window?.decorView ?: ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: activity.window.decorView
            fun byIdIn(v: View, name: String): View = v.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))
            // name#n: the n-th view with that id (rows of a list), counted from 0
            fun byId(name: String): View = activity.resources.getIdentifier(name.substringBefore('#'), "id", activity.packageName).let { id ->
                if ('#' in name) withId(root, id)[name.substringAfter('#').toInt()]
                else root.findViewById(id) ?: activity.findViewById(id)
            }
            when (verb) {
                // a tap: a disabled view takes none
                "click" -> byId(arg).let { if (it.isEnabled) it.performClick() else println("== $arg is disabled") }
                // as a user types: the field takes the focus (the one left loses it), then the text;
                // text:=<text> types into the open dialog's first field (dialog fields made in code have no id)
                "text" -> (if (arg.startsWith("=")) firstEdit(root)!! else byId(arg.substringBefore('=')) as TextView).apply { requestFocus() }.text = arg.substringAfter('=')
                "clicktext" -> (findText(root, arg) ?: error("no '$arg' in " + texts(root))).let { v ->
                    val list = generateSequence(v) { it.parent as? View }.zipWithNext().firstOrNull { it.second is android.widget.AdapterView<*> }
                    if (list != null) (list.second as android.widget.AdapterView<*>).let { l ->
                        l.performItemClick(list.first, l.getPositionForView(list.first), 0)
                    } else generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick()
                }
                "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()
                "longtext" -> findText(root, arg)!!.let { v ->
                    generateSequence(v) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
                }
                // retext:<shown text>=<new text>: types into the field showing that text (a field without an id)
                "retext" -> (findText(root, arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
                // rowclick:<shown text>=<view id>: that view in the list row showing the text
                "rowclick" -> generateSequence(findText(root, arg.substringBefore('='))!!) { it.parent as? View }
                    .first { it.parent is androidx.recyclerview.widget.RecyclerView }.let { byIdIn(it, arg.substringAfter('=')).performClick() }
                // menu:<title>: an item of the popup menu on screen
                "menu" -> org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().let { m ->
                    val item = (0 until m.menu.size()).map { m.menu.getItem(it) }.first { it.title.toString() == arg && it.isVisible }
                    shadowOf(m).onMenuItemClickListener.onMenuItemClick(item)
                }
                // item:<id>=<n> chooses row n of a drop-down field's list, as a tap on that row does
                "item" -> (byId(arg.substringBefore('=')) as? android.widget.Spinner)?.setSelection(arg.substringAfter('=').toInt())
                    ?: (byId(arg.substringBefore('=')) as android.widget.AutoCompleteTextView).let { v ->
                    val n = arg.substringAfter('=').toInt()
                    v.setText(v.adapter.getItem(n).toString(), false)
                    v.onItemClickListener.onItemClick(null, v, n, n.toLong())
                }
                "png" -> savePng(activity, File(arg))
                // date:2026-11-05 / time:10:30 in the open picker dialog; tap:<view id>=<x dp>,<y dp> (a press there)
                "date" -> arg.split('-').map { it.toInt() }.let { (y, m, d) -> find(root, android.widget.DatePicker::class.java)!!.updateDate(y, m - 1, d) }
                "time" -> arg.split(':').map { it.toInt() }.let { (h, m) -> find(root, android.widget.TimePicker::class.java)!!.apply { hour = h; minute = m } }
                "tap" -> byId(arg.substringBefore('=')).let { v ->
                    val (x, y) = arg.substringAfter('=').split(',').map { it.toFloat() * activity.resources.displayMetrics.density }
                    val now = android.os.SystemClock.uptimeMillis()
                    v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
                    v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
                }
                // launch:<action> as the launcher/shortcut starts it again; broadcast:<action> to the app's own receivers (the widget button)
                "launch" -> start(Intent(arg).setClassName(app, MainActivity::class.java.name))
                "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
                // home: the Home key (the app goes to the background); close: the activity is gone (swiped away);
                // notification: a tap on the latest notification (a new activity if the old one is gone)
                "home" -> controller.pause().stop()
                "close" -> controller.pause().stop().destroy()
                "notification" -> shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last().let { n ->
                    val tap = shadowOf(n.contentIntent).savedIntent
                    println("== notification: " + n.extras.getString("android.title") + " / " + n.extras.getString("android.text") + " -> " + tap + " " + tap.extras)
                    if (activity.isDestroyed) controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup().also { activity = it.get() }
                    else controller.newIntent(tap).restart().resume()
                }
                // files:<dir>: the files the app keeps under its files directory (reports, receipts)
                "files" -> println("== files in $arg: " + File(app.filesDir, arg).list()?.sorted())
                // drag:<view id>=<dx dp>,<dy dp>: a finger from the view's centre, through the window (0,0 is a tap);
                // holddrag: the same after a long press, frames drawn between moves (an ItemTouchHelper row)
                "drag", "holddrag" -> byId(arg.substringBefore('=')).let { v ->
                    val (dx, dy) = arg.substringAfter('=').split(',').map { it.toFloat() * activity.resources.displayMetrics.density }
                    val at = IntArray(2).also { v.getLocationInWindow(it) }
                    val now = android.os.SystemClock.uptimeMillis()
                    val hold = verb == "holddrag"
                    for (i in 0..11) {
                        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                        val f = minOf(i, 10) / 10f
                        root.dispatchTouchEvent(MotionEvent.obtain(now, if (hold) android.os.SystemClock.uptimeMillis() else now + i * 20,
                            action, at[0] + v.width / 2f + dx * f, at[1] + v.height / 2f + dy * f, 0))
                        if (hold) runFor(activity, Duration.ofMillis(if (i == 0) 1000 else 100))
                    }
                }
                // the user's answer to the latest permission request (a device's system dialog)
                "grant", "deny" -> shadowOf(activity).lastRequestedPermission.let { asked ->
                    if (verb == "grant") shadowOf(app).grantPermissions(*asked.requestedPermissions)
                    val answer = if (verb == "grant") 0 else -1
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
                    // the request is over, as the system's answer ends it (else the activity drops every later request)
                    ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
                }
                // choose:<id>=<item>: opens a dropdown field's list and taps the item
                "choose" -> (byId(arg.substringBefore('=')) as AutoCompleteTextView).let { field ->
                    field.showDropDown()
                    val list = ReflectionHelpers.getField<ListPopupWindow>(field, "mPopup").listView!!
                    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == arg.substringAfter('=') }
                    list.performItemClick(list, position, position.toLong())
                }
                // pick:<file>: answers the picker the screen opened with <file> (relative: target/start-picks/<file>, made if missing)
                "pick" -> (if (arg.startsWith("content:")) Uri.parse(arg) else (File(arg).takeIf { it.isAbsolute } ?: File("target/start-picks", arg)).absoluteFile.let { file ->
                    if (!file.exists()) file.apply { parentFile.mkdirs() }.outputStream().use {
                        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
                            .compress(Bitmap.CompressFormat.JPEG, 90, it)
                    }
                    Uri.fromFile(file)
                }).let { uri ->
                    val started = shadowOf(activity).nextStartedActivityForResult
                    println("== picker: " + started.intent)
                    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
                }
                // work:<unique work name>: prints that work of the app's; the enqueued one's delays are met, as when it is due
                "work" -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(arg).get().forEach { w ->
                    println("== work $arg: ${w.state} ${w.tags} next run ${Date(w.nextScheduleTimeMillis)}")
                    if (w.state == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(app)!!.run { setInitialDelayMet(w.id); setPeriodDelayMet(w.id) }
                }
                // intent:<action>: the app, already running, is sent an intent (start.type, start.extras)
                "intent" -> controller.newIntent(Intent(arg).setClassName(app, MainActivity::class.java.name).also { i ->
                    System.getProperty("start.type")?.let { i.setType(it) }
                    intent.extras?.let { i.putExtras(it) }
                })
                // call:<ringing|offhook|idle>[=<number>]: the phone's call state; an ended call's number goes into the call log
                "call" -> TelephonyManager::class.java.getField("CALL_STATE_" + arg.substringBefore('=').uppercase()).getInt(null).let { state ->
                    if ('=' in arg) callNumber = arg.substringAfter('=')
                    if (state == TelephonyManager.CALL_STATE_IDLE && callNumber.isNotEmpty()) callLog.add(0, callNumber)
                    shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(state, callNumber)
                    if (state == TelephonyManager.CALL_STATE_IDLE) callNumber = ""
                }
                // Compose screens: a node by its text or label
                // (text#n: the n-th node with that text, e.g. a dialog's field over the page's)
                "ctext" -> compose.onAllNodesWithText(arg.substringBefore('#'))[arg.substringAfter('#', "0").toInt()].performClick()
                // crow:<text>: the radio button or switch nearest that text (its row first), in the same window
                "crow" -> {
                    fun SemanticsNode.top(): SemanticsNode = parent?.top() ?: this
                    val t = compose.onAllNodesWithText(arg.substringBefore('#'))[arg.substringAfter('#', "0").toInt()].fetchSemanticsNode()
                    val radios = compose.onAllNodes(isSelectable() or isToggleable())
                    radios[radios.fetchSemanticsNodes().withIndex().filter { it.value.top().boundsInWindow == t.top().boundsInWindow }
                        .minBy { (it.value.boundsInWindow.center - t.boundsInWindow.center).let { d -> Math.abs(d.y) * 10 + Math.abs(d.x) } }.index].performClick()
                }
                "cinput" -> arg.substringBefore('=').let { compose.onAllNodesWithText(it.substringBefore('#'))[it.substringAfter('#', "0").toInt()] }
                    .performTextInput(arg.substringAfter('='))
            }
            runFor(activity, Duration.ofSeconds(if (verb == "wait") arg.toLong() else 1))
            // the services the app started run (again: a new start command), stopped ones (or stopped by themselves) end
            generateSequence { shadowOf(app).nextStartedService }.forEach { i ->
                println("== service started: " + i.component?.shortClassName + " " + i.action)
                @Suppress("UNCHECKED_CAST") services.getOrPut(i.component!!.className) {
                    Robolectric.buildService(Class.forName(i.component!!.className) as Class<Service>, i).create() }.withIntent(i).startCommand(0, 1)
            }
            generateSequence { shadowOf(app).nextStoppedService }.forEach { i ->
                println("== service stopped: " + i.component?.shortClassName); services.remove(i.component!!.className)?.destroy()
            }
            services.entries.removeAll { (_, s) -> shadowOf(s.get()).isStoppedBySelf.also { if (it) s.destroy() } }
            runFor(activity, Duration.ofMillis(100))
            // MainActivity starts the app's own code asks for (a receiver, the widget, the call dialog) happen
            // the others (a share sheet, a picker) are printed; a share sheet's file is copied to -Dstart.out
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
                .filter { printStarted(app, it); openOver(app, it); it.component?.className == MainActivity::class.java.name }.forEach { start(it); runFor(activity, Duration.ofSeconds(1)) }
            println("== step $step -> " + destination(activity) +
                (ShadowToast.getTextOfLatestToast()?.let { " (toast: $it)" } ?: ""))
            // -Dstart.stepTexts prints the screen's texts (or the open dialog's) after each step
            if (System.getProperty("start.stepTexts") != null) texts(over?.takeUnless { it.isFinishing }?.window?.decorView ?: ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
                ?.window?.decorView ?: activity.window.decorView).forEach { println("     $it") }
            if (System.getProperty("start.stepTexts") != null) try {
                compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { println("  " + it.printTexts()) }
            } catch (e: Throwable) {
                // no Compose content on the screen
            }
        }
        report(activity)
    }

    // the app's own activity other than MainActivity (the call dialog) opens over the screen
    private fun openOver(app: MyApplication, i: Intent) {
        if (i.component?.packageName != app.packageName || i.component?.className == MainActivity::class.java.name) return
        @Suppress("UNCHECKED_CAST") over = Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<Activity>, i).setup().get()
        println("== opened over the screen: " + over!!.javaClass.simpleName + if (over!!.isFinishing) " (finished at once)" else "")
    }

    private fun withId(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { withId(g.getChildAt(it), id) } } ?: emptyList())

    private fun SemanticsNode.printTexts(): String =
        (listOfNotNull(config.getOrNull(SemanticsProperties.Text)?.joinToString(), config.getOrNull(SemanticsProperties.EditableText)?.text)
            .filter { it.isNotBlank() }.map { "   $it" } + children.map { it.printTexts() }).filter { it.isNotBlank() }.joinToString("\n")

    private fun firstEdit(view: View): android.widget.EditText? = view as? android.widget.EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }
    private fun printStarted(app: MyApplication, started: Intent) {
        if (started.component?.className == MainActivity::class.java.name) return
        @Suppress("DEPRECATION") val inner = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        @Suppress("DEPRECATION") val uri = inner?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        println("== started: $started" + (inner?.let { " -> $it type=${it.type} stream=$uri" } ?: ""))
        if (uri != null) File(System.getProperty("start.out") ?: "target/start-shared", uri.lastPathSegment!!).let { out ->
            out.parentFile.mkdirs()
            app.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
            println("== shared file copied: ${out.absolutePath} (${out.length()} bytes)")
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun findText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    private fun destination(activity: FragmentActivity): String {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as? NavHostFragment
        return navHost?.navController?.currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"
    }

    private fun runFor(activity: FragmentActivity, time: Duration) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = time.toMillis()
        while (left > 0) {
            // lets background dispatchers finish their share, resuming on the main thread as each comes back (as a
            // device does at once: one resume per 100 ms of the clock made a page load of 20 rows last seconds)
            val until = System.nanoTime() + 20_000_000
            while (System.nanoTime() < until) { Thread.sleep(1); looper.idle() }
            looper.idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100) // Compose's clock moves with the device's (delays, countdowns)
            left -= 100
        }
        looper.idle()
    }

    private fun report(activity: FragmentActivity) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as? NavHostFragment
        println("== destination: " + destination(activity) +
            " (" + (navHost?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName ?: "-") + ")")
        println("== activity: " + activity.javaClass.simpleName + if (activity.isFinishing) " (finishing)" else "")
        println("== screen texts:")
        texts(activity.window.decorView).forEach { println("   $it") }
        try {
            println("== compose:\n" + compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { it.printTexts() })
        } catch (e: Throwable) {
            // no Compose content on the screen
        }
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { dialog ->
            println("== dialog:")
            dialog.window?.decorView?.let { v -> texts(v).forEach { println("   $it") } }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("== latest toast: $it") }
        over?.takeUnless { it.isFinishing }?.let { o -> println("== over the screen: " + o.javaClass.simpleName); texts(o.window.decorView).forEach { println("   $it") } }
        shadowOf(activity).lastRequestedPermission?.let { println("== last permission request: " + it.requestedPermissions.joinToString()) }
        shadowOf(activity).peekNextStartedActivity()?.let { println("== started: $it") }
        if (System.getProperty("start.files") != null) {
            println("== app files:")
            activity.filesDir.walkTopDown().filter { it.isFile }.forEach { println("   ${it.relativeTo(activity.filesDir)} (${it.length()} B)") }
        }
        savePng(activity, File(System.getProperty("start.png") ?: "target/start.png"))
    }

    private fun savePng(activity: FragmentActivity, png: File) {
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            // an open dialog is a window of its own: drawn over the screen, dimmed, in the middle
            (over?.takeUnless { it.isFinishing }?.window ?: ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window)?.decorView?.takeIf { it.width > 0 }?.let { d ->
                canvas.drawColor(0x99000000.toInt())
                canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
                d.draw(canvas)
            }
            png.absoluteFile.parentFile?.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== window image: ${png.absolutePath} (${root.width}x${root.height})")
        }
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
