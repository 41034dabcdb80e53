/*
 * Exercises the auth, profile and preferences service calls against a local server that is started
 * before the class's first test. No mail is sent, so sendAndReadCode redirects System.out while a
 * send call runs and takes the last six-digit number printed after ": ". register chains such a
 * code into a RegisterRequest and returns the new user id, and other test classes reuse both
 * helpers. Each test registers its own address, because sending a register code to a taken address
 * fails, as the duplicate test shows.
 */
package com.belletec.zhujienote.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.server.TestServer
import com.belletec.zhujienote.service.AuthApiService
import com.belletec.zhujienote.service.PreferencesSyncService
import com.belletec.zhujienote.service.UserSyncService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ChangeEmailRequest
import unnamed.LoginByEmailCodeRequest
import unnamed.LoginByPasswordRequest
import unnamed.RegisterRequest
import unnamed.ResetPasswordRequest

/** AuthApiService, UserSyncService and PreferencesSyncService against the local server. */
@RunWith(RobolectricTestRunner::class)
class AuthServicesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()

        /** Sends a code and reads it from the local server's log (it prints codes instead of mailing them). */
        fun sendAndReadCode(send: suspend () -> Result<Int>): String {
            // The real stream is kept so that finally restores it even when the assertion throws;
            // otherwise later output would keep going into the buffer.
            val out = System.out
            val captured = ByteArrayOutputStream()
            // Autoflush is on, so each printed line reaches the buffer as soon as it is written.
            System.setOut(PrintStream(captured, true))
            try {
                // getOrThrow rethrows a failed send, so the server's message shows up in the test
                // failure.
                assertEquals(60, runBlocking { send() }.getOrThrow())
            } finally {
                System.setOut(out)
            }
            // last() picks the newest code if several were printed, and throws
            // NoSuchElementException if none were. For example, output ending in ": 482913" yields
            // "482913".
            return Regex(": (\\d{6})").findAll(captured.toString()).last().groupValues[1]
        }

        fun register(email: String, password: String): String {
            val code = sendAndReadCode { AuthApiService.sendEmailCode(email, "register") }
            return runBlocking {
                // The nickname and name given here come back as nickName and name at login, as the
                // first test checks.
                AuthApiService.register(RegisterRequest(email, code, password, password, "Li Wei", "律所", null))
            }.getOrThrow().userId
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun registerThenLoginByPasswordAndByCode() {
        val userId = register("svc1@example.com", "abc12345")
        val login = runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("svc1@example.com", "abc12345")) }.getOrThrow()
        assertEquals(userId, login.userId)
        assertEquals("Li Wei", login.userData.nickName)
        assertEquals("律所", login.userData.name)

        // A fresh code with purpose "login" is needed; the register code is not reused.
        val code = sendAndReadCode { AuthApiService.sendEmailCode("svc1@example.com", "login") }
        assertEquals(userId, runBlocking { AuthApiService.loginByEmailCode(LoginByEmailCodeRequest("svc1@example.com", code)) }.getOrThrow().userId)
    }

    @Test
    fun wrongPasswordAndDuplicateEmailGiveTheServerMessages() {
        register("svc2@example.com", "abc12345")
        val wrong = runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("svc2@example.com", "nope12345")) }
        // The !! turns an unexpected success into a test failure.
        assertEquals("邮箱或密码错误", wrong.exceptionOrNull()!!.message)
        val again = runBlocking { AuthApiService.sendEmailCode("svc2@example.com", "register") }
        assertTrue(again.exceptionOrNull()!!.message!!.contains("已被注册"))
    }

    @Test
    fun resetPasswordAndChangeEmail() {
        val userId = register("svc3@example.com", "abc12345")
        // The reset code is sent to the registered address.
        val code = sendAndReadCode { AuthApiService.sendResetPasswordCode("svc3@example.com") }
        runBlocking { AuthApiService.resetPassword(ResetPasswordRequest("svc3@example.com", code, "new12345", "new12345")) }.getOrThrow()
        assertTrue(runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("svc3@example.com", "new12345")) }.isSuccess)

        // The change_email code goes to the new address, not to the old one.
        val emailCode = sendAndReadCode { AuthApiService.sendEmailCode("svc3new@example.com", "change_email") }
        val changed = runBlocking { AuthApiService.changeEmail(ChangeEmailRequest(userId, "svc3new@example.com", emailCode)) }.getOrThrow()
        assertEquals("svc3new@example.com", changed.email)
        // A login with the new address and the reset password proves that both changes were stored
        // on the server.
        assertTrue(runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("svc3new@example.com", "new12345")) }.isSuccess)
    }

    @Test
    fun profileAndAvatarUploadThenDownload() {
        val userId = register("svc4@example.com", "abc12345")
        val service = UserSyncService(app)
        assertTrue(runBlocking { service.updateProfile(userId, organization = "新律所", name = "Wang", email = "svc4@example.com", phone = null) }.isSuccess)
        // Four known bytes, so the download can be compared byte for byte.
        val avatar = File(app.filesDir, "a.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        assertTrue(runBlocking { service.uploadAvatar(userId, avatar) }.isSuccess)

        val userData = runBlocking { AuthApiService.loginByPassword(LoginByPasswordRequest("svc4@example.com", "abc12345")) }.getOrThrow().userData
        assertEquals("Wang", userData.nickName)
        // The avatar URL comes from the login response, so this checks the stored profile and not
        // the upload call alone. The result is nullable, hence assertNotNull.
        val local = runBlocking { service.downloadAvatar(userData.avatarUrl, userId) }
        assertNotNull(local)
        assertEquals(listOf<Byte>(1, 2, 3, 4), local!!.readBytes().toList())
        // The downloaded copy lands in filesDir/avatars under its own file name.
        assertEquals(File(File(app.filesDir, "avatars"), local.name), local)
    }

    @Test
    fun preferencesSyncUploadsLocalNewerAndReturnsServerNewer() {
        val service = PreferencesSyncService(app)
        val local = JSONObject().put("defaultHourlyRate", 500)
        // server empty → local uploaded
        val first = runBlocking { service.syncPreferences("prefs-user", local, 1_000L) }
        assertTrue(first.success)
        assertEquals(500, runBlocking { service.fetchPreferences("prefs-user") }.preferences!!.getInt("defaultHourlyRate"))
        // local newer → uploaded
        val newer = JSONObject().put("defaultHourlyRate", 600)
        // A timestamp 60 s ahead of now is surely newer than the server's copy.
        assertTrue(runBlocking { service.syncPreferences("prefs-user", newer, System.currentTimeMillis() + 60_000) }.success)
        assertEquals(600, runBlocking { service.fetchPreferences("prefs-user") }.preferences!!.getInt("defaultHourlyRate"))
        // server newer → the server copy comes back, nothing uploaded
        val older = runBlocking { service.syncPreferences("prefs-user", JSONObject().put("defaultHourlyRate", 1), 2_000L) }
        assertEquals(600, older.preferences!!.getInt("defaultHourlyRate"))
        // a direct upload older than the server copy: 409
        val conflict = runBlocking { service.uploadPreferences("prefs-user", JSONObject().put("defaultHourlyRate", 2), "2000-01-01T00:00:00.000Z") }
        assertFalse(conflict.success)
        assertTrue(conflict.conflict)
        assertEquals(600, conflict.preferences!!.getInt("defaultHourlyRate"))
    }
}
