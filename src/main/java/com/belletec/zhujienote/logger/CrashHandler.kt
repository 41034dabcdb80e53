/*
 * On an uncaught exception, logs an error with the thread name through LokiLogger when it is
 * initialized and calls uploadLogsSync. It then passes the same thread and throwable on to the
 * handler that was the default when this instance was built.
 */
package com.belletec.zhujienote.logger

import android.util.Log
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 崩溃处理器：记录未捕获异常并同步上传日志，再交给原来的处理器
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so the chain reaches whichever handler was installed before this
     * object was created.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().error(
                    "应用崩溃",
                    throwable,
                    mapOf("module" to "app", "action" to "crash"),
                    mapOf("thread" to thread.name)
                )
                // Blocks the crashing thread until the upload returns or the 5000 ms timeout
                // yields null.
                runBlocking { withTimeoutOrNull(5000L) { LokiLogger.getInstance().uploadLogsSync() } }
            }
        } catch (e: Exception) {
            // Any failure while logging is caught here, so the previous handler below still gets
            // the crash.
            Log.e("CrashHandler", "记录崩溃日志失败", e)
        }
        previousHandler?.uncaughtException(thread, throwable)
    }
}
