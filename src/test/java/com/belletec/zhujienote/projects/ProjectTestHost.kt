package com.belletec.zhujienote.projects

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.ProjectDetailFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Test host: an activity whose NavHost runs the app's nav graph from one destination (the project
 * tab unless told otherwise), so screens open one another through the app's own navigate calls.
 */
class ProjectTestHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_ZhujieNote)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(intent.getIntExtra("destination", R.id.navigation_project))
        host.navController.setGraph(graph, intent.getBundleExtra("args"))
    }

    val navController: NavController
        get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    val current: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    companion object {
        fun open(destination: Int = R.id.navigation_project, args: Bundle? = null): ProjectTestHost {
            val intent = Intent(Intent.ACTION_MAIN).putExtra("destination", destination).putExtra("args", args)
            return Robolectric.buildActivity(ProjectTestHost::class.java, intent).setup().get()
        }
    }
}

/** Runs the main looper while the app's coroutines and Room's executor finish, until done() holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** The rows the list shows, laid out on a tall page so that every row has a view. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The text of one view in each row the list shows. */
fun RecyclerView.texts(id: Int): List<String> = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

/** Presses a button of the dialog on screen (an AlertDialog, or a DatePickerDialog). */
fun pressDialogButton(which: Int) {
    val dialog = ShadowDialog.getLatestDialog()
    val button = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(which) ?: (dialog as android.app.AlertDialog).getButton(which)
    button.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Answers the picker the screen just started with an image file (a small PNG). */
fun answerPick(activity: Activity, name: String): Uri {
    val started = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no picker started")
    val file = File(activity.cacheDir, name)
    file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    shadowOf(Looper.getMainLooper()).idle()
    return Uri.fromFile(file)
}

/** A project with one sub-project, a record on each and an expense on each record. */
class ProjectFixture(db: AppDatabase, start: Long = 1_772_442_000_000L) {
    val projectId = runBlocking { db.projectDao().insertProject(Project(name = "华东项目", description = "幕墙顾问", address = "滨江路 8 号", hourlyRate = 200.0, addDate = start)) }
    val subProjectId = runBlocking { db.subProjectDao().insertSubProject(SubProject(parentProjectId = projectId, name = "一期", hourlyRate = 0.0, description = "", addDate = start)) }
    val recordId = runBlocking { db.timeRecordDao().insertRecord(TimeRecord(0L, projectId, null, "华东项目", "勘查", start, start + 3_600_000L, 60.0, 200.0)) }
    val subRecordId = runBlocking { db.timeRecordDao().insertRecord(TimeRecord(0L, projectId, subProjectId, "华东项目", "测量", start + 3_600_000L, start + 5_400_000L, 30.0, 200.0)) }
    val expenseId = runBlocking { db.expenseDao().insertExpense(Expense(0L, recordId, "打车", 25.0, "交通", null)) }

    init {
        runBlocking { db.expenseDao().insertExpense(Expense(0L, subRecordId, "停车", 10.0, "交通", null)) }
    }
}

/** Opens the project tab and taps the first project's row, waiting for its page to load. */
fun openDetail(): Pair<ProjectTestHost, ProjectDetailFragment> {
    val host = ProjectTestHost.open()
    val recycler = host.current!!.requireView().findViewById<RecyclerView>(R.id.recycler_projects)
    waitUntil { recycler.rows().isNotEmpty() }
    recycler.rows()[0].findViewById<View>(R.id.layout_project).performClick()
    waitUntil { host.current is ProjectDetailFragment }
    val fragment = host.current as ProjectDetailFragment
    waitUntil { fragment.binding.textTimeCost.text.isNotEmpty() }
    return host to fragment
}
