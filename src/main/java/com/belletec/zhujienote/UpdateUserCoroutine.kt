/*
 * Saves edits to the locally stored user's profile. It reads the single local user row and works
 * out the server id, pushing the profile to the server when an id is known. It then settles the
 * avatar file, uploads it when there is a new one, and writes the row to the local database last.
 * Database, network and file work stay on the caller's dispatcher; only the toast and result
 * callbacks switch to Dispatchers.Main. The fragment fields userId, avatarUri and avatarRemoved
 * carry state in from the screen, and userId can also be written here.
 */
package com.belletec.zhujienote

import android.util.Log
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.logger.LokiLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Server is updated before the local database, so a server rejection leaves local data and avatar
 * files untouched. Every exception in here ends in showUpdateUserError on the main thread.
 */
internal suspend fun CreateUserFragment.updateUserCoroutine(phone: String, firmName: String, userName: String, email: String) {
    // A thrown exception skips every later step, so the local database write, which comes last,
    // does not happen.
    try {
                        // 获取数据库实例
                        val database: AppDatabase = AppDatabase.getDatabase(requireContext())
                        // 获取当前用户信息
                        val user: User? = database.userDao().getUser()

                        // A null user means no profile row exists yet; that goes straight to the
                        // not-found toast, with no server call and no file changes.
                        if (user != null) {
                            // 如果 userId 为空，尝试从数据库读取 serverId
                            if (userId.isNullOrEmpty()) {
                                // This fallback writes the fragment's userId field, so the id
                                // recovered from the database stays set for later use in this
                                // fragment.
                                val dbServerId: String? = user.serverId
                                if (!dbServerId.isNullOrEmpty()) {
                                    userId = dbServerId
                                }
                            }

                            // The saving toast appears before any network call, so the user gets
                            // feedback while the update request is pending.
                            withContext(Dispatchers.Main) {
                                showUpdateUserSavingToast(this@updateUserCoroutine)
                            }

                            // === 步骤1：先更新服务器 ===
                            val finalServerUserId: String? = userId

                            // With no server id the profile is only saved locally, so here local
                            // and server data can differ after a successful save.
                            if (finalServerUserId.isNullOrEmpty()) {
                                Log.w("CreateUserFragment", "serverUserId为空，跳过服务器同步（用户可能是旧版本创建的，需要重新登录绑定服务器账户）")
                            } else {
                            // An empty phone is sent as null, but the local row still receives the
                            // empty string as given.
                            val updateProfileResult = userSyncService.updateProfile(
                                userId = finalServerUserId,
                                organization = firmName,
                                name = userName,
                                email = email,
                                phone = if (phone.isEmpty()) null else phone
                            )

                            if (!updateProfileResult.isSuccess) {
                                // 服务器更新失败，不再继续更新本地数据
                                withContext(Dispatchers.Main) {
                                    showUpdateUserSyncFailedToast(this@updateUserCoroutine, updateProfileResult)
                                }
                                // Returning here skips avatar handling, the local write and the
                                // success callback, so nothing on the device changes.
                                return
                            }
                            }
                            // === 继续处理头像并更新本地数据库 ===

                            // 处理头像文件
                            val finalAvatarPath: String?
                            if (avatarUri != null) {
                                // 删除旧头像文件
                                val oldAvatarPath: String? = user.avatarPath
                                if (oldAvatarPath != null) {
                                    // Deleting the old file is best effort: a failure is only
                                    // printed and the update goes on.
                                    try {
                                        val oldFile = File(oldAvatarPath)
                                        // 不删除 avatar_cropped.jpg
                                        if (oldFile.exists() && oldFile.name != "avatar_cropped.jpg") {
                                            oldFile.delete()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A file-scheme URI already points at a local file, so its path is
                                // stored as is; any other scheme, such as content, goes through
                                // copyAvatar, and its returned path is stored.
                                finalAvatarPath = if (avatarUri!!.scheme == "file") {
                                    avatarUri!!.path
                                } else {
                                    copyAvatar(avatarUri!!)
                                }
                            } else if (avatarRemoved) {
                                // 删除旧头像，不再保留头像路径
                                val oldAvatarPath: String? = user.avatarPath
                                if (oldAvatarPath != null) {
                                    try {
                                        val oldFile = File(oldAvatarPath)
                                        // Unlike the new-avatar branch, this deletion has no
                                        // exception for avatar_cropped.jpg.
                                        if (oldFile.exists()) {
                                            oldFile.delete()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // With avatarRemoved true and no new avatar, the old file is
                                // removed and the stored path is cleared.
                                finalAvatarPath = null
                            } else {
                                // 用户不修改头像，使用原头像路径
                                finalAvatarPath = user.avatarPath
                            }

                            // 头像上传到服务器
                            if (avatarUri == null) {
                                // These three checks log independently, so one skipped upload can
                                // write more than one warning.
                                Log.w("CreateUserFragment", "头像上传跳过(更新): avatarUri为空（用户未选择新头像）")
                            }
                            if (finalAvatarPath == null) {
                                Log.w("CreateUserFragment", "头像上传跳过(更新): avatarPath为空")
                            }
                            if (finalServerUserId.isNullOrEmpty()) {
                                Log.w("CreateUserFragment", "头像上传跳过(更新): userId为空（用户未绑定服务器账户）")
                            }
                            // An upload needs all three: a newly chosen avatar, a resolved path
                            // and a server id. Removing the avatar sends nothing to the server
                            // here.
                            if (avatarUri == null || finalAvatarPath == null || finalServerUserId.isNullOrEmpty()) {
                                // 头像未更新或条件不足，跳过上传
                            } else {
                                val avatarFile: File = File(finalAvatarPath)
                                // If the resolved file is missing, the upload is skipped without a
                                // log entry.
                                if (avatarFile.exists()) {
                                    val uploadAvatarResult = userSyncService.uploadAvatar(finalServerUserId, avatarFile)
                                    // An upload failure is only logged and the local save still
                                    // goes ahead, so the device can keep an avatar the server
                                    // lacks.
                                    if (!uploadAvatarResult.isSuccess) {
                                        Log.w("CreateUserFragment", "头像上传失败: " + uploadAvatarResult.errorMessage)
                                    }
                                }
                            }

                            // 更新数据库中的用户信息
                            database.userDao().updateUser(
                                user.id,
                                firmName,
                                userName,
                                email,
                                phone,
                                "",
                                finalAvatarPath,
                                null
                            )

                            // 更新成功，切回主线程
                            withContext(Dispatchers.Main) {
                                // The success callback runs only after updateUser returns, so the
                                // screen reacts to data that is already stored.
                                showUpdateUserSuccess(this@updateUserCoroutine)
                            }
                        } else {
                            // 用户不存在
                            withContext(Dispatchers.Main) {
                                // The not-found toast is the only result of this branch; no server
                                // or file work happened before it.
                                showUpdateUserNotFoundToast(this@updateUserCoroutine)
                            }
                        }
                    } catch (e: Exception) {
                        // Remote logging is skipped when LokiLogger is not initialized; the
                        // user-facing error below is shown either way.
                        if (LokiLogger.isInitialized()) {
                            LokiLogger.getInstance().error(
                                "更新用户失败",
                                e,
                                mapOf("module" to "user", "action" to "update", "screen" to "CreateUserFragment")
                            )
                        }
                        // 发生错误，切回主线程处理
                        withContext(Dispatchers.Main) {
                            // The first argument is passed as null on this path.
                            showUpdateUserError(null, this@updateUserCoroutine, e)
                        }
                    }
}
