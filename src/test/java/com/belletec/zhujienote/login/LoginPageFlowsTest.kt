/*
 * Checks where the login page goes when it is the only thing on the navigation back stack.
 * loginPageHost builds a NavHostFragment from the app's nav graph and makes the login page its
 * start destination. That is the same back stack as after a logout. One test logs in straight
 * away. The other visits the register page and comes back first. Both pass only when the
 * controller reaches the home destination.
 */
package com.belletec.zhujienote.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import com.belletec.zhujienote.CreateUserFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.server.TestServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a logout: nothing is under the login page, so a login goes home. */
@RunWith(RobolectricTestRunner::class)
class LoginPageFlowsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppDatabase.reset()

    private fun logIn(email: String, password: String) {
        compose.onNodeWithText("邮箱").performTextInput(email)
        compose.onNodeWithText("密码").performTextInput(password)
        compose.onNodeWithText("登录").performClick()
    }

    private fun loginPageHost(): NavHostFragment {
        // The theme has to be set on the activity before setup() creates it, so it is applied in
        // also before setup().
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_ZhujieNote) }.setup().get()
        val host = NavHostFragment()
        // Making the host the primary navigation fragment routes back handling to its nav
        // controller, and commitNow ensures the controller exists before the graph is assigned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The start destination is changed inside apply, on the inflated graph, before the graph
        // is handed to the controller. So the first screen shown is the login page, with no home
        // entry beneath it.
        host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.initialSetupFragment) }
        compose.waitForIdle()
        return host
    }

    @Test
    fun loginAfterLogoutWithNothingUnderThePageGoesHome() {
        AuthServicesTest.register("again@example.com", "secret123")
        // After a logout the login page is all that is left of the back stack (popUpTo home, inclusive).
        val host = loginPageHost()
        logIn("again@example.com", "secret123")
        // Success means the current destination is navigation_home. Idling the main looper on each
        // poll lets the navigation the login triggers actually run.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); host.navController.currentDestination?.id == R.id.navigation_home }
    }

    /** The register page's back arrow leaves it: the next login goes home, not back to the register page. */
    @Test
    fun registerPageBackArrowThenLoginGoesHome() {
        AuthServicesTest.register("back@example.com", "secret123")
        val host = loginPageHost()
        compose.onNodeWithText("没有账号？立即注册").performClick()
        // The register link navigates to createUserFragment. Waiting for that destination confirms
        // the navigation happened before the fragment is looked up.
        compose.waitUntil(5_000) { host.navController.currentDestination?.id == R.id.createUserFragment }
        shadowOf(Looper.getMainLooper()).idle()
        (host.childFragmentManager.primaryNavigationFragment as CreateUserFragment).binding.btnBack.performClick()
        // After the back arrow, the flow must land on the login page again. Idling inside the wait
        // runs the pending pop.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); host.navController.currentDestination?.id == R.id.initialSetupFragment }

        logIn("back@example.com", "secret123")
        // Reaching home rather than createUserFragment shows the back arrow really removed the
        // register page from the stack.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); host.navController.currentDestination?.id == R.id.navigation_home }
    }
}
