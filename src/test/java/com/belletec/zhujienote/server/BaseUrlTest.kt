/*
 * Checks that the base URL set through ServerConfig.API_BASE_URL_PROPERTY reaches
 * ServerConfig.getApiBaseUrl and LokiConfig.BASE_URL. It then scans src/main/java to check that
 * the default URL literal appears only in ServerConfig.kt. The second test checks the default used
 * when the property is cleared, and that a value without a trailing slash gets one added. Its
 * finally block restores the property through TestServer.start.
 */
package com.belletec.zhujienote.server

import com.belletec.zhujienote.config.ServerConfig
import com.belletec.zhujienote.logger.LokiConfig
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseUrlTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    @Test
    fun settingReachesEveryCaller() {
        assertEquals(TestServer.baseUrl, ServerConfig.getApiBaseUrl())
        assertEquals(TestServer.baseUrl, LokiConfig.BASE_URL)
        // The service/* and ApiKeyManager URLs are built from ServerConfig; no other copy remains.
        val copies = java.io.File("src/main/java").walkTopDown()
            .filter { it.isFile && it.readText().contains("https://notes.example/") }
            .map { it.name }.toList()
        assertEquals(listOf("ServerConfig.kt"), copies)
    }

    @Test
    fun defaultAndMissingSlash() {
        try {
            System.clearProperty(ServerConfig.API_BASE_URL_PROPERTY)
            assertEquals("https://notes.example/", ServerConfig.getApiBaseUrl())
            // The server URL is given without its trailing slash; getApiBaseUrl must return it
            // with the slash.
            System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, TestServer.baseUrl.removeSuffix("/"))
            assertEquals(TestServer.baseUrl, ServerConfig.getApiBaseUrl())
        } finally {
            // Points the property back at the test server even if an assertion failed.
            TestServer.start()
        }
    }
}
