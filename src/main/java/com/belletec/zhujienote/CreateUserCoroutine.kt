/*
 * Runs the create-user flow as a suspend extension on the fragment: UI preparation on Main, server
 * registration, a syncUserToServer call on IO, saving login state, optional Loki logging, then a
 * success toast and navigation on Main. A failed registration Result returns early through
 * showRegisterFailure. Any Exception thrown along the way goes to showCreateUserError instead.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.service.AuthApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RegisterRequest

/** 执行创建用户的全流程：服务器注册 → 本地保存 → 登录态保存 → 上报日志 → UI 反馈 */
internal suspend fun CreateUserFragment.performCreateUser(
    email: String, code: String, password: String, confirmPassword: String,
    userName: String, firmName: String, phone: String
) {
    // Exceptions from any step, including getOrThrow and the IO block, land in the catch below; a
    // failure returned inside the Result does not.
    try {
        withContext(Dispatchers.Main) { prepareCreateUser() }

        // 注册到服务器
        val registerResult = AuthApiService.register(
            RegisterRequest(email, code, password, confirmPassword, userName, firmName, phone.ifEmpty { null })
        )

        // Checked before getOrThrow so a failed Result shows its own message; exceptionOrNull is
        // never null when isFailure is true.
        if (registerResult.isFailure) {
            withContext(Dispatchers.Main) { showRegisterFailure(registerResult.exceptionOrNull()!!) }
            return
        }

        val userId = registerResult.getOrThrow().userId

        // 保存到本地数据库
        withContext(Dispatchers.IO) {
            // If this throws, login state is not saved and the catch path shows the error.
            syncUserToServer(userId, firmName, userName, email, phone)
        }

        // 保存登录状态（手机号为空时使用邮箱作为账号）
        loginStateManager.saveLogin(userId, phone.ifEmpty { email }, userName, firmName)

        // 上报日志到 Loki
        if (LokiLogger.isInitialized()) {
            // hasAvatar reflects whether an avatar URI was selected; syncedToServer is reported as
            // true at this point.
            LokiLogger.getInstance().info(
                "创建用户成功（邮箱注册）",
                tags = mapOf("module" to "user", "action" to "create", "screen" to "CreateUserFragment"),
                context = mapOf("hasAvatar" to (selectedAvatarUri != null), "syncedToServer" to true)
            )
        }

        withContext(Dispatchers.Main) { showRegisterSuccess() }
    } catch (e: Exception) {
        // Guarded the same way, so the toast below still runs when the logger is not initialized.
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().error("创建用户失败", e,
                tags = mapOf("module" to "user", "action" to "create", "screen" to "CreateUserFragment"))
        }
        withContext(Dispatchers.Main) { showCreateUserError(e) }
    }
}
