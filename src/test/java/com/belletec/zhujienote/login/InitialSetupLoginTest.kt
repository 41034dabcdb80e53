/*
 * Checks password login on the login page end to end, under Robolectric, against a local test
 * server. Each test registers an account first, opens the page with openLoginPage, types
 * credentials with logIn, then waits for one of two outcomes. On success the page removes itself
 * and leaves a login state, a per-user database and a stored user behind. On failure an error
 * message appears and the page stays. AppDatabase.reset runs after every test, because a
 * successful login changes which database is current.
 */
package com.belletec.zhujienote.login

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.InitialSetupFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.server.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LoginStateStore

/** Password login through the login page (InitialSetupFragment + LoginPage) against the local server. */
@RunWith(RobolectricTestRunner::class)
class InitialSetupLoginTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    /**
     * The empty compose rule launches no activity of its own. Each test builds its activity by
     * hand, and the rule finds the Compose content that activity hosts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = AppDatabase.reset()

    /** The login page pushed over a blank page, as the app shows it over home. */
    private fun openLoginPage(): AppCompatActivity {
        // The theme is set on the activity before setup() runs creation, so the app theme is in
        // place when its views are inflated.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_ZhujieNote)
        val activity = controller.setup().get()
        // The blank "base" fragment is committed at once. It gives the login page something to sit
        // on, so popping the back stack returns to it rather than to an empty container.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, Fragment(), "base").commitNow()
        // commit() only schedules the replace; the waitForIdle below lets it run so the Compose
        // login page exists before any node lookup.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, InitialSetupFragment(), "login").addToBackStack(null).commit()
        compose.waitForIdle()
        return activity
    }

    private fun logIn(email: String, password: String) {
        compose.onNodeWithText("邮箱").performTextInput(email)
        compose.onNodeWithText("密码").performTextInput(password)
        compose.onNodeWithText("登录").performClick()
    }

    @Test
    fun passwordLoginSwitchesDatabaseSavesUserAndLoginStateAndLeavesThePage() {
        // register returns the server's id for the new account. Later checks compare the saved
        // state, the database name and the stored user against this id.
        val userId = AuthServicesTest.register("login.page@example.com", "secret123")
        val activity = openLoginPage()

        logIn("login.page@example.com", "secret123")
        // The page pops itself off after saving the login (fragment transactions run on the main looper).
        compose.waitUntil(10_000) {
            // The main looper is idled on every poll so the pending pop can run; polling alone
            // would not drain it. The tag "login" is gone once the transaction has popped.
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.findFragmentByTag("login") == null
        }

        val state = LoginStateStore(app)
        assertEquals(userId, state.userId)
        assertNotNull(state.token)
        // The current database name is built from the user id: an id of 42 would give
        // "zhujienote_42.db".
        assertEquals("zhujienote_$userId.db", AppDatabase.getCurrentDatabaseName())
        val user = runBlocking { AppDatabase.getDatabase(app).userDao().getUser() }
        assertEquals(userId, user?.serverId)
        assertEquals("login.page@example.com", user?.email)
        // The user name and the firm_name preference are never typed on the page. They come from
        // the account data the test server returns for this user.
        assertEquals("Li Wei", user?.userName)
        assertEquals("律所", state.prefs.getString("firm_name", null))
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        AuthServicesTest.register("wrong.pw@example.com", "secret123")
        openLoginPage()

        logIn("wrong.pw@example.com", "notmypass1")
        // The test waits for the exact failure text, a fixed prefix followed by the server's
        // message, which proves the server's wording reaches the screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("登录失败: 邮箱或密码错误").fetchSemanticsNodes().isNotEmpty() }

        assertFalse(LoginStateStore(app).isLoggedIn)
        // The login button is still found, which shows the page did not leave.
        assertTrue(compose.onAllNodesWithText("登录").fetchSemanticsNodes().isNotEmpty())
    }
}
