/*
 * Sends log entries from LokiLogger.getInstance() to the local TestServer, which appends what it
 * receives to logs/loki.jsonl in its data directory. The tests count lines that contain a per-test
 * marker: two entries uploaded on request, fifty entries the logger is expected to send by itself
 * exactly once, and an upload from a LogUploader whose configured server cannot be reached.
 */
package com.belletec.zhujienote.server

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.logger.AndroidLogEntry
import com.belletec.zhujienote.logger.LogConfig
import com.belletec.zhujienote.logger.LogLevel
import com.belletec.zhujienote.logger.LogUploader
import com.belletec.zhujienote.logger.LokiLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns the empty string until the server has written the file.
     */
    private fun received() = TestServer.file("logs/loki.jsonl").let { if (it.exists()) it.readText() else "" }

    @Test
    fun logBatchReachesServer() {
        // LokiLogger was initialised by MyApplication.onCreate with the base URL setting.
        val logger = LokiLogger.getInstance()
        // nanoTime makes the marker unique, so lines from earlier tests in the same file are not
        // counted.
        val marker = "batch-" + System.nanoTime()
        logger.info(marker, mapOf("module" to "test", "action" to "upload"), mapOf("n" to 1))
        logger.error(marker + "-error", IllegalStateException("boom"), mapOf("module" to "test"))

        // A true result is expected to empty the logger's cache, which the next line checks.
        assertTrue(runBlocking { logger.uploadLogsSync() })
        assertEquals(0, logger.getCacheSize())
        val lines = received().lines().filter { it.contains(marker) }
        assertEquals(2, lines.size)
        // One line must be the info entry, carrying the app field the logger was set up with.
        assertTrue(lines.any { it.contains("\"level\":\"info\"") && it.contains("\"app\":\"YOUR_APP_ID\"") })
        // The error line must carry the exception's class name.
        assertTrue(lines.any { it.contains("\"level\":\"error\"") && it.contains("IllegalStateException") })
    }

    @Test
    fun fullBatchIsUploadedWithoutWaiting() {
        val logger = LokiLogger.getInstance()
        val marker = "auto-" + System.nanoTime()
        // Clearing first keeps entries from earlier tests out of this test's count.
        logger.clearCache()
        // No upload method is called; the 50 entries must reach the server without one.
        repeat(50) { logger.info("$marker $it") }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of real time, since the upload runs off the test thread.
        while (received().lines().count { it.contains(marker) } < 50 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // exactly once each: concurrent triggers must not send the same cached entries twice
        Thread.sleep(500)
        assertEquals(50, received().lines().count { it.contains(marker) })
    }

    @Test
    fun unreachableServerFailsAndKeepsNothingSent() {
        // Targets a local port no server is expected on; one retry with a 10 ms delay keeps the
        // failing call short.
        val config = LogConfig("http://127.0.0.1:1/", "app", "1.0.0", 1, true, LogLevel.DEBUG, maxRetries = 1, retryDelay = 10L)
        val entry = AndroidLogEntry("info", "never", "2025-01-01T00:00:00.000Z", null, null)
        // The result must be false when the entry could not be delivered.
        assertFalse(runBlocking { LogUploader(config, app).uploadLogs(listOf(entry)) })
    }
}
