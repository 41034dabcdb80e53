// Stands in for XXPermissions' IPermission (com.github.getActivity:XXPermissions, not on Maven
// Central): only the members the app calls or overrides.
package com.hjq.permissions.permission.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.hjq.permissions.permission.PermissionChannel

interface IPermission : Parcelable {
    fun getPermissionName(): String

    /** The Android version that introduced the permission. */
    fun getFromAndroidVersion(context: Context): Int

    fun isGrantedPermission(context: Context): Boolean = isGrantedPermission(context, true)

    fun isGrantedPermission(context: Context, skipRequest: Boolean): Boolean

    fun getPermissionChannel(context: Context): PermissionChannel

    /** True when the user ticked "don't ask again", so only the settings page can grant it. */
    fun isDoNotAskAgainPermission(activity: Activity): Boolean

    fun getPermissionSettingIntents(context: Context, skipRequest: Boolean): List<Intent>
}
