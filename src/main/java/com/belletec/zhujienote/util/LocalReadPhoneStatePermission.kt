package com.belletec.zhujienote.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hjq.permissions.permission.PermissionChannel
import com.hjq.permissions.permission.common.DangerousPermission

/**
 * Checks READ_PHONE_STATE directly, where 0 is PackageManager.PERMISSION_GRANTED. getFromAndroidVersion returns 23
 * as a bare number. getPermissionSettingIntents always opens this app's details settings page, whatever fromSettings is.
 */
class LocalReadPhoneStatePermission : DangerousPermission() {
    override fun getPermissionName(): String = "android.permission.READ_PHONE_STATE"
    override fun getFromAndroidVersion(context: Context): Int = 23
    override fun isGrantedPermission(context: Context, strict: Boolean): Boolean = context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0
    override fun getPermissionChannel(context: Context): PermissionChannel = PermissionChannel.REQUEST_PERMISSIONS
    override fun isDoNotAskAgainPermission(activity: Activity): Boolean = !activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")
    override fun getPermissionSettingIntents(context: Context, fromSettings: Boolean): List<Intent> =
        listOf(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply { 
            data = Uri.parse("package:${context.packageName}") 
        })
}
