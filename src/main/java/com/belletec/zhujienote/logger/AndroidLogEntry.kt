package com.belletec.zhujienote.logger

/**
 * 一条待上传的日志，FileLogCache 以 JSON 形式缓存
 */
data class AndroidLogEntry(
    val level: String,
    val message: String,
    val timestamp: String,
    val tags: Map<String, String>? = null,
    val context: Map<String, Any?>? = null
) {
    // Gson 读取缓存文件时可能留下 null，这些条目不可上传
    @Suppress("SENSELESS_COMPARISON")
    fun isValid(): Boolean = level != null && message != null && !timestamp.isNullOrEmpty()
}
