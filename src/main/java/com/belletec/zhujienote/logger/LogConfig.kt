package com.belletec.zhujienote.logger

/**
 * LokiLogger 配置
 */
data class LogConfig(
    val baseUrl: String,
    val appId: String,
    val appVersion: String,
    val appCode: Int,
    val enabled: Boolean,
    val minLogLevel: LogLevel,
    val batchSize: Int = 50,
    val uploadInterval: Long = 30000L,
    val maxCacheSize: Int = 1000,
    val wifiOnly: Boolean = false,
    val maxRetries: Int = 3,
    val retryDelay: Long = 5000L,
    val enableCompression: Boolean = true,
    val apiKey: String = ""
)
