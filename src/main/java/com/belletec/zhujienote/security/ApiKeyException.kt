package com.belletec.zhujienote.security

/**
 * 获取 API Key 失败；code 为服务器返回的错误码
 */
class ApiKeyException(
    message: String,
    val code: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
