/*
 * Keeps one RSA key pair in process memory and creates it on first use. getPublicKeyPem sends the
 * public half out as PEM, and decrypt applies the private half to the server's reply, so both must
 * run against the same pair. deleteKeyPair discards the pair, and the next call creates a new one.
 */
package com.belletec.zhujienote.security

import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/**
 * RSA 密钥对管理
 * 密钥对只保存在进程内存中：它只用于取回 API Key，解密后的 API Key 由 SecureApiKeyStore 加密保存。
 */
object KeyPairManager {
    private const val KEY_SIZE = 2048
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    @Volatile
    private var keyPair: KeyPair? = null

    /**
     * Synchronized, so concurrent first calls produce a single pair instead of each thread
     * generating its own.
     */
    @Synchronized
    fun getOrCreateKeyPair(): KeyPair {
        return keyPair ?: KeyPairGenerator.getInstance("RSA")
            .apply { initialize(KEY_SIZE) }
            .generateKeyPair()
            .also { keyPair = it }
    }

    @Synchronized
    fun deleteKeyPair() {
        keyPair = null
    }

    /**
     * X.509 格式的公钥（PEM）
     */
    fun getPublicKeyPem(): String {
        val encoded = Base64.encodeToString(getOrCreateKeyPair().public.encoded, Base64.NO_WRAP)
        // The unwrapped Base64 is split into 64-character lines. A 2048-bit key's 294-byte
        // encoding gives 392 characters, which makes six full lines and one line of 8.
        return "-----BEGIN PUBLIC KEY-----\n" + encoded.chunked(64).joinToString("\n") + "\n-----END PUBLIC KEY-----"
    }

    /**
     * 用私钥解密服务器返回的 Base64 密文
     */
    fun decrypt(encryptedBase64: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // If the pair was deleted or recreated after the public key was sent, this private key no
        // longer matches and doFinal throws.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKeyPair().private)
        return String(cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT)), Charsets.UTF_8)
    }

    fun getKeyInfo(): String {
        val pair = keyPair
        return buildString {
            appendLine("=== RSA 密钥对 ===")
            appendLine("已生成: ${pair != null}")
            if (pair != null) appendLine("算法: ${pair.public.algorithm} $KEY_SIZE")
        }
    }
}
