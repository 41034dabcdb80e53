/*
 * Publishes a release description through the local TestServer and runs
 * UpdateManager.checkForUpdates against it. The app under test is version code 1, so a newer code
 * gives a result, an equal code gives null, and a minimum code above 1 makes the update forced.
 * The first test also shows the update dialog, presses its positive button, and checks that one
 * download is queued in DownloadManager, that a separate progress dialog appears, and that
 * cancelling it removes the download.
 */
package com.belletec.zhujienote.server

import android.app.Application
import android.app.DownloadManager
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.util.UpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The server's latest release; the app under test is versionCode 1. */
    private fun publish(versionCode: Int, minVersionCode: Int = 0) {
        // The release file lives under updates/ in the server's data directory, named after the
        // app id.
        TestServer.file("updates").mkdirs()
        TestServer.file("updates/YOUR_APP_ID.json").writeText(
            """{"versionCode": $versionCode, "versionName": "1.$versionCode.0", "downloadUrl": "downloads/zhujienote.apk",
               "fileSize": 5242880, "changelog": "修复若干问题", "minVersionCode": $minVersionCode}"""
        )
    }

    @Test
    fun findsNewerVersionAndShowsDialog() {
        publish(2)
        // Null would mean no newer version; here 2 > 1.
        val result = runBlocking { UpdateManager(app).checkForUpdates() }
        assertNotNull(result)
        assertEquals("1.2.0", result!!.appVersion.versionName)
        assertEquals(2, result.appVersion.versionCode)
        // minVersionCode 0 is not above the installed 1, so the update is optional.
        assertFalse(result.isForceUpdate)

        // A real activity hosts the dialog, since showUpdateDialog is called on an UpdateManager
        // made from it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        UpdateManager(activity).showUpdateDialog(result)
        // Runs the main looper so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("1.2.0") && message.contains("5.00 MB") && message.contains("修复若干问题"))

        // "立即更新" hands the APK (relative URL, resolved against the base URL) to DownloadManager
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Exactly one download request is queued.
        assertEquals(1, downloads.requestCount)
        val progress = ShadowDialog.getLatestDialog()
        // The progress dialog must be a new dialog, not the update dialog reused.
        assertTrue(progress !== dialog && progress.isShowing)
        // cancelling the progress dialog stops polling and removes the download
        progress.cancel()
        ShadowLooper.idleMainLooper()
        // The count drops to zero, so cancelling removed the queued request.
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun noUpdateWhenServerVersionIsEqual() {
        publish(1)
        // Version 1 on the server equals the installed version, so no update is reported.
        assertNull(runBlocking { UpdateManager(app).checkForUpdates() })
    }

    @Test
    fun belowMinimumVersionIsForced() {
        publish(3, minVersionCode = 2)
        // minVersionCode 2 is above the installed 1, so the update is forced.
        assertTrue(runBlocking { UpdateManager(app).checkForUpdates() }!!.isForceUpdate)
    }
}
