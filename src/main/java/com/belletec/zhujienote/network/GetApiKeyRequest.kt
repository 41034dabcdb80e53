package com.belletec.zhujienote.network

/**
 * POST auth/key 的请求体：客户端 RSA 公钥（PEM）
 */
data class GetApiKeyRequest(
    val publicKey: String
)
