/*
 * Starts MainActivity the way the launcher does and checks where navigation lands as Robolectric
 * moves the main looper's clock forward. The splash destination comes first. Two simulated seconds
 * later, its countdown text still begins with 3 or 2. After four more seconds, the controller is
 * on the setup destination with home directly beneath it on the back stack, because no user exists
 * yet.
 */
package com.belletec.zhujienote

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher intent shows the splash, whose countdown runs out into home with the login page over it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsSplashThenCountdownLeadsHome() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // setup() runs create, start, resume and the first layout, so the nav host has already
        // picked its start destination before the first assertion.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)
        val looper = shadowOf(Looper.getMainLooper())
        // idleFor moves the paused main looper's clock forward and runs every task posted up to
        // then, so the countdown is tested without real waiting. Either 3 or 2 is accepted at the
        // two-second mark.
        looper.idleFor(Duration.ofSeconds(2))
        val countdown = activity.findViewById<TextView>(R.id.text_countdown).text.toString()
        assertTrue(countdown, countdown.startsWith("3") || countdown.startsWith("2"))
        looper.idleFor(Duration.ofSeconds(4))
        // Nobody is logged in: the login page opens over home.
        assertEquals(R.id.initialSetupFragment, navController.currentDestination?.id)
        // previousBackStackEntry proves home lies under the login page rather than the splash.
        assertEquals(R.id.navigation_home, navController.previousBackStackEntry?.destination?.id)
    }
}
