/*
 * Three-argument callback that forwards the email, code and new password to the fragment's
 * handleCredentialSubmit in a coroutine on the given scope. It also passes the two string states
 * it was built with, and unlike the other setup handlers it sets no loading flag first.
 */
package com.belletec.zhujienote

import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class InitialSetupTripleHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val fragment: InitialSetupFragment,
    private val firstState: MutableState<String>,
    private val errorState: MutableState<String>
) : Function3<String, String, String, Unit> {
    override fun invoke(email: String, code: String, newPassword: String) {
        scope.launch {
            fragment.handleCredentialSubmit(
                email,
                code,
                newPassword,
                firstState,
                errorState
            )
        }
    }
}
