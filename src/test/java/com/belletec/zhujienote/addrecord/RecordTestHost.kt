package com.belletec.zhujienote.addrecord

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belletec.zhujienote.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Test host: an activity whose NavHost runs the app's nav graph, started at one destination with
 * its arguments, as the app's own navigate calls would open it.
 */
class RecordTestHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_ZhujieNote)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(intent.getIntExtra("destination", 0))
        host.navController.setGraph(graph, intent.getBundleExtra("args"))
    }

    val current: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    companion object {
        fun open(destination: Int, args: Bundle): RecordTestHost {
            val intent = Intent(Intent.ACTION_MAIN).putExtra("destination", destination).putExtra("args", args)
            return Robolectric.buildActivity(RecordTestHost::class.java, intent).setup().get()
        }
    }
}

/** Runs the main looper while the app's coroutines and Room's executor finish, until done() holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** Answers the launcher the screen just started (a picker or the camera) with data. */
fun answerPick(activity: Activity, data: Intent?) {
    val started = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no picker started")
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    shadowOf(Looper.getMainLooper()).idle()
}

/** A receipt file to share or pick, as a file Uri. */
fun receiptFile(activity: Activity, name: String): Uri {
    val file = File(activity.cacheDir, name)
    file.writeBytes(ByteArray(64) { it.toByte() })
    return Uri.fromFile(file)
}
