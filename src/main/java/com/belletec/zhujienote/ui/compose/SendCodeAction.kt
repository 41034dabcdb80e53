/*
 * Provides a click handler that requests an email verification code and then runs a resend
 * countdown. The kind value picks the request: 1 sends a reset-password code, and any other value
 * sends a change-email code. Each branch sets the loading flag, then launches a coroutine in the
 * given scope that calls the matching send function. In the reset-password path shown here, a
 * successful send stores the returned seconds and starts a countdown job that decrements
 * remainingSeconds each second. When the countdown ends, it clears sendCodeSuccess. The shared
 * countDownJob state holds the running countdown, and a new successful send cancels the old one.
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
 * It implements () -> Unit, so an instance can be passed directly wherever a no-argument click
 * lambda is expected.
 */
class SendCodeAction(
    private val kind: Int,
    val scope: CoroutineScope,
    val sendCodeLoading: MutableState<Boolean>,
    val sendCodeErrorMessage: MutableState<String?>,
    val email: MutableState<String>,
    val sendCodeSuccess: MutableState<Boolean>,
    val remainingSeconds: MutableIntState,
    val countDownJob: MutableState<Job?>
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            // Only this branch clears the previous error message before sending.
            1 -> {
                sendCodeLoading.value = true
                sendCodeErrorMessage.value = null
                scope.launch {
                    // The email's current text is read when the coroutine runs and passed as a
                    // plain String.
                    sendResetPasswordCodeAndStartCountdown(
                sendCodeErrorMessage = sendCodeErrorMessage,
                sendCodeLoading = sendCodeLoading,
                scope = scope,
                email = email.value,
                remainingSeconds = remainingSeconds,
                sendCodeSuccess = sendCodeSuccess,
                countDownJob = countDownJob
            )
                }
            }
            else -> {
                sendCodeLoading.value = true
                scope.launch {
                    // This branch passes the email state itself rather than a snapshot of its
                    // text.
                    sendChangeEmailCodeAndStartCountdown(
                sendCodeErrorMessage = sendCodeErrorMessage,
                sendCodeLoading = sendCodeLoading,
                scope = scope,
                email = email,
                remainingSeconds = remainingSeconds,
                sendCodeSuccess = sendCodeSuccess,
                countDownJob = countDownJob
            )
                }
            }
        }
    }

}

private suspend fun sendResetPasswordCodeAndStartCountdown(
    sendCodeErrorMessage: MutableState<String?>,
    sendCodeLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    email: String,
    remainingSeconds: MutableIntState,
    sendCodeSuccess: MutableState<Boolean>,
    countDownJob: MutableState<Job?>
) {
    // The success value of the Result is used as the countdown length in seconds.
    val result = AuthApiService.sendResetPasswordCode(email)
    // Loading is cleared before the outcome is checked, so it resets on both success and failure.
    sendCodeLoading.value = false
    result.fold(
        onSuccess = { seconds ->
            sendCodeSuccess.value = true
            remainingSeconds.intValue = seconds
            countDownJob.value?.cancel()
            // Tick down once per second; sending is allowed again when it reaches zero
            countDownJob.value = scope.launch {
                // Example: a result of 60 gives 60 one-second ticks down to 0. A result of 0 or
                // less skips the loop and clears the success flag at once.
                while (remainingSeconds.intValue > 0) {
                    delay(1000)
                    remainingSeconds.intValue--
                }
                // Only reached if the job is not cancelled by a newer send first.
                sendCodeSuccess.value = false
            }
        },
        onFailure = { e ->
            sendCodeErrorMessage.value = e.message ?: "验证码发送失败，请重试"
        }
    )
}
