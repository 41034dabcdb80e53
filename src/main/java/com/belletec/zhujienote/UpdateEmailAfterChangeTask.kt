/*
 * Moves the email save onto the IO dispatcher so the database write stays off the caller's thread.
 * run suspends until the write finishes.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 邮箱变更成功后更新邮箱任务
 * 职责：在IO线程中更新邮箱
 */
internal class UpdateEmailAfterChangeTask(
    private val fragment: CreateUserFragment,
    private val user: User,
    private val newEmail: String
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // 更新本地数据库
            SaveEmailTask(fragment, user, newEmail).run()
        }
    }
}
