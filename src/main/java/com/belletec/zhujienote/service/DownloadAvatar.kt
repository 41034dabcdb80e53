/*
 * Downloads a user's avatar over HTTP and saves it in an "avatars" folder under the app's private
 * files directory, returning that File or null. The internal entry point forwards to a private
 * UserSyncService extension so the download can use the service's client and context. A relative
 * URL is joined to the API base URL, fetched with a blocking call, and the body is streamed into a
 * file named after the user ID. HTTP errors, a missing body and any exception are logged and yield
 * null instead of throwing.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.config.ServerConfig
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

internal suspend fun performDownloadAvatar(avatarUrl: String, userId: String, service: UserSyncService) = service.fetchAvatar(avatarUrl, userId)

private suspend fun UserSyncService.fetchAvatar(avatarUrl: String, userId: String): File? {
        return try {
            // An empty URL returns null before any request is built.
            if (avatarUrl.isEmpty()) return null
            
            // 构建完整URL
            val fullUrl = if (avatarUrl.startsWith("http")) {
                // A prefix of "http" also matches "https"; otherwise the leading slash is dropped
                // so the path joins the base URL without a doubled slash.
                avatarUrl
            } else {
                "${ServerConfig.getApiBaseUrl()}${avatarUrl.removePrefix("/")}"
            }
            
            // 下载图片
            val request = Request.Builder()
                .url(fullUrl)
                .get()
                .build()
            
            // execute() blocks the calling thread; being a suspend function does not by itself
            // move this call off the caller's dispatcher.
            val response = client.newCall(request).execute()
            
            if (!response.isSuccessful) {
                android.util.Log.e("UserSyncService", "下载头像失败: HTTP ${response.code}")
                response.close()
                return null
            }
            
            // The return inside run exits fetchAvatar itself with null.
            val responseBody = response.body ?: run {
                android.util.Log.e("UserSyncService", "下载头像失败: 响应体为空")
                return null
            }
            
            // 保存到本地
            val avatarsDir = File(context.filesDir, "avatars")
            if (!avatarsDir.exists()) {
                avatarsDir.mkdirs()
            }
            
            // 从URL中获取扩展名
            val extension = avatarUrl.substringAfterLast('.', "jpg").takeIf { 
                it.length <= 4 && it.matches(Regex("[a-zA-Z0-9]+")) 
            } ?: "jpg"
            
            // Because the name is only the user ID and the extension, a new download for the same
            // user and extension overwrites the earlier file.
            val avatarFile = File(avatarsDir, "$userId.$extension")
            
            // Both use blocks close their streams even when copyTo throws.
            FileOutputStream(avatarFile).use { outputStream ->
                responseBody.byteStream().use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            
            avatarFile
            
        } catch (e: Exception) {
            android.util.Log.e("UserSyncService", "下载头像异常", e)
            null
        }
    }
