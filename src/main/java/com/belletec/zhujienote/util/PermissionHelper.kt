package com.belletec.zhujienote.util

/**
 * The phone permissions call recording needs: READ_PHONE_STATE, and READ_CALL_LOG from Android 9
 * (API 28) on. The settings switch checks both before it starts the call monitor.
 */
object PermissionHelper {
    @JvmField val readPhoneStatePermission = LocalReadPhoneStatePermission()
    @JvmField val readCallLogPermission = LocalReadCallLogPermission()
}
