/*
 * Uploads a local avatar image to the server as a multipart form and maps the JSON reply to a
 * SyncResult. The internal entry point forwards to a private UserSyncService extension that uses
 * the service's client. The file's existence is checked first; then a form carrying the user ID
 * and the file is posted with a blocking call. The reply is judged by HTTP status, a non-empty
 * body and the server's "success" flag, in that order. Only a true flag yields a result with the
 * optional data object; every failure is logged and returned with a message.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.config.ServerConfig
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import unnamed.SyncResult

internal suspend fun performUploadAvatar(userId: String, avatarFile: File, service: UserSyncService) = service.sendAvatar(userId, avatarFile)

private suspend fun UserSyncService.sendAvatar(userId: String, avatarFile: File): SyncResult {
        return try {
            // Checking up front gives a clear message instead of an IOException while the request
            // body is being written.
            if (!avatarFile.exists()) {
                android.util.Log.e("UserSyncService", "头像文件不存在: ${avatarFile.absolutePath}")
                return SyncResult(false, "头像文件不存在")
            }
            
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart(
                    "avatar",
                    avatarFile.name,
                    avatarFile.asRequestBody("image/*".toMediaTypeOrNull())
                )
                .build()
            
            val request = Request.Builder()
                .url("${ServerConfig.getApiBaseUrl()}api/v1/users/upload-avatar")
                .post(requestBody)
                .build()
            
            // Blocking call; network IOExceptions go to the catch below.
            val response = client.newCall(request).execute()
            // Read once before the status check, since string() consumes and closes the body.
            val responseBody = response.body?.string()
            
            if (!response.isSuccessful) {
                android.util.Log.e("UserSyncService", "上传头像失败: HTTP ${response.code}")
                return SyncResult(false, "上传失败: ${response.code}")
            }
            
            if (responseBody.isNullOrEmpty()) {
                android.util.Log.e("UserSyncService", "上传头像失败: 响应体为空")
                return SyncResult(false, "服务器响应为空")
            }
            
            // Malformed JSON throws here and ends in the catch as a failure result.
            val json = JSONObject(responseBody)
            // A missing "success" key defaults to false, so it counts as a failed upload.
            val success = json.optBoolean("success", false)
            
            if (success) {
                // data may be null, and the upload is still reported as successful.
                val data = json.optJSONObject("data")
                SyncResult(true, data = data)
            } else {
                val message = json.optString("message", "上传失败")
                android.util.Log.e("UserSyncService", "上传头像失败: $message")
                SyncResult(false, message)
            }
        } catch (e: Exception) {
            android.util.Log.e("UserSyncService", "上传头像异常", e)
            SyncResult(false, "上传失败: ${e.message}")
        }
    }
