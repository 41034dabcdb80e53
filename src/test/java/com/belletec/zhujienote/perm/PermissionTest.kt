/*
 * Checks the phone permission helpers against permission states set on the Robolectric application
 * shadow. hasCallPermissions must need both READ_PHONE_STATE and READ_CALL_LOG. answerPhoneRequest
 * drives PermissionRequester through one request and a hand-delivered answer, then reports how
 * many times the onGranted action ran. The last test grants the permission up front and expects no
 * request at all, with onGranted run once.
 */
package com.belletec.zhujienote.perm

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.util.ReadCallLogPermission
import com.belletec.zhujienote.util.ReadPhoneStatePermission
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PermissionRequester
import unnamed.PermissionUtils
import unnamed.PhonePermissionCallback

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val phoneState = "android.permission.READ_PHONE_STATE"
    private val callLog = "android.permission.READ_CALL_LOG"

    @Test
    fun callCaptureNeedsBothPhonePermissions() {
        // The three steps cover none granted, only one granted, and both granted; only the last
        // may pass.
        shadowOf(app).denyPermissions(phoneState, callLog)
        assertFalse(PermissionUtils.hasCallPermissions(app))
        shadowOf(app).grantPermissions(phoneState)
        assertFalse(PermissionUtils.hasCallPermissions(app))
        shadowOf(app).grantPermissions(callLog)
        assertTrue(PermissionUtils.hasCallPermissions(app))
    }

    /** Asks for both phone permissions as MainActivity does; returns how often onGranted ran. */
    private fun answerPhoneRequest(userAllows: Boolean): Int {
        // Both permissions are denied first, so the requester has to ask instead of seeing them as
        // already held.
        shadowOf(app).denyPermissions(phoneState, callLog)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var grantedCalls = 0
        val request = PermissionRequester(activity)
        request.addPermissions(listOf(ReadPhoneStatePermission(), ReadCallLogPermission()))
        // The lambda counts onGranted runs, so the caller can tell "ran once" from "never ran".
        request.request(PhonePermissionCallback({ grantedCalls++ }, activity))

        val asked = shadowOf(activity).lastRequestedPermission
        // The request must list both permissions in this order. The answers passed back below are
        // matched to them by position.
        assertArrayEquals(arrayOf(phoneState, callLog), asked.requestedPermissions)
        val answer = if (userAllows) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        if (userAllows) {
            // When allowing, the shadow's grant state is updated before the result is delivered.
            // Any check of the real permission state then agrees with the GRANTED answers.
            shadowOf(app).grantPermissions(phoneState, callLog)
        }
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer, answer))
        return grantedCalls
    }

    @Test
    fun grantedRequestRunsOnGranted() {
        assertEquals(1, answerPhoneRequest(userAllows = true))
    }

    @Test
    fun deniedRequestDoesNotRunOnGranted() {
        assertEquals(0, answerPhoneRequest(userAllows = false))
    }

    @Test
    fun alreadyGrantedPermissionIsNotAskedAgain() {
        shadowOf(app).grantPermissions(phoneState)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var grantedCalls = 0
        val request = PermissionRequester(activity)
        // This test adds to request.permissions directly, where the other path uses
        // addPermissions; both should end up in the same request list.
        request.permissions.add(ReadPhoneStatePermission())
        request.request(PhonePermissionCallback({ grantedCalls++ }, activity))
        // The main looper is idled before counting, so a callback posted rather than called
        // directly still runs.
        shadowOf(Looper.getMainLooper()).idle()
        // A null last request shows the permission already held was never asked for again.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        assertEquals(1, grantedCalls)
    }
}
