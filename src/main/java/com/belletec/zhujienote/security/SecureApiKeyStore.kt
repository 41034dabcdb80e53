/*
 * Encrypts the API key with a Tink AEAD and stores the Base64 ciphertext in a private
 * SharedPreferences file, the same file that holds the Tink keyset. saveApiKey and getApiKey both
 * pass the package name as associated data, so a ciphertext decrypts only under the same package
 * name. Reading returns an empty string for a missing or undecryptable value, and hasApiKey relies
 * on that.
 */
package com.belletec.zhujienote.security

import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * API Key 的加密存储：AES-GCM（Tink）加密后存入 SharedPreferences，
 * Tink 密钥集由 Android Keystore 主密钥保护（设备不支持时 Tink 以明文保存密钥集）。
 */
object SecureApiKeyStore {
    private const val TAG = "SecureApiKeyStore"
    private const val PREFS_NAME = "secure_api_key_store"
    private const val KEY_API_KEY = "encrypted_api_key"
    private const val KEYSET_NAME = "api_key_keyset"
    private const val MASTER_KEY_URI = "android-keystore://zhujienote_api_key_master"

    @Volatile
    private var aead: Aead? = null

    /**
     * The cached result means the keyset is loaded or created once per process;
     * AeadConfig.register must run before the keyset handle can produce an Aead.
     */
    @Synchronized
    private fun getAead(context: Context): Aead {
        aead?.let { return it }
        AeadConfig.register()
        return AndroidKeysetManager.Builder()
            .withSharedPref(context.applicationContext, KEYSET_NAME, PREFS_NAME)
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URI)
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
            .also { aead = it }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 已保存的 API Key，没有或无法解密时为空字符串
     */
    fun getApiKey(context: Context): String {
        // With no stored value, returns empty without initializing Tink.
        val stored = prefs(context).getString(KEY_API_KEY, null) ?: return ""
        return try {
            val plain = getAead(context).decrypt(Base64.decode(stored, Base64.NO_WRAP), context.packageName.toByteArray())
            String(plain, Charsets.UTF_8)
        } catch (e: Exception) {
            Log.w(TAG, "读取 API Key 失败: ${e.message}")
            ""
        }
    }

    fun saveApiKey(context: Context, apiKey: String) {
        // Unlike getApiKey, this method doesn't catch keyset or encryption failures; they reach
        // the caller.
        val encrypted = getAead(context).encrypt(apiKey.toByteArray(Charsets.UTF_8), context.packageName.toByteArray())
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putString(KEY_API_KEY, Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply()
    }

    fun clearApiKey(context: Context) {
        // Removes only the ciphertext; the keyset stays, so a later save encrypts with the same
        // key.
        prefs(context).edit().remove(KEY_API_KEY).apply()
    }

    fun hasApiKey(context: Context): Boolean = getApiKey(context).isNotEmpty()

    fun getStoreInfo(context: Context): String {
        return buildString {
            appendLine("=== API Key 存储 ===")
            appendLine("已保存: ${hasApiKey(context)}")
        }
    }
}
