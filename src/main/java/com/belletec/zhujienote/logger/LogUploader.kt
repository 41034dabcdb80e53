/*
 * Sends a batch of log entries to a Loki-style push endpoint in one request. uploadLogs drops
 * invalid entries and groups the rest by level into streams that share the app and version labels.
 * It serializes them with Gson, gzips the body when enabled and posts it with an optional API key
 * header, retrying on failure. toNanos turns each entry's timestamp into the nanosecond string
 * used as the first element of each value pair.
 */
package com.belletec.zhujienote.logger

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 日志上传器：把一批日志以 Loki push 格式（POST loki/api/v1/push）发送到日志服务器
 */
class LogUploader(private val config: LogConfig, private val context: Context) {
    private val gson = Gson()
    /**
     * One client per uploader, reused across calls and retries; connecting, reading and writing
     * may each wait up to 30 s.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * 上传日志，服务器返回 2xx 时为 true；失败按 maxRetries / retryDelay 重试
     */
    suspend fun uploadLogs(logs: List<AndroidLogEntry>): Boolean = withContext(Dispatchers.IO) {
        // Entries rejected by isValid are dropped; a batch that is empty after filtering counts as
        // success without sending any request.
        val entries = logs.filter { it.isValid() }
        if (entries.isEmpty()) return@withContext true

        // 每个级别一条 stream；标签之外的内容（tags、context）放进日志行的 JSON
        val streams = entries.groupBy { it.level }.map { (level, group) ->
            mapOf(
                "stream" to mapOf(
                    "app" to config.appId,
                    "version" to config.appVersion,
                    "versionCode" to config.appCode.toString(),
                    "platform" to "android",
                    "level" to level
                ),
                "values" to group.map { entry ->
                    listOf(
                        toNanos(entry.timestamp),
                        gson.toJson(mapOf("message" to entry.message, "tags" to entry.tags, "context" to entry.context))
                    )
                }
            )
        }
        var body = gson.toJson(mapOf("streams" to streams)).toByteArray()
        // Compression runs on the finished JSON bytes, and the Content-Encoding header below is
        // set under the same condition so the server knows to decompress.
        if (config.enableCompression) {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(body) }
            body = out.toByteArray()
        }

        val builder = Request.Builder()
            .url(config.baseUrl.trimEnd('/') + "/loki/api/v1/push")
            .post(body.toRequestBody("application/json".toMediaType()))
        if (config.enableCompression) builder.header("Content-Encoding", "gzip")
        if (config.apiKey.isNotEmpty()) builder.header("X-API-Key", config.apiKey)
        val request = builder.build()

        // attempt runs from 0 to maxRetries inclusive, which gives maxRetries + 1 tries with a
        // delay before every try except the first. With the defaults 3 and 5000 ms, that is 4
        // requests and 15 s of waiting.
        for (attempt in 0..config.maxRetries) {
            if (attempt > 0) delay(config.retryDelay)
            try {
                // use closes the response on every path, including the early return on a 2xx
                // status.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) return@withContext true
                    Log.w("LogUploader", "日志上传失败: HTTP ${response.code}")
                }
            } catch (e: Exception) {
                Log.w("LogUploader", "日志上传异常: ${e.message}")
            }
        }
        // Reached only after every attempt failed, either with a non-2xx status or with an
        // exception.
        false
    }

    /**
     * ISO 时间（UTC，毫秒）转为 Loki 要求的纳秒字符串
     */
    private fun toNanos(timestamp: String): String {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe, and
        // this code runs on the IO dispatcher.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // A timestamp that fails to parse or doesn't match the pattern falls back to the current
        // time instead of failing the batch.
        val millis = try {
            sdf.parse(timestamp)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
        // Converts milliseconds to nanoseconds by appending six zeros as text; for example, 1234
        // ms becomes "1234000000".
        return "${millis}000000"
    }
}
