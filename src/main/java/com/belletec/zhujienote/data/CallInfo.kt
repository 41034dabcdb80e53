package com.belletec.zhujienote.data

import kotlin.math.ceil

/**
 * 一次通话的信息（时间均为毫秒）
 */
data class CallInfo(
    val phoneNumber: String,
    val startTime: Long,
    val endTime: Long,
    val duration: Long
) {
    /** 通话时长（分钟），不足一分钟按一分钟计，向上取整 */
    val durationInMinutesRoundedUp: Double
        get() = ceil(duration / 60000.0)
}
