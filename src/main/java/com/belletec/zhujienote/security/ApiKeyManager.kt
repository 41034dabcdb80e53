/*
 * Supplies the app's API key, serving a stored copy when one exists and otherwise fetching it from
 * the server. To fetch, it sends the RSA public key PEM from KeyPairManager, along with the APK
 * signature hash and package name, through a lazily built Retrofit AuthService. It then decrypts
 * the returned ciphertext with the private key and saves the plaintext through SecureApiKeyStore.
 * A mutex serializes fetches, and init clears stored keys and the key pair whenever the saved
 * format version differs from KEY_VERSION.
 */
package com.belletec.zhujienote.security

import com.belletec.zhujienote.config.ServerConfig
import android.content.Context
import android.util.Log
import com.belletec.zhujienote.network.AuthService
import com.belletec.zhujienote.network.GetApiKeyRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API 密钥管理器
 * 
 * 统一管理 RSA 密钥对和 API Key 的获取、解密、存储。
 * 
 * 流程：
 * 1. 首次启动时生成 RSA 密钥对
 * 2. 向服务器请求加密的 API Key（携带公钥）
 * 3. 用私钥解密 API Key
 * 4. 通过 SecureApiKeyStore 存储 API Key
 */
object ApiKeyManager {
    
    private const val TAG = "ApiKeyManager"
    /**
     * Applied separately to the connect, read and write timeouts of the OkHttp client.
     */
    private const val TIMEOUT_SECONDS = 30L
    
    // API Key 密钥格式版本号
    // 每次修改密钥格式都应递增此版本号
    // 旧版本缓存的密钥将被自动清除，强制从服务端重新获取
    private const val KEY_VERSION = 2
    /**
     * Stored in the "api_key_manager" preferences file. A missing entry reads as 0, so a fresh
     * install never matches KEY_VERSION and always goes through the clearing branch once.
     */
    private const val KEY_VERSION_PREF = "api_key_version"
    
    /**
     * Built on first use by getAuthService and reset by clearAll, so the next fetch reads
     * ServerConfig's base URL again.
     */
    private var authService: AuthService? = null
    /**
     * Held for the whole of fetchApiKeyFromServer, so concurrent callers with no stored key wait
     * instead of each calling the server.
     */
    private val mutex = Mutex()
    
    /**
     * Only reported by getStatusInfo; it does not gate any fetch.
     */
    @Volatile
    private var isFetching = false
    
    /**
     * Set only after a fully successful init, so a failed init leaves it false and a later call
     * retries.
     */
    @Volatile
    private var isInitialized = false
    
    /**
     * 初始化 ApiKeyManager，检查密钥格式版本
     * 如果版本已更新，自动清除旧的缓存密钥和 RSA 密钥对
     */
    fun init(context: Context) {
        // Once init has succeeded, later calls return immediately, so the version check runs at
        // most once per process.
        if (isInitialized) return
        
        try {
            val prefs = context.getSharedPreferences("api_key_manager", Context.MODE_PRIVATE)
            val savedVersion = prefs.getInt(KEY_VERSION_PREF, 0)
            
            // Example: saved 0 against KEY_VERSION 2 deletes the key pair and the stored key, then
            // writes 2. If a deletion throws, the version is not written and the next init retries
            // the cleanup.
            if (savedVersion != KEY_VERSION) {
                // 密钥格式已变更，清除旧数据
                KeyPairManager.deleteKeyPair()
                SecureApiKeyStore.clearApiKey(context)
                prefs.edit().putInt(KEY_VERSION_PREF, KEY_VERSION).apply()
            }
            
            // 预加载 RSA 密钥对
            KeyPairManager.getOrCreateKeyPair()
            isInitialized = true
        } catch (e: Exception) {
            Log.e(TAG, "ApiKeyManager 初始化失败: ${e.message ?: e.javaClass.simpleName}", e)
        }
    }
    
    /**
     * 获取 API Key
     * 
     * 优先从本地存储获取，如果不存在则从服务器获取。
     * 
     * @param context Android Context
     * @return API Key
     * @throws ApiKeyException 如果获取失败
     */
    suspend fun getApiKey(context: Context): String = withContext(Dispatchers.IO) {
        // 1. 尝试从本地存储获取
        val apiKey = SecureApiKeyStore.getApiKey(context)
        
        // An empty string is treated as "no key", which sends the call to the server path.
        if (apiKey.isNotEmpty()) {
            return@withContext apiKey
        }
        
        // 2. 从服务器获取
        return@withContext fetchApiKeyFromServer(context)
    }
    
    /**
     * 安全获取 API Key（不抛出异常版本）
     * 
     * 如果获取失败，返回空字符串。
     * 适用于需要优雅降级的场景。
     * 
     * @return API Key 或空字符串
     */
    suspend fun getApiKeySafe(context: Context): String = try {
        // Any exception, including the wrapped ApiKeyException from a failed fetch, becomes an
        // empty string for the caller.
        getApiKey(context)
    } catch (e: Exception) {
        Log.w(TAG, "安全获取 API Key 失败（将使用空字符串）: ${e.message ?: e.javaClass.simpleName}", e)
        ""
    }
    
    /**
     * 同步获取 API Key（快速路径）
     * 
     * 仅从本地存储获取，不进行网络请求。
     * 适用于拦截器等需要同步返回的场景。
     * 
     * @return API Key 或空字符串
     */
    fun getApiKeySyncOrEmpty(context: Context): String {
        // Never touches the network or the mutex, so callers must handle an empty result
        // themselves.
        return SecureApiKeyStore.getApiKey(context)
    }
    
    /**
     * 从服务器获取加密的 API Key
     */
    private suspend fun fetchApiKeyFromServer(context: Context): String = mutex.withLock {
        // 再次检查缓存（可能其他协程已经获取了）
        val cachedKey = SecureApiKeyStore.getApiKey(context)
        // Re-checked under the lock: a caller that waited here sees the key saved by the fetch
        // that held the lock before it.
        if (cachedKey.isNotEmpty()) {
            return@withLock cachedKey
        }
        
        // Reset in the finally block whether the fetch returns or throws.
        isFetching = true
        
        try {
            // 1. 获取 RSA 公钥
            val publicKey = KeyPairManager.getPublicKeyPem()
            
            // 2. 获取 APK 签名哈希
            val signatureHash = SignatureHelper.getSignatureHash(context)
            // An empty hash aborts the request before any network call is made.
            if (signatureHash.isEmpty()) {
                throw ApiKeyException("无法获取 APK 签名哈希")
            }
            
            // 3. 获取包名
            val packageName = context.packageName
            
            // 4. 构建请求
            val request = GetApiKeyRequest(publicKey = publicKey)
            
            // 5. 调用服务器
            val response = getAuthService().getEncryptedApiKey(
                signatureHash = signatureHash,
                packageName = packageName,
                request = request
            )
            
            // 6. 处理响应
            if (!response.success) {
                // Falls back to "UNKNOWN" and a generic message when the error body is missing.
                val errorCode = response.error?.code ?: "UNKNOWN"
                val errorMessage = response.error?.message ?: "未知错误"
                Log.e(TAG, "服务器返回错误: $errorCode - $errorMessage")
                throw ApiKeyException("获取 API Key 失败: $errorMessage", code = errorCode)
            }
            
            // A null data object or a null key both end up as null here and fail the isNullOrEmpty
            // check.
            val encryptedApiKey = response.data?.encryptedApiKey
            if (encryptedApiKey.isNullOrEmpty()) {
                throw ApiKeyException("服务器返回的加密 API Key 为空")
            }
            
            // 7. 解密 API Key
            val apiKey = KeyPairManager.decrypt(encryptedApiKey)
            // An empty decryption result is treated as failure, so nothing is stored.
            if (apiKey.isEmpty()) {
                throw ApiKeyException("解密 API Key 失败")
            }
            
            // 8. 存储加密后的 API Key
            SecureApiKeyStore.saveApiKey(context, apiKey)
            
            // Returns the plaintext; only SecureApiKeyStore keeps the persisted copy.
            return@withLock apiKey
            
        } catch (e: ApiKeyException) {
            // Already carries its message and code, so it is rethrown unwrapped.
            throw e
        } catch (e: Exception) {
            val errorMsg = e.message ?: e.javaClass.simpleName
            Log.e(TAG, "获取 API Key 失败: $errorMsg", e)
            // Network, parsing and crypto errors are wrapped with the original as cause.
            throw ApiKeyException("获取 API Key 失败: $errorMsg", cause = e)
        } finally {
            isFetching = false
        }
    }
    
    /**
     * 获取 AuthService 实例
     */
    private fun getAuthService(): AuthService {
        // Built on first use. Retrofit needs a base URL ending in "/".
        if (authService == null) {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
            
            val apiBaseUrl = ServerConfig.getApiBaseUrl()
            // Example: "base" and "base/" both become "base/api/v1/".
            val baseUrl = if (apiBaseUrl.endsWith("/")) {
                "${apiBaseUrl}api/v1/"
            } else {
                "${apiBaseUrl}/api/v1/"
            }
            
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            
            authService = retrofit.create(AuthService::class.java)
        }
        return authService!!
    }
    
    /**
     * 清除所有数据
     * 
     * 包括 API Key 和 RSA 密钥对。
     * 谨慎使用！
     */
    fun clearAll(context: Context) {
        // Leaves isInitialized and the saved version untouched, so init does not clear again
        // afterwards.
        SecureApiKeyStore.clearApiKey(context)
        KeyPairManager.deleteKeyPair()
        authService = null
    }
    
    /**
     * 检查本地是否已有 API Key
     */
    fun hasApiKey(context: Context): Boolean {
        return SecureApiKeyStore.hasApiKey(context)
    }
    
    /**
     * 刷新 API Key
     * 
     * 强制从服务器重新获取 API Key。
     * 
     * @param context Android Context
     * @return 新的 API Key
     */
    suspend fun refreshApiKey(context: Context): String = withContext(Dispatchers.IO) {
        // 清除本地缓存的 API Key
        SecureApiKeyStore.clearApiKey(context)
        
        // 从服务器重新获取
        return@withContext fetchApiKeyFromServer(context)
    }
    
    /**
     * 获取状态信息（用于诊断面板）
     */
    fun getStatusInfo(context: Context): String {
        // Plain text for a diagnostics panel that combines this object's flags with the store and
        // key-pair summaries.
        return buildString {
            appendLine("=== ApiKeyManager 状态 ===")
            appendLine("已初始化: $isInitialized")
            appendLine("正在获取: $isFetching")
            appendLine()
            appendLine(SecureApiKeyStore.getStoreInfo(context))
            append(KeyPairManager.getKeyInfo())
        }
    }
}
