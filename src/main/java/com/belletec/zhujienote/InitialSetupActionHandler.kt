/*
 * Two-argument callback that starts a login from the initial setup screen. It sets the shared
 * loading state to true at once and then launches the chosen login on the given scope. The same
 * loading and result states go to the fragment method so it can report back. Mode 0 selects
 * email-code login, and any other mode value selects password login.
 */
package com.belletec.zhujienote

import kotlinx.coroutines.launch
import unnamed.LoginStateStore
import androidx.compose.runtime.MutableState

class InitialSetupActionHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val fragment: InitialSetupFragment,
    private val loginStateManager: LoginStateStore,
    private val resultState: MutableState<Boolean?>,
    private val mode: Int
) : Function2<String, String, Unit> {
    override fun invoke(input: String, secret: String) {
        when (mode) {
            0 -> {
                // Set before launching, so the loading state is true even before the coroutine
                // starts.
                loadingState.value = true
                scope.launch {
                    fragment.handleEmailCodeLogin(
                        input,
                        secret,
                        loginStateManager,
                        loadingState,
                        resultState
                    )
                }
            }
            else -> {
                loadingState.value = true
                scope.launch {
                    fragment.handlePasswordLogin(
                        input,
                        secret,
                        loginStateManager,
                        loadingState,
                        resultState
                    )
                }
            }
        }
    }
}
