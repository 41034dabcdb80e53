/*
 * Syncs a user's preferences with the cloud by running fetch, sync and upload work on
 * Dispatchers.IO. Each call passes this instance, and with it the shared OkHttp client, to
 * top-level perform functions. parseTimestamp turns the server's ISO-style UTC strings into epoch
 * milliseconds. fetchCasePreferences reads two case-default keys from the fetched preferences.
 */
package com.belletec.zhujienote.service

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 偏好设置云同步服务
 */
class PreferencesSyncService(context: Context) {

    /**
     * One client with 30-second connect, read and write timeouts is reused by every call made
     * through this instance.
     */
    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * 从云端获取偏好设置
     * @param userId 用户ID
     */
    suspend fun fetchPreferences(userId: String) =
        withContext(Dispatchers.IO) { performFetchPreferences(userId, this@PreferencesSyncService) }

    /**
     * 上传偏好设置到云端
     * @param userId 用户ID
     * @param preferences 偏好设置
     * @param localTimestamp 本地时间戳
     */
    suspend fun syncPreferences(userId: String, preferences: JSONObject, localTimestamp: Long?) =
        withContext(Dispatchers.IO) {
            // The service passes itself along so the worker can use its client and helpers.
            performSyncPreferences(userId, preferences, localTimestamp, this@PreferencesSyncService)
        }

    /**
     * 解析日期字符串为时间戳
     * @param dateStr 日期字符串
     * @return 毫秒时间戳
     */
    internal fun parseTimestamp(dateStr: String?): Long {
        // The literal text "null" is treated as missing, just like null or empty, and yields 0.
        if (dateStr.isNullOrEmpty() || dateStr == "null") return 0

        return try {
            // The first pattern expects milliseconds and a trailing Z, read as UTC.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // If parse returns null, the result is 0.
            sdf.parse(dateStr)?.time ?: 0
        } catch (e: Exception) {
            try {
                // The second pattern is tried for strings without a milliseconds part.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                sdf.parse(dateStr)?.time ?: 0
            } catch (e2: Exception) {
                Log.w("PreferencesSyncService", "解析日期失败: $dateStr", e2)
                // When both patterns fail the result is 0, the same value as for a missing date.
                0
            }
        }
    }

    /**
     * 上传偏好设置
     * @param userId 用户ID
     * @param preferences 偏好设置
     * @param updatedAt 本地更新时间（updatedAt）
     */
    suspend fun uploadPreferences(userId: String, preferences: JSONObject, updatedAt: String?) =
        withContext(Dispatchers.IO) {
            performUploadPreferences(userId, this@PreferencesSyncService, preferences, updatedAt)
        }

    /** 服务器偏好设置中的（案件默认分类, 默认所属机构） */
    suspend fun fetchCasePreferences(userId: String): Pair<String?, String?> {
        val preferences = performFetchPreferences(userId, this).preferences
        // optString with a null fallback gives null for an absent key, and both values are null
        // when no preferences were returned.
        return Pair(preferences?.optString("defaultCaseCategory", null), preferences?.optString("defaultOwnerFirm", null))
    }
}
