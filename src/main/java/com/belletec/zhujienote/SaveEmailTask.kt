/*
 * Writes a new email for an existing user row to the local database, copying every other field
 * from the given User so that only the email changes.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.User

/**
 * 保存邮箱到数据库任务
 * 职责：将新邮箱保存到本地数据库，保持其他字段不变
 */
internal class SaveEmailTask(
    private val fragment: CreateUserFragment,
    private val user: User,
    private val newEmail: String
) {
    suspend fun run() {
        // requireContext throws if the fragment is detached, so run must be called while it is
        // attached.
        val database = AppDatabase.getDatabase(fragment.requireContext())
        // A null phone or wechatId is stored as an empty string.
        database.userDao().updateUser(
            id = user.id,
            firmName = user.firmName,
            userName = user.userName,
            email = newEmail,
            phone = user.phone ?: "",
            wechatId = user.wechatId ?: "",
            avatarPath = user.avatarPath,
            wechatQrCodePath = user.wechatQrCodePath
        )
    }
}
