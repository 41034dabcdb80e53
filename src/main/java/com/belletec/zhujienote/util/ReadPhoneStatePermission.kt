/*
 * Supplies READ_PHONE_STATE to the hjq permissions framework, requested through the runtime dialog
 * and falling back to the app details screen in settings.
 */
package com.belletec.zhujienote.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import com.hjq.permissions.permission.PermissionChannel
import com.hjq.permissions.permission.common.DangerousPermission
import unnamed.FieldAnnotation
import unnamed.IndexedParcelableCreator
import unnamed.TypeMarker6

/**
 * Same checks as LocalReadPhoneStatePermission, but every call takes the permission name from getPermissionName(),
 * so the string lives in one place. This class is also Parcelable.
 */
@TypeMarker6
class ReadPhoneStatePermission : DangerousPermission() {

    override fun getPermissionName(): String {
        return "android.permission.READ_PHONE_STATE"
    }

    override fun getFromAndroidVersion(context: Context): Int {
        return Build.VERSION_CODES.M
    }

    override fun isGrantedPermission(
        context: Context,
        strict: Boolean
    ): Boolean {
        // checkSelfPermission needs API 23, matching the Build.VERSION_CODES.M value above.
        return context.checkSelfPermission(getPermissionName()) ==
            PackageManager.PERMISSION_GRANTED
    }

    override fun getPermissionChannel(
        context: Context
    ): PermissionChannel {
        return PermissionChannel.REQUEST_PERMISSIONS
    }

    override fun isDoNotAskAgainPermission(
        activity: Activity
    ): Boolean {
        // The rationale flag is false both before the permission is first requested and after a
        // permanent denial, so either case yields true.
        return !activity.shouldShowRequestPermissionRationale(getPermissionName())
    }

    override fun getPermissionSettingIntents(
        context: Context,
        fromSettings: Boolean
    ): List<Intent> {
        return listOf(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { 
                data = Uri.parse("package:${context.packageName}")
            }
        )
    }

    /**
     * 0: no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Empty because the object has no fields to carry across.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        @FieldAnnotation
        val CREATOR: Parcelable.Creator<ReadPhoneStatePermission> = IndexedParcelableCreator(13)
    }
}
