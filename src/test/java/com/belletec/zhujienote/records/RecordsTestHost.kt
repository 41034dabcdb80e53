package com.belletec.zhujienote.records

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test host: an activity whose NavHost runs the app's nav graph from the record tab, so the screens
 * open one another through their own navigate calls. A destination whose class is not in the build
 * yet opens as an empty fragment, so only where navigation went is checked there.
 */
class RecordsTestHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_ZhujieNote)
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(intent.getIntExtra("destination", R.id.navigation_record))
        host.navController.setGraph(graph, intent.getBundleExtra("args"))
    }

    val navController: NavController
        get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    val current: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    companion object {
        fun open(destination: Int = R.id.navigation_record, args: Bundle? = null): RecordsTestHost {
            val intent = Intent(Intent.ACTION_MAIN).putExtra("destination", destination).putExtra("args", args)
            return Robolectric.buildActivity(RecordsTestHost::class.java, intent).setup().get()
        }
    }
}

/** Runs the main looper while the app's coroutines and Room's executor finish, until done() holds. */
fun waitFor(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** Lays the list out on a phone-sized area and returns its rows. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
