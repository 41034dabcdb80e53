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
class UserSyncService(private val context: Context) {

    /**
     * The write timeout is 60 seconds, twice the connect and read limits, which gives the avatar
     * file upload more time to send.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * 上传头像文件
     * @param token 用户Bearer token
     * @param avatarFile 头像文件
     */
    suspend fun uploadAvatar(token: String, avatarFile: File) =
        withContext(Dispatchers.IO) { performUploadAvatar(token, avatarFile, this@UserSyncService) }

    /**
     * 更新用户资料
     * @param token 用户Bearer token
     * @param nickname 昵称（可选）
     * @param bio 个人简介（可选）
     * @param gender 性别（可选）
     * @param birthday 生日（可选）
     */
    suspend fun updateProfile(token: String, nickname: String?, bio: String?, gender: String?, birthday: String?) =
        withContext(Dispatchers.IO) {
            // birthday goes last, after the service, which differs from this method's own
            // parameter order.
            performUpdateProfile(token, nickname, bio, gender, this@UserSyncService, birthday)
        }

    /**
     * 下载头像
     * @param token 用户认证token
     * @param avatarUrl 头像URL
     */
    suspend fun downloadAvatar(token: String, avatarUrl: String) =
        withContext(Dispatchers.IO) { performDownloadAvatar(token, avatarUrl, this@UserSyncService) }
}
