package com.belletec.zhujienote.data

/**
 * 服务器上的应用版本（更新检查结果）
 */
data class AppVersion(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val fileSize: Long? = null,
    val changelog: String? = null
)
