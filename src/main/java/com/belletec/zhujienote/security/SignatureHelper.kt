/*
 * Hashes the first signing certificate from the package info with SHA-256 and renders it as
 * uppercase hex. It returns an empty string when there is no signature or the lookup throws.
 */
package com.belletec.zhujienote.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.security.MessageDigest

/**
 * APK 签名证书的 SHA-256 哈希（大写十六进制），服务器据此校验客户端
 */
object SignatureHelper {
    @Suppress("DEPRECATION")
    fun getSignatureHash(context: Context): String {
        return try {
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures
            val certificate = signatures?.firstOrNull() ?: return ""
            // Each byte becomes two hex digits, so the 32-byte digest gives 64 characters.
            MessageDigest.getInstance("SHA-256").digest(certificate.toByteArray())
                .joinToString("") { "%02X".format(it) }
        } catch (e: Exception) {
            Log.e("SignatureHelper", "获取签名哈希失败", e)
            ""
        }
    }
}
