/*
 * Checks the time point toggle. tapShortcut sends the app's time point broadcast: the first tap
 * stores a start time in TimePointManager, and the second clears it and opens the app with the
 * start and end times. A MainActivity started with the time point action begins one time point,
 * and recreating the activity must not end it. The widget's refresh action stops a time point the
 * shortcut started.
 */
package com.belletec.zhujienote.perm

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.server.TestServer
import com.belletec.zhujienote.widget.TimePointWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.TimePointManager

@RunWith(RobolectricTestRunner::class)
class TimePointTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The broadcast MainActivity sends for a tap on the launcher shortcut. */
    private fun tapShortcut() {
        // setPackage limits the broadcast to this app's receivers, and idling the main looper lets
        // the receiver run before the test checks the store.
        app.sendBroadcast(Intent("com.belletec.zhujienote.ACTION_TIME_POINT_RECEIVER").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shortcutStartsThenStopsTheTimePoint() {
        val store = TimePointManager(app)
        tapShortcut()
        assertTrue(store.hasStartTime())
        val start = store.getStartTime()!!
        // The stored start is a whole minute in epoch milliseconds: 120_000 would pass, but
        // 125_000 would not.
        assertEquals(0L, start % 60_000L)
        // The first tap only records a start; no activity is opened yet.
        assertNull(shadowOf(app).nextStartedActivity)

        tapShortcut()
        assertFalse(store.hasStartTime())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.belletec.zhujienote.ACTION_TIME_POINT", opened.action)
        assertEquals(start, opened.getLongExtra("startTime", 0L))
        // The opened intent carries the same start as the store held, and an end no earlier than
        // it.
        assertTrue(opened.getLongExtra("endTime", 0L) >= start)
    }

    @Test
    fun timePointIntentStartsOnceAcrossRecreation() {
        // This class has no @BeforeClass, so the test starts the server itself before launching
        // MainActivity.
        TestServer.start()
        val intent = Intent("com.belletec.zhujienote.ACTION_TIME_POINT").setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The first onCreate on the time point intent must already have started a time point.
        val start = TimePointManager(app).getStartTime()
        assertTrue(start != null)
        // A rotation runs onCreate again on the same intent; it must not stop the time point.
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start, TimePointManager(app).getStartTime())
        // Only this test opens MainActivity, and it resets AppDatabase at its end.
        AppDatabase.reset()
    }

    @Test
    fun widgetStopsWhatTheShortcutStarted() {
        tapShortcut()
        val start = TimePointManager(app).getStartTime()!!
        // The widget is called directly with its refresh action; it must end the running time
        // point and open the app with the shortcut's start time.
        TimePointWidget().onReceive(app, Intent("com.belletec.zhujienote.widget.ACTION_REFRESH"))
        assertFalse(TimePointManager(app).hasStartTime())
        assertEquals(start, shadowOf(app).nextStartedActivity.getLongExtra("startTime", 0L))
    }
}
