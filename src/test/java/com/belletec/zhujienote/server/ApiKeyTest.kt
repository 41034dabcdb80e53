/*
 * Runs ApiKeyManager against the local TestServer, whose start() is called once for the class to
 * point the base-URL property at it. The first test gives the package a signing certificate,
 * fetches a key and checks it matches the server's api_key.txt. It also checks the key reaches
 * ServerConfig and LokiConfig, that it is not stored in plain text, and that a later read comes
 * from local storage. The second test runs without a certificate and expects refreshApiKey to fail
 * with ApiKeyException, leaving ServerConfig.API_KEY empty.
 */
package com.belletec.zhujienote.server

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.config.ServerConfig
import com.belletec.zhujienote.logger.LokiConfig
import com.belletec.zhujienote.security.ApiKeyException
import com.belletec.zhujienote.security.ApiKeyManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiKeyTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestServer.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A device's package has a signing certificate; Robolectric's has none until given one. */
    private fun giveSigningCertificate() {
        // Sets the signatures array in Robolectric's mutable package info for this app.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature(ByteArray(64) { it.toByte() }))
    }

    @Test
    fun apiKeyRoundTrip() {
        giveSigningCertificate()
        val key = runBlocking { ApiKeyManager.refreshApiKey(app) }

        // The key is compared with the server file's text after trimming whitespace.
        assertEquals(TestServer.file("api_key.txt").readText().trim(), key)
        assertEquals(key, ServerConfig.API_KEY)
        assertEquals(key, LokiConfig.API_KEY)
        assertTrue(ApiKeyManager.hasApiKey(app))
        // stored encrypted, never in plain text
        val stored = app.getSharedPreferences("secure_api_key_store", Context.MODE_PRIVATE).all.values.joinToString()
        assertFalse(stored.contains(key))
        // a second read comes from the store, not the server
        TestServer.file("api_key.txt").writeText("changed-on-server")
        // The server file now holds other text, so getting the same key shows the value came from
        // the local store.
        assertEquals(key, runBlocking { ApiKeyManager.getApiKey(app) })
        // The file is deleted so the changed text stays out of later tests.
        TestServer.file("api_key.txt").delete()
    }

    @Test
    fun noSigningCertificateFailsBeforeAnyRequest() {
        // Clears anything stored, so the failure cannot be served from an earlier key.
        ApiKeyManager.clearAll(app)
        try {
            runBlocking { ApiKeyManager.refreshApiKey(app) }
            fail("expected ApiKeyException")
        } catch (e: ApiKeyException) {
            // The exception message is the fixed Chinese text for a missing APK signature hash.
            assertEquals("无法获取 APK 签名哈希", e.message)
        }
        assertEquals("", ServerConfig.API_KEY)
    }
}
