package com.belletec.zhujienote

import kotlinx.coroutines.launch
import unnamed.z83

class InitialSetupTripleHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val fragment: InitialSetupFragment,
    private val firstState: z83<String>,
    private val errorState: z83<String>
) : Function3<String, String, String, Unit> {
    /**
     * Forwards all three strings and both state holders to the fragment inside the scope; no state
     * is changed beforehand.
     */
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
