/*
 * A callable object that, when invoked, raises the loading flag and then launches
 * changeEmailSuspend in the given scope, passing on the user id, the email and code states, the
 * success callback and the error state.
 */
package com.belletec.zhujienote.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeEmailDialogContentAction(
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val userId: String,
    val newEmailState: MutableState<String>,
    val codeState: MutableState<String>,
    val context: Context,
    val onSuccess: (String) -> Unit,
    val errorState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // This is set on the caller's thread before the coroutine starts, so the UI shows loading
        // at once.
        loadingState.value = true
        scope.launch {
            changeEmailSuspend(
                userId = userId,
                newEmailState = newEmailState,
                codeState = codeState,
                context = context,
                onSuccess = onSuccess,
                loadingState = loadingState,
                errorState = errorState
            )
        }
    }
}
