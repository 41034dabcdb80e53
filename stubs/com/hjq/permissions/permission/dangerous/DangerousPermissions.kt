// Stands in for XXPermissions' storage, media and notification permissions
// (com.hjq.permissions.permission.dangerous), each named after the Android permission it asks for.
package com.hjq.permissions.permission.dangerous

import android.content.Context
import com.hjq.permissions.permission.common.DangerousPermission

class PostNotificationsPermission : DangerousPermission() {
    override fun getPermissionName() = "android.permission.POST_NOTIFICATIONS"
    override fun getFromAndroidVersion(context: Context) = 33
}

class ReadMediaImagesPermission : DangerousPermission() {
    override fun getPermissionName() = "android.permission.READ_MEDIA_IMAGES"
    override fun getFromAndroidVersion(context: Context) = 33
}

class ReadExternalStoragePermission : DangerousPermission() {
    override fun getPermissionName() = "android.permission.READ_EXTERNAL_STORAGE"
    override fun getFromAndroidVersion(context: Context) = 16
}

class WriteExternalStoragePermission : DangerousPermission() {
    override fun getPermissionName() = "android.permission.WRITE_EXTERNAL_STORAGE"
    override fun getFromAndroidVersion(context: Context) = 4
}
