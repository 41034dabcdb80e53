/*
 * Registers through CreateUserFragment against the local server, driving its view binding directly
 * instead of through Compose. openRegisterPage adds the fragment straight to the activity. It
 * attaches a NavHostController to the fragment's view, whose fragment destinations go to
 * RecordingNavigator, so the test reads navigation from nav.currentDestination. The back stack
 * starts at the login page, as when the page is opened from there. requestCode taps the get-code
 * button and reads the six-digit code the server prints to System.out. Tests check the home
 * navigation, the login state, the per-user database name, the saved user, and recovery after a
 * wrong code.
 */
package com.belletec.zhujienote.login

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.CreateUserFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.home.RecordingNavigator
import com.belletec.zhujienote.server.TestServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.LoginStateStore

/** Register through the create-user page (email code, form, privacy box) against the local server. */
@RunWith(RobolectricTestRunner::class)
class CreateUserRegisterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Resets AppDatabase, because each registration switches to a per-user database.
     */
    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * Unlike waitFor, this gives up silently at the 10 s deadline, leaving the assertions that
     * follow to report the failure. The 20 ms sleep lets network and database threads progress
     * between looper drains.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private class Host(val fragment: CreateUserFragment, val nav: NavHostController)

    private fun openRegisterPage(): Host {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_ZhujieNote)
        val activity = controller.setup().get()
        val fragment = CreateUserFragment()
        val nav = NavHostController(activity)
        /**
         * The fragment's view gets nav as its NavController when the view is created, so the
         * fragment's own navigate calls drive this controller. The false flag leaves child
         * fragments out.
         */
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: android.os.Bundle?) {
                if (f === fragment) Navigation.setViewNavController(v, nav)
            }
        }, false)
        /**
         * The navigator must be registered before setGraph, or the graph's fragment destinations
         * have no navigator.
         */
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        // opened from the login page, as 没有账号？立即注册 does
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.initialSetupFragment) }, null)
        nav.navigate(R.id.action_initialSetupFragment_to_createUserFragment)
        /**
         * commitNow runs the lifecycle callback, so the view has its NavController before Host is
         * returned.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return Host(fragment, nav)
    }

    /** Taps "get code" and reads the code the local server prints instead of mailing it. */
    private fun requestCode(host: Host): String {
        val out = System.out
        val captured = ByteArrayOutputStream()
        System.setOut(PrintStream(captured, true))
        try {
            // The click starts a request that prints the code, so capture must begin before it.
            host.fragment.binding.btnGetVerifyCode.performClick()
            idleUntil { Regex(": (\\d{6})").containsMatchIn(captured.toString()) }
        } finally {
            System.setOut(out)
        }
        // last() takes the newest code if several were printed.
        return Regex(": (\\d{6})").findAll(captured.toString()).last().groupValues[1]
    }

    @Test
    fun registerWithEmailCodeSavesUserLogsInAndGoesHome() {
        val host = openRegisterPage()
        val b = host.fragment.binding
        b.editFirmName.setText("律所")
        b.editUserName.setText("Li Wei")
        b.editEmail.setText("new.user@example.com")
        val code = requestCode(host)
        b.verifyCodeInput.setText(code)
        b.editPassword.setText("secret123")
        b.editConfirmPassword.setText("secret123")
        b.checkboxAgreement.isChecked = true
        b.btnCreateUser.performClick()
        // Registration finishes asynchronously; the asserts below show the result if the deadline
        // passes.
        idleUntil { host.nav.currentDestination?.id == R.id.navigation_home }

        assertEquals(R.id.navigation_home, host.nav.currentDestination?.id)
        // the login and register pages are left for good: a later logout and login doesn't come back to them
        assertEquals(null, host.nav.previousBackStackEntry)
        val state = LoginStateStore(app)
        val userId = state.userId!!
        // The database name carries the user id stored in LoginStateStore.
        assertEquals("zhujienote_$userId.db", AppDatabase.getCurrentDatabaseName())
        val user = runBlocking { AppDatabase.getDatabase(app).userDao().getUser() }
        assertEquals("new.user@example.com", user?.email)
        assertEquals("Li Wei", user?.userName)
        assertEquals("律所", user?.firmName)
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongCodeIsRefusedThenTheRightOneRegisters() {
        val host = openRegisterPage()
        val b = host.fragment.binding
        b.editFirmName.setText("律所")
        b.editUserName.setText("Li Wei")
        b.editEmail.setText("bad.code@example.com")
        val code = requestCode(host)
        b.verifyCodeInput.setText("000000")
        b.editPassword.setText("secret123")
        b.editConfirmPassword.setText("secret123")
        b.checkboxAgreement.isChecked = true
        b.btnCreateUser.performClick()
        // Waits for the failure toast rather than a navigation, because a wrong code must keep the
        // page open.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("注册失败") == true }

        assertEquals("注册失败: 验证码错误或已失效", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginStateStore(app).isLoggedIn)
        assertEquals(R.id.createUserFragment, host.nav.currentDestination?.id)

        // the page can be sent again, now with the right code
        assertTrue(b.btnCreateUser.isEnabled)
        // The code obtained earlier still registers after the failed attempt.
        b.verifyCodeInput.setText(code)
        b.btnCreateUser.performClick()
        idleUntil { host.nav.currentDestination?.id == R.id.navigation_home }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
    }
}
