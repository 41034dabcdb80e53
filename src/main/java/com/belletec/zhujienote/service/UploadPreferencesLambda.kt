/*
 * Uploads a user's preferences to the server and maps the reply, including a version conflict, to
 * a PreferencesResult. performUploadPreferences builds an UploadPreferencesLambda and invokes it.
 * The lambda posts a JSON body with userId, preferences and an optional updatedAt on the IO
 * dispatcher, using the service's client. A 409 reply is handled apart from other errors and
 * yields a failed result that still carries the server's preferences and time. Any exception
 * becomes a failed result.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.config.ServerConfig
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.PreferencesResult

internal suspend fun performUploadPreferences(userId: String, service: PreferencesSyncService, preferences: JSONObject, localUpdatedAt: String?) =
    UploadPreferencesLambda(userId, service, preferences, localUpdatedAt)()

private class UploadPreferencesLambda(
    private val userId: String,
    private val service: PreferencesSyncService,
    private val preferences: JSONObject,
    private val localUpdatedAt: String?,
) {
    suspend operator fun invoke(): PreferencesResult = withContext(Dispatchers.IO) {
        try {
            val json = JSONObject().apply {
                put("userId", userId)
                put("preferences", preferences)
                // When localUpdatedAt is null, the updatedAt key is left out of the body entirely.
                if (localUpdatedAt != null) {
                    put("updatedAt", localUpdatedAt)
                }
            }
            
            val jsonString = json.toString()
            
            // The body is sent as UTF-8 JSON; toMediaTypeOrNull returns null instead of throwing
            // if the type string is invalid.
            val requestBody = jsonString
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            
            val url = "${ServerConfig.getApiBaseUrl()}api/v1/users/preferences"
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            
            val response = service.client.newCall(request).execute()
            val responseBody = response.body?.string()
            
            // 处理409冲突（服务器版本更新）
            if (response.code == 409) {
                Log.w("PreferencesSyncService", "检测到服务器端有更新的偏好设置")
                // An empty or missing body becomes "{}", so serverPreferences and updatedAt come
                // out null; a body that is not JSON throws and is handled by the catch below.
                val json = JSONObject(responseBody ?: "{}")
                val data = json.optJSONObject("data")
                val serverPreferences = data?.optJSONObject("preferences")
                val updatedAt = data?.optString("updatedAt")
                // The true fifth argument sets this result apart from an ordinary failure, so the
                // caller can adopt the server copy.
                return@withContext PreferencesResult(false, "服务器端有更新的数据", serverPreferences, updatedAt, true)
            }
            
            // 409 is not a 2xx code, so without the check above it would fall into the generic
            // HTTP-error branch and lose the server data.
            if (response.isSuccessful) {
                if (responseBody.isNullOrEmpty()) {
                    Log.e("PreferencesSyncService", "上传偏好设置失败: 响应体为空")
                    return@withContext PreferencesResult(false, "服务器响应为空")
                }
                
                val json = JSONObject(responseBody)
                if (json.optBoolean("success", false)) {
                    val data = json.optJSONObject("data")
                    val preferences = data?.optJSONObject("preferences")
                    val updatedAt = data?.optString("updatedAt")
                    // This preferences is the server's echo and shadows the field that was
                    // uploaded.
                    PreferencesResult(true, preferences = preferences, updatedAt = updatedAt)
                } else {
                    val errorMessage = json.optString("message", "上传失败")
                    Log.e("PreferencesSyncService", "上传偏好设置失败: $errorMessage")
                    PreferencesResult(false, errorMessage)
                }
            } else {
                Log.e("PreferencesSyncService", "上传偏好设置失败: HTTP ${response.code}")
                PreferencesResult(false, "网络请求失败: ${response.code}")
            }
        } catch (e: Exception) {
            Log.e("PreferencesSyncService", "上传偏好设置异常", e)
            PreferencesResult(false, "上传失败: ${e.message}")
        }
    }
}
