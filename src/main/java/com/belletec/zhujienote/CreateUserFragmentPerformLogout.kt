/*
 * Logs out in a fixed order: upload the current user's exported preferences if a user id exists,
 * clear login state, reset the database singleton, then on the main thread dismiss the dialog,
 * toast and navigate to initial setup. An upload failure is only logged, so logout still proceeds.
 */
package com.belletec.zhujienote

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AlertDialog
import unnamed.PreferencesManager

/**
 * 上传偏好设置（失败则继续退出），清除登录状态并重置数据库单例 [AppDatabase.reset]；
 * 在主线程关闭进度框、提示并跳转到 [R.id.initialSetupFragment]。
 *
 * @see CreateUserFragment
 */
internal suspend fun CreateUserFragment.performLogout(progressDialog: AlertDialog) {
    try {
        // 获取用户ID用于偏好设置
        val userId = loginStateManager.getUserId()
        
        // 如果有用户ID，先上传偏好设置
        if (!userId.isNullOrEmpty()) {
            try {
                val preferencesManager = PreferencesManager(requireContext(), userId)
                val preferencesJson = preferencesManager.exportPreferencesJson()
                // 获取 lastModifiedAt（可能为 0，表示未设置）
                val lastModifiedAt = preferencesManager.prefs.getLong("last_modified_at", 0L)
                // For example, 0 gives null, while 1000 formats as 1970-01-01T00:00:01.000Z,
                // because the formatter is fixed to UTC and Locale.US.
                val lastModifiedAtStr = if (lastModifiedAt > 0) {
                    // 将毫秒时间戳转换为UTC时间字符串（ISO 8601格式）
                    java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US).apply {
                        timeZone = java.util.TimeZone.getTimeZone("UTC")
                    }.format(lastModifiedAt)
                } else {
                    null
                }
                preferencesSyncService.uploadPreferences(userId, preferencesJson, lastModifiedAtStr)
            } catch (e: Exception) {
                android.util.Log.w("CreateUserFragment", "偏好设置同步失败（继续退出）", e)
            }
        }
        
        // This runs only after the upload attempt, because getUserId above must read the id before
        // logout clears it.
        loginStateManager.logout()
        
        // 清除数据库单例实例
        AppDatabase.reset()
        
        // Popping up to navigation_home with inclusive set removes home from the back stack, so
        // Back from initial setup does not return to it.
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
            Toast.makeText(requireContext(), "已退出登录", Toast.LENGTH_SHORT).show()
            
            // 跳转到初始设置页面，并弹出返回栈至首页（包含首页）
            findNavController().navigate(
                R.id.initialSetupFragment,
                null,
                androidx.navigation.NavOptions.Builder()
                    .setPopUpTo(R.id.navigation_home, inclusive = true)
                    .build()
            )
        }
    } catch (e: Exception) {
        // Only failures outside the preference upload reach here, and then the dialog is dismissed
        // with the error message but no navigation happens.
        android.util.Log.e("CreateUserFragment", "退出登录失败", e)
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
            Toast.makeText(requireContext(), "退出登录失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
