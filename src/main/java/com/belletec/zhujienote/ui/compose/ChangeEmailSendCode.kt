/*
 * Requests a change_email verification code for the current email and, on success, runs a
 * once-per-second countdown in scope that ends by clearing sendCodeSuccess; on failure it stores
 * an error message. Both outcomes clear sendCodeLoading, which this function never sets to true.
 */
package com.belletec.zhujienote.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.belletec.zhujienote.service.AuthApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 发送验证码并启动倒计时
 */
internal suspend fun sendChangeEmailCodeAndStartCountdown(
    sendCodeErrorMessage: MutableState<String?>,
    sendCodeLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    email: MutableState<String>,
    remainingSeconds: MutableIntState,
    sendCodeSuccess: MutableState<Boolean>,
    countDownJob: MutableState<Job?>
) {
    AuthApiService.sendEmailCode(email.value, "change_email")
        .onSuccess { seconds ->
            sendCodeLoading.value = false
            sendCodeSuccess.value = true
            remainingSeconds.intValue = seconds
            
            // 取消之前的倒计时任务
            countDownJob.value?.cancel()
            // 启动新的倒计时任务
            countDownJob.value = scope.launch {
                // Example: seconds = 60 gives 60 one-second steps, about a minute, before
                // sendCodeSuccess turns false; zero or less ends the loop at once.
                while (remainingSeconds.intValue > 0) {
                    delay(1000)
                    remainingSeconds.intValue -= 1
                }
                // 倒计时结束
                sendCodeSuccess.value = false
            }
        }
        .onFailure { error ->
            sendCodeLoading.value = false
            // Falls back to a fixed message when the error carries none.
            val errorMsg = error.message ?: "验证码发送失败，请重试"
            sendCodeErrorMessage.value = errorMsg
        }
}
