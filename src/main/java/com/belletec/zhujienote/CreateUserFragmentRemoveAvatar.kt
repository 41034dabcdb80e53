/*
 * Clears the avatar selection in fragment state and deletes both the user's stored avatar file and
 * the cached cropped image on the IO dispatcher. It then shows the default camera placeholder on
 * the main thread.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 清除已选头像；IO 线程删除用户库中的头像文件与缓存裁剪图；主线程恢复默认相机占位图。
 *
 * @see CreateUserFragment
 */
internal suspend fun CreateUserFragment.removeAvatar() {
    // Both fields are updated before any file work, so the removal is recorded even if deleting
    // files throws.
    avatarUri = null
    avatarRemoved = true
    
    withContext(Dispatchers.IO) {
        try {
            val db = AppDatabase.getDatabase(requireContext())
            val currentUser = db.userDao().getUser()
            if (currentUser != null) {
                // 删除本地文件
                currentUser.avatarPath?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            // 删除缓存的裁剪图片
            val croppedFile = File(requireContext().filesDir, "avatar_cropped.jpg")
            if (croppedFile.exists()) {
                croppedFile.delete()
            }
        } catch (e: Exception) {
            // Errors are only printed, and the placeholder below is still shown.
            e.printStackTrace()
        }
    }
    
    withContext(Dispatchers.Main) {
        binding.avatarImage.setImageResource(android.R.drawable.ic_menu_camera)
    }
}
