package com.belletec.zhujienote

import kotlinx.coroutines.launch
import unnamed.z83

class InitialSetupSubmitHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val fragment: InitialSetupFragment,
    private val savingState: z83<Boolean>,
    private val errorState: z83<String?>,
    private val emailState: z83<String>,
    private val pinState: z83<String>,
    private val nameState: z83<String>
) : Function1<String, Unit> {
    override fun invoke(password: String) {
        // Marks saving and clears any previous error before the coroutine starts, so a stale error
        // never shows during a new submit.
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
