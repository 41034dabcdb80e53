/*
 * Checks that PhoneCallMonitorService opens the call record dialog after an answered call, and
 * stays quiet after a missed one. Before each test the phone permissions are granted and
 * CallLogStandIn is registered under the call log authority. The service is then started with the
 * start-monitoring action. Tests feed it call states through the shadow TelephonyManager and
 * advance the main looper clock. The clock has to move because the dialog is opened after a delay.
 */
package com.belletec.zhujienote.perm

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.service.PhoneCallMonitorService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTelephonyManager

/** Stand-in for the system call log: its newest entry is the number below. */
class CallLogStandIn : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns one row with only the NUMBER column, whatever the projection, selection
     * or sort order. So the "newest entry" is always 13800138000.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(CallLog.Calls.NUMBER)).apply { addRow(arrayOf("13800138000")) }
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are accepted and ignored: insert returns null, and delete and update report zero
     * rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PhoneCallMonitorServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var telephony: ShadowTelephonyManager

    @Before
    fun startMonitoring() {
        // Permissions are granted before the service starts, so it can watch call state and read
        // the call log.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG")
        // Registering under CallLog.AUTHORITY sends content resolver queries for the call log to
        // CallLogStandIn.
        Robolectric.setupContentProvider(CallLogStandIn::class.java, CallLog.AUTHORITY)
        // The intent carries the action that tells the service to start monitoring.
        val intent = Intent(app, PhoneCallMonitorService::class.java)
            .setAction("com.belletec.zhujienote.ACTION_START_MONITORING")
        // create() then startCommand(0, 1) runs the service's normal start path with flags 0 and
        // start id 1.
        val service = Robolectric.buildService(PhoneCallMonitorService::class.java, intent).create().startCommand(0, 1).get()
        // The shadow of the service's own TelephonyManager is the one whose state changes reach
        // the service's listener.
        telephony = shadowOf(service.getSystemService(TelephonyManager::class.java))
    }

    private fun callState(state: Int) {
        telephony.setCallState(state)
        // Idling runs the call state callbacks posted to the main looper, so each state is seen
        // before the next one is set.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun endedCallOpensTheRecordDialog() {
        // The wall-clock time is captured before the call so the reported start time can be
        // bounded from below.
        val before = System.currentTimeMillis()
        callState(TelephonyManager.CALL_STATE_RINGING)
        callState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Sleeping 50 ms makes the off-hook-to-idle span at least 50 ms, which the duration check
        // below relies on.
        Thread.sleep(50)
        callState(TelephonyManager.CALL_STATE_IDLE)
        // The system writes the call log just after the call, so the dialog waits a moment.
        assertNull(shadowOf(app).nextStartedActivity)
        // Advancing the looper clock by one second runs the delayed dialog launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = shadowOf(app).nextStartedActivity
        assertEquals("com.belletec.zhujienote.CallRecordDialogActivity", dialog.component!!.className)
        assertEquals("13800138000", dialog.getStringExtra("phone_number"))
        val start = dialog.getLongExtra("start_time", 0L)
        val end = dialog.getLongExtra("end_time", 0L)
        // The call log gives the number, while the times come from the state changes: the start is
        // at or after the test began, and at least 50 ms passed.
        assertTrue(start >= before && end - start >= 50)
        // The duration extra must equal end minus start exactly.
        assertEquals(end - start, dialog.getLongExtra("duration", 0L))
    }

    @Test
    fun missedCallOpensNothing() {
        callState(TelephonyManager.CALL_STATE_RINGING)
        // Ringing straight to idle, with no off-hook step, is a missed call.
        callState(TelephonyManager.CALL_STATE_IDLE)
        // Two seconds is more than the one second the answered call needed, so no delayed launch
        // can still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
