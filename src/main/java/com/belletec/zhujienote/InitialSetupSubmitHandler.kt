/*
 * Submit callback for the initial setup form: it sets the saving flag and clears any earlier
 * error. It then launches submitInitialSetup with the password and the email, PIN and name states.
 * The scope itself is passed on as well, so the fragment method can start further work in the same
 * scope.
 */
package com.belletec.zhujienote

import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class InitialSetupSubmitHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val fragment: InitialSetupFragment,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val pinState: MutableState<String>,
    private val nameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(password: String) {
        savingState.value = true
        errorState.value = null
        scope.launch {
            fragment.submitInitialSetup(
                password,
                savingState,
                scope,
                emailState,
                pinState,
                nameState,
                errorState
            )
        }
    }
}
