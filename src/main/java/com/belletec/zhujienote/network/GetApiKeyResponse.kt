package com.belletec.zhujienote.network

/**
 * POST auth/key 的响应：成功时 data.encryptedApiKey 为用公钥加密（Base64）的 API Key
 */
data class GetApiKeyResponse(
    val success: Boolean,
    val data: Data? = null,
    val error: Error? = null
) {
    data class Data(val encryptedApiKey: String?)

    data class Error(val code: String?, val message: String?)
}
