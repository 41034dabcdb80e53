package com.belletec.zhujienote.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 用户资料云同步服务
 */
class UserSyncService(internal val context: Context) {

    /**
     * The write timeout is 60 seconds, twice the connect and read limits, which gives the avatar
     * file upload more time to send.
     */
    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * 上传头像文件
     * @param userId 用户ID
     * @param avatarFile 头像文件
     */
    suspend fun uploadAvatar(userId: String, avatarFile: File) =
        withContext(Dispatchers.IO) { performUploadAvatar(userId, avatarFile, this@UserSyncService) }

    /**
     * 更新用户资料
     * @param userId 用户ID
     * @param organization 机构名称
     * @param name 姓名
     * @param email 邮箱
     * @param phone 手机号（可选）
     */
    suspend fun updateProfile(userId: String, organization: String, name: String, email: String, phone: String?) =
        withContext(Dispatchers.IO) {
            // email goes last, after the service, which differs from this method's own
            // parameter order.
            performUpdateProfile(userId, phone, organization, name, this@UserSyncService, email)
        }

    /**
     * 下载头像
     * @param avatarUrl 头像URL
     * @param userId 用户ID（本地文件名）
     */
    suspend fun downloadAvatar(avatarUrl: String, userId: String) =
        withContext(Dispatchers.IO) { performDownloadAvatar(avatarUrl, userId, this@UserSyncService) }
}
