/*
 * Models the splash ad settings sent by the server and the responses to ad reports.
 * AdConfigApiResponse leaves every field nullable.
 */
package com.belletec.zhujienote.data

/**
 * 开屏广告配置（由 AdConfigResponse / AdConfigApiResponse 经 toAdConfig 得到）
 */
data class AdConfig(
    val enabled: Boolean,
    val adRate: Float,
    val durationSeconds: Int,
    val group: String?,
    val reason: String?,
    val position: String
)

/**
 * Defaults to enabled true and position splash_main, and leaves the other fields null.
 */
data class AdConfigResponse(
    val enabled: Boolean = true,
    val adRate: Float? = null,
    val durationSeconds: Int? = null,
    val group: String? = null,
    val reason: String? = null,
    val position: String = "splash_main"
)

/**
 * GET app/ad-config 的响应；error 非空时不展示广告
 */
data class AdConfigApiResponse(
    val error: String? = null,
    val enabled: Boolean? = null,
    val adRate: Float? = null,
    val durationSeconds: Int? = null,
    val group: String? = null,
    val reason: String? = null,
    val position: String? = null
)

/**
 * GET app/ads、广告展示/点击上报的响应
 */
data class AdResponse(
    val success: Boolean = false,
    val message: String? = null
)
