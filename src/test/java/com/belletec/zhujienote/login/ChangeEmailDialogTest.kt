/*
 * Logs in through the login fragment, then opens CreateUserFragment in edit mode and changes the
 * email through its Compose dialog against the local server. The Compose rule runs on a
 * StandardTestDispatcher, so the dialog's coroutines only progress while the test waits. waitFor
 * drains the main looper on every poll, for up to 10 s. The code sent to the new address is read
 * from captured System.out. The test checks the toast, the edited field, the local Room user and a
 * server login with the new address.
 */
package com.belletec.zhujienote.login

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.CreateUserFragment
import com.belletec.zhujienote.InitialSetupFragment
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.server.TestServer
import com.belletec.zhujienote.service.AuthApiService
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LoginByPasswordRequest

/** Change the email from the profile page's dialog (code to the new address, then submit) against the local server. */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    // As on a device, the dialog's coroutines resume on the main thread (queued, run as the clock moves)
    @get:Rule @OptIn(ExperimentalTestApi::class)
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Resets AppDatabase after each test, so a later test starts without this user's database.
     */
    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * Without idling the looper inside the condition, posted main-thread work never runs and the
     * condition cannot change. After 10_000 ms the Compose rule fails the test with a timeout.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test
    fun changedEmailIsToastedShownSavedAndLogsIn() {
        // The account must exist on the server before the login form is filled in.
        val userId = AuthServicesTest.register("a7.old@example.com", "secret123")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_ZhujieNote) }.setup().get()
        val fm = activity.supportFragmentManager
        // A plain fragment sits under the login page. The login success wait below treats login as
        // done once the "login" tag is gone from the manager.
        fm.beginTransaction().add(android.R.id.content, Fragment()).commitNow()
        // commit rather than commitNow, because commitNow does not allow addToBackStack;
        // waitForIdle then lets the transaction run.
        fm.beginTransaction().replace(android.R.id.content, InitialSetupFragment(), "login").addToBackStack(null).commit()
        compose.waitForIdle()
        compose.onNodeWithText("邮箱").performTextInput("a7.old@example.com")
        compose.onNodeWithText("密码").performTextInput("secret123")
        compose.onNodeWithText("登录").performClick()
        waitFor { fm.findFragmentByTag("login") == null }

        // the profile page in edit mode, as Settings opens it
        val profile = CreateUserFragment().apply { arguments = Bundle().apply { putBoolean("isEditMode", true); putString("userId", userId) } }
        fm.beginTransaction().replace(android.R.id.content, profile).commitNow()
        // The profile loads the user asynchronously, and the change-email button is only pressed
        // once it has.
        waitFor { profile.user != null }
        profile.binding.btnChangeEmail.performClick()
        compose.waitForIdle()
        compose.onNodeWithText("新邮箱").performTextInput("a7.new@example.com")
        val out = System.out
        val captured = ByteArrayOutputStream()
        System.setOut(PrintStream(captured, true))
        try {
            compose.onNodeWithText("获取验证码").performClick()
            // The wait stops at the first printed code. finally restores System.out even if the
            // wait times out.
            waitFor { Regex(": (\\d{6})").containsMatchIn(captured.toString()) }
        } finally {
            System.setOut(out)
        }
        // find takes the first match, which is the only code sent while output was captured.
        compose.onNodeWithText("验证码").performTextInput(Regex(": (\\d{6})").find(captured.toString())!!.groupValues[1])
        compose.onNodeWithText("确认修改").performClick()
        waitFor { profile.binding.editEmail.text.toString() == "a7.new@example.com" }

        assertEquals("邮箱修改成功", ShadowToast.getTextOfLatestToast())
        // The Room write may finish after the field updates, so the local user is polled
        // separately.
        waitFor { runBlocking { AppDatabase.getDatabase(app).userDao().getUser() }?.email == "a7.new@example.com" }
        assertEquals(userId, runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("a7.new@example.com", "secret123")) }.getOrThrow().userId)
    }
}
