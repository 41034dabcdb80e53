/*
 * Keeps the application context and supplies the API base URL and API key. API_KEY returns an
 * empty string until init has run. init also starts a background fetch of the key on an IO
 * coroutine that no lifecycle cancels.
 */
package com.belletec.zhujienote.config

import android.content.Context
import com.belletec.zhujienote.security.ApiKeyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 服务器配置
 * API 基础地址的唯一来源：读取系统属性 [API_BASE_URL_PROPERTY]，未设置时使用默认地址。
 * 本地运行和测试把该属性指向 127.0.0.1 上的本地服务器（stubs/server/LocalServer）。
 * API Key 由 ApiKeyManager 获取并加密保存。
 */
object ServerConfig {
    const val API_BASE_URL_PROPERTY = "zhujienote.api.base.url"
    private const val DEFAULT_API_BASE_URL = "https://notes.example/"

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        ApiKeyManager.init(context)
        // 本地还没有 API Key 时在后台向服务器获取
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { ApiKeyManager.getApiKeySafe(context.applicationContext) }
    }

    /**
     * 以 "/" 结尾的 API 基础地址，调用方直接在其后拼接 "api/v1/..."
     */
    fun getApiBaseUrl(): String {
        // A blank or unset property falls back to the default. A trailing slash is added only when
        // it is absent, so "api" becomes "api/" and "api/" stays as it is.
        val url = System.getProperty(API_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_API_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    val API_KEY: String
        get() = appContext?.let { ApiKeyManager.getApiKeySyncOrEmpty(it) } ?: ""
}
