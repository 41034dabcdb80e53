/*
 * Sends a user's profile fields as a JSON POST to the update-profile endpoint and turns the reply
 * into a SyncResult. The internal function forwards to a private UserSyncService extension that
 * uses the service's client; email comes after service in its signature but is passed last, after
 * userName. The reply is judged in a fixed order: HTTP status, then a non-empty body, then the
 * server's own "success" flag. Only a true flag gives a successful result with the optional data
 * object; every other path logs and returns a failure with a message.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.config.ServerConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.SyncResult

internal suspend fun performUpdateProfile(userId: String, phone: String?, firmName: String, userName: String, service: UserSyncService, email: String) =
    service.sendProfile(userId, phone, firmName, userName, email)

private suspend fun UserSyncService.sendProfile(
        userId: String,
        phone: String?,
        firmName: String,
        userName: String,
        email: String
    ): SyncResult {
        return try {
            val json = JSONObject().apply {
                put("userId", userId)
                put("firmName", firmName)
                put("userName", userName)
                put("email", email)
                // A null phone is sent as an empty string, so the "phone" key is always present in
                // the payload.
                put("phone", phone ?: "")
            }
            
            val body = json.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            
            val request = Request.Builder()
                .url("${ServerConfig.getApiBaseUrl()}api/v1/users/update-profile")
                .post(body)
                .build()
            
            val response = client.newCall(request).execute()
            // The body is read to a string before the status check; OkHttp's string() consumes and
            // closes the body, so it cannot be read a second time.
            val responseBody = response.body?.string()
            
            if (!response.isSuccessful) {
                android.util.Log.e("UserSyncService", "更新用户资料失败: HTTP ${response.code}")
                return SyncResult(false, "网络请求失败: ${response.code}")
            }
            
            // Covers both a null body and a zero-length one.
            if (responseBody.isNullOrEmpty()) {
                android.util.Log.e("UserSyncService", "更新用户资料失败: 响应体为空")
                return SyncResult(false, "服务器响应为空")
            }
            
            // Malformed JSON throws JSONException here, which the catch below turns into a failure
            // result.
            val responseJson = JSONObject(responseBody)
            // A reply with no "success" key counts as a failure because the default is false.
            val success = responseJson.optBoolean("success", false)
            
            if (success) {
                // data is null when the key is absent or not an object, and the result is still
                // successful.
                val data = responseJson.optJSONObject("data")
                SyncResult(true, data = data)
            } else {
                val message = responseJson.optString("message", "更新失败")
                android.util.Log.e("UserSyncService", "更新用户资料失败: $message")
                SyncResult(false, message)
            }
        } catch (e: Exception) {
            android.util.Log.e("UserSyncService", "更新用户资料异常", e)
            // A null exception message is inserted as the literal text null.
            SyncResult(false, "更新失败: ${e.message}")
        }
    }
