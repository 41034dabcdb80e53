package com.belletec.zhujienote.data

/**
 * GET apps/{appId}/updates/check 的响应
 */
data class UpdateResponse(
    val hasUpdate: Boolean,
    val forceUpdate: Boolean = false,
    val latestVersion: AppVersion? = null,
    val message: String? = null
)
