/*
 * Fetches a user's stored preferences from the server and turns the reply into a
 * PreferencesResult. performFetchPreferences builds a one-shot FetchPreferencesLambda and invokes
 * it at once. The lambda runs a blocking GET on the IO dispatcher with the service's shared client
 * and then reads the JSON envelope. Any exception is caught and reported as a failed result
 * instead of being thrown to the caller.
 */
package com.belletec.zhujienote.service

import com.belletec.zhujienote.config.ServerConfig
import android.util.Log
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import unnamed.PreferencesResult

internal suspend fun performFetchPreferences(userId: String, service: PreferencesSyncService) =
    FetchPreferencesLambda(userId, service)()

private class FetchPreferencesLambda(
    private val userId: String,
    private val service: PreferencesSyncService,
) {
    suspend operator fun invoke(): PreferencesResult = withContext(Dispatchers.IO) {
        try {
            // The userId is URL-encoded so characters such as & or spaces cannot break the query;
            // the path is appended with no separator, so the base URL must end in a slash.
            val url = "${ServerConfig.getApiBaseUrl()}api/v1/users/preferences?userId=${URLEncoder.encode(userId, "UTF-8")}"
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            
            // execute() blocks the calling thread, which is why the whole body runs under
            // Dispatchers.IO.
            val response = service.client.newCall(request).execute()
            val responseBody = response.body?.string()
            
            if (response.isSuccessful) {
                if (responseBody.isNullOrEmpty()) {
                    Log.e("PreferencesSyncService", "获取偏好设置失败: 响应体为空")
                    return@withContext PreferencesResult(false, "服务器响应为空")
                }
                
                val json = JSONObject(responseBody)
                // A 2xx status alone is not success: the body's success flag must be true, and a
                // missing flag counts as false.
                if (json.optBoolean("success", false)) {
                    val data = json.optJSONObject("data")
                    val preferences = data?.optJSONObject("preferences")
                    // If data is absent, both fields stay null and success is still true; if data
                    // exists but lacks updatedAt, optString yields an empty string, not null.
                    val updatedAt = data?.optString("updatedAt")
                    PreferencesResult(true, preferences = preferences, updatedAt = updatedAt)
                } else {
                    val errorMessage = json.optString("message", "获取失败")
                    Log.e("PreferencesSyncService", "获取偏好设置失败: $errorMessage")
                    PreferencesResult(false, errorMessage)
                }
            } else {
                Log.e("PreferencesSyncService", "获取偏好设置失败: HTTP ${response.code}")
                PreferencesResult(false, "网络请求失败: ${response.code}")
            }
        } catch (e: Exception) {
            Log.e("PreferencesSyncService", "获取偏好设置异常", e)
            PreferencesResult(false, "获取失败: ${e.message}")
        }
    }
}
