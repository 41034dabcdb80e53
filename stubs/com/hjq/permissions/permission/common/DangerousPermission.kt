// Stands in for XXPermissions' DangerousPermission: a runtime permission, checked and asked for
// through the Android permission API.
package com.hjq.permissions.permission.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcel
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.PermissionChannel
import com.hjq.permissions.permission.base.IPermission

abstract class DangerousPermission : IPermission {
    override fun isGrantedPermission(context: Context, skipRequest: Boolean): Boolean =
        ContextCompat.checkSelfPermission(context, getPermissionName()) == PackageManager.PERMISSION_GRANTED

    override fun getPermissionChannel(context: Context): PermissionChannel = PermissionChannel.REQUEST_PERMISSIONS

    override fun isDoNotAskAgainPermission(activity: Activity): Boolean =
        !isGrantedPermission(activity, true) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, getPermissionName())

    override fun getPermissionSettingIntents(context: Context, skipRequest: Boolean): List<Intent> =
        listOf(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
