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
import com.belletec.zhujienote.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

/** The text of one view in each row the list shows. */
fun RecyclerView.texts(id: Int): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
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
