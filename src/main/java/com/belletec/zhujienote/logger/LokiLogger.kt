/*
 * Collects log entries into a file-backed cache and sends them to a server through LogUploader, in
 * batches or on demand. The companion holds one shared instance, and getInstance throws until
 * initialize has run. Each log call filters by level, appends to the cache, mirrors warnings and
 * errors to Logcat, and starts an upload once the cache reaches the batch size, while a background
 * loop uploads every uploadInterval. Every upload path goes through one mutex and deletes cached
 * entries only after the uploader reports success, so entries from a failed upload stay cached for
 * the next attempt.
 */
package com.belletec.zhujienote.logger

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * LokiLogger - 轻量级客户端日志收集工具
 * 支持日志缓存和自动上传到Loki
 */
class LokiLogger private constructor(
    private val config: LogConfig,
    private val context: Context
) {
    private val cache: LogCache = FileLogCache(context, config.maxCacheSize)
    private val uploader: LogUploader = LogUploader(config, context)
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope and the other jobs in it,
     * and all work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Handle for the periodic upload loop, replaced on each restart and cleared by stopAutoUpload.
     */
    private var uploadJob: Job? = null
    /** One upload at a time, so two runs never send the same cached entries twice. */
    private val uploadMutex = Mutex()

    companion object {
        @Volatile
        private var instance: LokiLogger? = null

        fun initialize(config: LogConfig, context: Context) {
            instance = LokiLogger(config, context)
            // init has already started a loop; this second call cancels it and starts a new one,
            // so only one loop runs.
            instance?.startAutoUpload()
        }

        fun getInstance(): LokiLogger {
            return instance ?: throw IllegalStateException("LokiLogger未初始化，请先调用initialize()")
        }

        fun isInitialized(): Boolean = instance != null
    }

    init {
        startAutoUpload()
    }

    /**
     * 记录日志的通用方法
     */
    private fun log(
        level: LogLevel,
        message: String,
        tags: Map<String, String>? = null,
        context: Map<String, Any?>? = null
    ) {
        // Levels compare by numeric value, so with minLogLevel at WARN, debug and info calls
        // return here without caching anything.
        if (!config.enabled || level.value < config.minLogLevel.value) {
            return
        }

        val logEntry = AndroidLogEntry(
            level = level.name.lowercase(),
            message = message,
            timestamp = getCurrentTimestamp(),
            tags = tags,
            context = context
        )

        cache.addLog(logEntry)

        // 警告和错误同时输出到本地日志
        when (level) {
            LogLevel.DEBUG, LogLevel.INFO -> {}
            LogLevel.WARN -> Log.w("LokiLogger", message)
            LogLevel.ERROR -> Log.e("LokiLogger", message)
        }

        // 如果缓存达到批量上传大小，立即异步上传
        if (cache.size() >= config.batchSize) {
            // Every call made while the cache is at or above batchSize launches another upload,
            // and the mutex makes those uploads run one after another.
            scope.launch {
                uploadLogs()
            }
        }
    }

    /**
     * 便捷的日志方法
     */
    fun debug(
        message: String,
        tags: Map<String, String>? = null,
        context: Map<String, Any?>? = null
    ) {
        log(LogLevel.DEBUG, message, tags, context)
    }

    fun info(
        message: String,
        tags: Map<String, String>? = null,
        context: Map<String, Any?>? = null
    ) {
        log(LogLevel.INFO, message, tags, context)
    }

    fun warn(
        message: String,
        tags: Map<String, String>? = null,
        context: Map<String, Any?>? = null
    ) {
        log(LogLevel.WARN, message, tags, context)
    }

    fun error(
        message: String,
        throwable: Throwable? = null,
        tags: Map<String, String>? = null,
        context: Map<String, Any?>? = null
    ) {
        // A new map leaves the caller's map unchanged, and the exception keys are written after
        // the caller's entries, so they replace any caller values with the same names.
        val errorContext = mutableMapOf<String, Any?>()
        context?.let { errorContext.putAll(it) }

        throwable?.let {
            errorContext["exception"] = it::class.java.simpleName
            errorContext["exceptionMessage"] = it.message ?: "未知错误"
            errorContext["stackTrace"] = android.util.Log.getStackTraceString(it)
        }

        log(LogLevel.ERROR, message, tags, errorContext)
    }

    /**
     * 立即上传缓存的日志
     */
    fun uploadNow() {
        scope.launch {
            uploadLogs()
        }
    }

    /**
     * 启动自动上传
     */
    private fun startAutoUpload() {
        uploadJob?.cancel()
        uploadJob = scope.launch {
            while (isActive) {
                // The loop waits before it uploads, so the first upload comes one interval after
                // start rather than at once.
                delay(config.uploadInterval)
                uploadLogs()
            }
        }
    }

    /**
     * 停止自动上传
     */
    fun stopAutoUpload() {
        uploadJob?.cancel()
        uploadJob = null
    }

    /**
     * 上传日志到服务器
     */
    private suspend fun uploadLogs(): Unit = uploadMutex.withLock { uploadBatch() }

    private suspend fun uploadBatch() {
        if (cache.size() == 0) return

        try {
            // Takes at most batchSize entries per run, so a larger backlog drains over later runs
            // or triggers.
            val logs = cache.getLogs(config.batchSize)
            if (logs.isEmpty()) return

            val success = uploader.uploadLogs(logs)

            if (success) {
                // Only the entries that were sent are removed; after a failure or an exception
                // they stay cached and the next run retries them.
                cache.removeLogs(logs)
            } else {
                Log.w("LokiLogger", "日志上传失败，将稍后重试")
            }
        } catch (e: Exception) {
            Log.e("LokiLogger", "上传日志时发生异常", e)
        }
    }

    /**
     * 同步上传所有日志
     */
    suspend fun uploadLogsSync(): Boolean = uploadMutex.withLock { uploadAllCached() }

    private suspend fun uploadAllCached(): Boolean {
        // An empty cache counts as a successful upload.
        if (cache.size() == 0) return true

        try {
            // Sends the whole cache in a single request instead of in batchSize pieces.
            val logs = cache.getLogs(cache.size())
            if (logs.isEmpty()) return true

            val success = uploader.uploadLogs(logs)

            if (success) {
                cache.removeLogs(logs)
                return true
            } else {
                Log.w("LokiLogger", "同步上传失败，日志已缓存")
                return false
            }
        } catch (e: Exception) {
            Log.e("LokiLogger", "同步上传日志时发生异常", e)
            return false
        }
    }

    /**
     * 获取缓存的日志数量
     */
    fun getCacheSize(): Int = cache.size()

    /**
     * 清空缓存
     */
    fun clearCache() {
        cache.clear()
    }

    /**
     * 获取当前时间戳
     */
    private fun getCurrentTimestamp(): String {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe, and the
        // output is UTC with milliseconds and a literal Z.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * 关闭日志记录器，上传剩余日志
     */
    fun shutdown() {
        stopAutoUpload()
        // The final upload finishes before its completion handler cancels the scope, and after
        // that, launches on this scope no longer start work.
        scope.launch {
            uploadLogs()
        }.invokeOnCompletion { scope.cancel() }
    }
}
