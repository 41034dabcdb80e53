package com.belletec.zhujienote.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 认证服务接口
 * 用于获取加密的API Key
 */
interface AuthService {
    
    /**
     * 获取加密的API Key
     * 需要应用签名和包名校验
     */
    @POST("auth/key")
    suspend fun getEncryptedApiKey(
        @Header("X-App-Signature") signatureHash: String,
        @Header("X-Package-Name") packageName: String,
        @Body request: GetApiKeyRequest
    ): GetApiKeyResponse
}
