package com.belletec.zhujienote

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.config.ServerConfig
import com.belletec.zhujienote.security.ApiKeyManager
import android.content.pm.Signature
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import stubs.server.LocalServer

/**
 * The README's start command: boots the app under Robolectric as a device would (MyApplication, then
 * MainActivity from the launcher intent, or from -Dstart.action with -Dstart.extras), runs the main
 * looper for -Dstart.seconds, prints the navigation destination and the texts on the screen, and
 * writes a PNG of the window to -Dstart.png. The local server of stubs/ runs on 127.0.0.1
 * (-Dstart.port, default a free port; data in -Dstart.data, default target/start-server) and the app's
 * base-URL setting points at it. -Dstart.steps then drives the screen (click, text, clicktext, longtext, date, time, tap, launch, broadcast, ctext, cinput, back, wait),
 * printing the destination after each step; -Dstart.log prints the app's log. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = LocalServer((System.getProperty("start.port") ?: "0").toInt(),
                File(System.getProperty("start.data") ?: "target/start-server")).start()
            System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, server.baseUrl)
            println("== local server: " + server.baseUrl)
        }
    }

    @Test
    fun start() {
        if (System.getProperty("start.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // A device's package carries its signing certificate; the API key fetch needs it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("3082" + "ab".repeat(64)))
        Thread { kotlinx.coroutines.runBlocking { ApiKeyManager.getApiKeySafe(app) } }.start()
        val intent = Intent(System.getProperty("start.action") ?: Intent.ACTION_MAIN)
            .setClassName(app, MainActivity::class.java.name)
        if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // -Dstart.extras=name:long:123,name2:string:abc,name3:boolean:true
        System.getProperty("start.extras")?.split(',')?.filter { it.isNotBlank() }?.forEach {
            val (name, type, value) = it.split(':', limit = 3)
            when (type) {
                "long" -> intent.putExtra(name, value.toLong())
                "boolean" -> intent.putExtra(name, value.toBoolean())
                else -> intent.putExtra(name, value)
            }
        }
        var controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        var activity = controller.get()
        runFor(activity, Duration.ofSeconds((System.getProperty("start.seconds") ?: "7").toLong()))
        // MainActivity started again, as on a device (singleTask): a new intent to the running one, a new activity once it finished
        fun start(i: Intent) {
            if (activity.isFinishing) { controller = Robolectric.buildActivity(MainActivity::class.java, i).setup(); activity = controller.get() }
            else controller.newIntent(i)
        }
        // -Dstart.steps=click:btn_add_record;text:edit_note=abc;clicktext:保存;back;wait:3 (ids by name)
        System.getProperty("start.steps")?.split(';')?.filter { it.isNotBlank() }?.forEach { step ->
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            val root = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: activity.window.decorView
            fun byId(name: String): View = root.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))
                ?: activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))
            when (verb) {
                "click" -> byId(arg).performClick()
                "text" -> (byId(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
                "clicktext" -> (findText(root, arg) ?: error("no '$arg' in " + texts(root))).let { v ->
                    generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick()
                }
                "longtext" -> findText(root, arg)!!.let { v ->
                    generateSequence(v) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
                }
                // date:2026-11-05 / time:10:30 in the open picker dialog; tap:<view id>=<x dp>,<y dp> (a press)
                "date" -> arg.split('-').map { it.toInt() }.let { (y, m, d) -> find(root, android.widget.DatePicker::class.java)!!.updateDate(y, m - 1, d) }
                "time" -> arg.split(':').map { it.toInt() }.let { (h, m) -> find(root, android.widget.TimePicker::class.java)!!.apply { hour = h; minute = m } }
                "tap" -> byId(arg.substringBefore('=')).let { v ->
                    val (x, y) = arg.substringAfter('=').split(',').map { it.toFloat() * activity.resources.displayMetrics.density }
                    val now = android.os.SystemClock.uptimeMillis()
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
                }
                // launch:<action> as the launcher/shortcut starts it again; broadcast:<action> to the app's own receivers (the widget button)
                "launch" -> start(Intent(arg).setClassName(app, MainActivity::class.java.name))
                "broadcast" -> app.sendBroadcast(Intent(arg).setPackage(app.packageName))
                // back goes to the open dialog first, as on a device
                "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()
                // Compose screens: a node by its text or label
                "ctext" -> compose.onAllNodesWithText(arg)[0].performClick()
                "cinput" -> compose.onAllNodesWithText(arg.substringBefore('='))[0].performTextInput(arg.substringAfter('='))
            }
            runFor(activity, Duration.ofSeconds(if (verb == "wait") arg.toLong() else 1))
            // MainActivity starts the app's own code asks for (a receiver, the widget, the call dialog) happen
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
                .filter { it.component?.className == MainActivity::class.java.name }.forEach { start(it); runFor(activity, Duration.ofSeconds(1)) }
            println("== step $step -> " + destination(activity))
        }
        report(activity)
    }

    private fun SemanticsNode.printTexts(): String =
        (listOfNotNull(config.getOrNull(SemanticsProperties.Text)?.joinToString(), config.getOrNull(SemanticsProperties.EditableText)?.text)
            .filter { it.isNotBlank() }.map { "   $it" } + children.map { it.printTexts() }).filter { it.isNotBlank() }.joinToString("\n")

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
            Thread.sleep(20) // lets background dispatchers finish their share
            looper.idleFor(Duration.ofMillis(100))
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
        val root = activity.window.decorView
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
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
