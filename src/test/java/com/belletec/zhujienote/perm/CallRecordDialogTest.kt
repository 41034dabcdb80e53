/*
 * Starts the call record dialog activity with the extras of one finished call and presses its
 * confirm button. It then reads the next activity the app started and checks that the call is
 * handed on under the ACTION_CALL_RECORD action. The extras arrive under different keys:
 * phone_number becomes phoneNumber and start_time becomes startTime. Finally it checks that the
 * dialog closes itself.
 */
package com.belletec.zhujienote.perm

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.CallRecordDialogActivity
import com.belletec.zhujienote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CallRecordDialogTest {
    @Test
    fun confirmOpensTheAppWithTheCall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The numbers agree with each other: duration 150_000 is end_time 1_150_000 minus
        // start_time 1_000_000.
        val intent = Intent(app, CallRecordDialogActivity::class.java)
            .putExtra("phone_number", "13800138000")
            .putExtra("start_time", 1_000_000L)
            .putExtra("end_time", 1_150_000L)
            .putExtra("duration", 150_000L)
        val activity = Robolectric.buildActivity(CallRecordDialogActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // nextStartedActivity takes the most recent start request recorded on the application.
        // Confirm must have started an activity, or the reads below fail on null.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.belletec.zhujienote.ACTION_CALL_RECORD", opened.action)
        assertEquals(1_000_000L, opened.getLongExtra("startTime", 0L))
        assertEquals("13800138000", opened.getStringExtra("phoneNumber"))
        // isFinishing shows the dialog finished itself after handing the call on.
        assertTrue(activity.isFinishing)
    }
}
