package com.belletec.zhujienote.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.belletec.zhujienote.service.AuthApiService
import unnamed.ChangeEmailRequest

/**
 * 提交邮箱修改
 */
private suspend fun submitEmailChange(
    userId: String,
    newEmail: MutableState<String>,
    verifyCode: MutableState<String>,
    context: Context,
    onConfirm: (String) -> Unit,
    changeLoading: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    AuthApiService.changeEmail(
        ChangeEmailRequest(
            userId = userId,
            newEmail = newEmail.value,
            verifyCode = verifyCode.value
        )
    )
        .onSuccess {
            // changeLoading is reset only on failure; on success the new address goes to
            // onConfirm.
            Toast.makeText(context, "邮箱修改成功", Toast.LENGTH_SHORT).show()
            onConfirm(newEmail.value)
        }
        .onFailure { error ->
            changeLoading.value = false
            // A null error message is interpolated as the text "null".
            errorMessage.value = "邮箱修改失败: ${error.message}"
        }
}
