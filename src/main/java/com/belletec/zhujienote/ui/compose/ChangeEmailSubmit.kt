/*
 * Submits the new email and verification code for userId through AuthApiService.changeEmail. On
 * success it shows a short toast and reports the submitted address to onSuccess. On failure it
 * clears the loading flag and stores a prefixed error text.
 */
package com.belletec.zhujienote.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.belletec.zhujienote.service.AuthApiService
import unnamed.ChangeEmailRequest

/**
 * 提交邮箱修改
 */
internal suspend fun changeEmailSuspend(
    userId: String,
    newEmailState: MutableState<String>,
    codeState: MutableState<String>,
    context: Context,
    onSuccess: (String) -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    // The request is built from the state values as they are at call time.
    AuthApiService.changeEmail(
        ChangeEmailRequest(
            userId = userId,
            newEmail = newEmailState.value,
            verifyCode = codeState.value
        )
    )
        .onSuccess {
            // loadingState is reset only on failure; on success the new address goes to
            // onSuccess.
            Toast.makeText(context, "邮箱修改成功", Toast.LENGTH_SHORT).show()
            onSuccess(newEmailState.value)
        }
        .onFailure { error ->
            loadingState.value = false
            errorState.value = "邮箱修改失败: ${error.message}"
        }
}
