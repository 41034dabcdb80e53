/*
 * Requests a registration email code from AuthApiService and passes the result to
 * handleEmailCodeResult on the main thread.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.service.AuthApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateUserFragment.sendEmailCode(email: String) {
    val result = AuthApiService.sendEmailCode(email, "register")
    withContext(Dispatchers.Main) {
        handleEmailCodeResult(result)
    }
}
