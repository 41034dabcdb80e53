/*
 * Adapts READ_PHONE_STATE to the hjq permissions framework as a stateless DangerousPermission;
 * every check reads live state from the Context or Activity argument.
 */
package com.belletec.zhujienote.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.hjq.permissions.permission.PermissionChannel
import com.hjq.permissions.permission.common.DangerousPermission

/**
 * Checks READ_PHONE_STATE directly against PackageManager.PERMISSION_GRANTED. getFromAndroidVersion returns
 * Build.VERSION_CODES.M. getPermissionSettingIntents always opens this app's details settings page, whatever fromSettings is.
 */
class LocalReadPhoneStatePermission : DangerousPermission() {
    override fun getPermissionName(): String = "android.permission.READ_PHONE_STATE"
    override fun getFromAndroidVersion(context: Context): Int = Build.VERSION_CODES.M
    /**
     * Context.checkSelfPermission exists from API 23, the level getFromAndroidVersion returns.
     */
    override fun isGrantedPermission(context: Context, strict: Boolean): Boolean = context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
    override fun getPermissionChannel(context: Context): PermissionChannel = PermissionChannel.REQUEST_PERMISSIONS
    /**
     * Before any request the rationale flag is false too, so this is true both then and after the
     * user chose not to be asked again.
     */
    override fun isDoNotAskAgainPermission(activity: Activity): Boolean = !activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")
    override fun getPermissionSettingIntents(context: Context, fromSettings: Boolean): List<Intent> =
        listOf(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply { 
            // The package: URI limits the details screen to this app.
            data = Uri.parse("package:${context.packageName}") 
        })
}
