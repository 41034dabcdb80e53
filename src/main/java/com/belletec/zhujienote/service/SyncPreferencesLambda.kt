/*
 * Reconciles local preferences with the server copy and decides which side wins.
 * performSyncPreferences wraps a SyncPreferencesLambda, which first fetches the server copy
 * through the service. It then picks import, upload, keep-server or an empty default, based on
 * which side has non-empty data and whose timestamp is newer. Uploads go back through
 * service.uploadPreferences, and after a successful upload the result carries the updatedAt from
 * the server's reply. Failures fall back to the local data whenever there is any, so callers can
 * see success even when the network fails.
 */
package com.belletec.zhujienote.service

import android.util.Log
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PreferencesResult

internal suspend fun performSyncPreferences(userId: String, preferences: JSONObject, localUpdatedAt: Long?, service: PreferencesSyncService) =
    SyncPreferencesLambda(userId, preferences, localUpdatedAt, service)()

private class SyncPreferencesLambda(
    private val userId: String,
    private val localPreferences: JSONObject?,
    private val localUpdatedAt: Long?,
    private val service: PreferencesSyncService,
) {
    suspend operator fun invoke(): PreferencesResult = withContext(Dispatchers.IO) {
        try {
            // 1. 检查本地是否有偏好数据
            val hasLocalPreferences = localPreferences != null && localPreferences.length() > 0
            
            // 2. 获取服务器的偏好数据
            val serverPreferencesResult = service.fetchPreferences(userId)
            
            // When the fetch fails, non-empty local data is returned as a success with no
            // updatedAt, so an offline device keeps its settings; with nothing local, the fetch
            // error is passed through unchanged.
            if (!serverPreferencesResult.success) {
                if (hasLocalPreferences) {
                    Log.w("PreferencesSyncService", "获取服务器偏好设置失败，使用本地数据")
                    return@withContext PreferencesResult(true, preferences = localPreferences)
                }
                return@withContext serverPreferencesResult
            }
            
            val serverPrefsJson = serverPreferencesResult.preferences
            val serverUpdatedAt = serverPreferencesResult.updatedAt
            
            // An empty JSON object counts as no data, just like null.
            val hasServerPreferences = serverPrefsJson != null && serverPrefsJson.length() > 0
            
            // 3. 比较时间戳
            val serverTimestamp = service.parseTimestamp(serverUpdatedAt)
            // A missing local time becomes 0, so when both sides have data, any server timestamp
            // above 0 wins the comparison below.
            val localTimestamp = localUpdatedAt ?: 0L
            
            when {
                // 情况1：服务器有数据，本地无数据 → 导入（同步到本地）
                hasServerPreferences && !hasLocalPreferences -> {
                    return@withContext PreferencesResult(true, preferences = serverPrefsJson, updatedAt = serverUpdatedAt)
                }

                // 情况3：服务器和本地都有数据 → 比较时间戳
                hasServerPreferences && hasLocalPreferences -> {
                    return@withContext when {
                        serverTimestamp > localTimestamp -> {
                            PreferencesResult(true, preferences = serverPrefsJson, updatedAt = serverUpdatedAt)
                        }
                        // Example: localTimestamp 1000 with an older server time formats as
                        // "1970-01-01T00:00:01.000Z" and is uploaded; hasLocalPreferences being
                        // true guarantees localPreferences is non-null here.
                        localTimestamp > serverTimestamp -> {
                            // 先将本地时间戳转换为ISO 8601格式字符串，然后上传到服务器
                            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                            // UTC is set explicitly because SimpleDateFormat otherwise uses the
                            // device's time zone, while the pattern's literal Z marks the time as
                            // UTC.
                            isoFormat.timeZone = TimeZone.getTimeZone("UTC")
                            val updatedAtISO = isoFormat.format(Date(localTimestamp))
                            val uploadResult = service.uploadPreferences(userId, localPreferences, updatedAtISO)
                            // A failed upload, including a 409 conflict result that carries the
                            // server's preferences, is returned as is.
                            if (uploadResult.success) {
                                // 上传成功后，返回本地偏好数据，并使用服务器返回的时间戳
                                PreferencesResult(true, preferences = localPreferences, updatedAt = uploadResult.updatedAt)
                            } else {
                                // 上传失败，返回上传失败的错误信息
                                uploadResult
                            }
                        }
                        else -> {
                            // 服务器和本地时间戳相同，没有需要同步的数据，使用服务器数据
                            PreferencesResult(true, preferences = serverPrefsJson, updatedAt = serverUpdatedAt)
                        }
                    }
                }
                
                // 情况4：服务器无数据，本地有数据 → 上传
                !hasServerPreferences && hasLocalPreferences -> {
                    // Unlike the newer-local branch, the request body here omits updatedAt.
                    val uploadResult = service.uploadPreferences(userId, localPreferences, null)
                    if (uploadResult.success) {
                        return@withContext PreferencesResult(true, preferences = localPreferences, updatedAt = uploadResult.updatedAt)
                    }
                    return@withContext uploadResult
                }
                
                // 情况5：服务器和本地都无数据 → 使用空对象
                else -> {
                    // A fresh empty object with a null updatedAt, so callers never receive null
                    // preferences on success.
                    val emptyPreferences = JSONObject()
                    return@withContext PreferencesResult(true, preferences = emptyPreferences)
                }
            }
        } catch (e: Exception) {
            Log.e("PreferencesSyncService", "智能同步偏好设置异常", e)
            // This checks only for null, so even an empty local object is returned as a success
            // here, unlike the stricter hasLocalPreferences test.
            if (localPreferences != null) {
                return@withContext PreferencesResult(true, preferences = localPreferences)
            }
            return@withContext PreferencesResult(false, "同步失败: ${e.message}")
        }
    }
}
