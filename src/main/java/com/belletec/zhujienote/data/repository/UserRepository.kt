/*
 * Declares suspend operations for the user profile: fetching the current user, inserting, updating
 * profile fields with or without a server id, matching by server id, counting and clearing.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.User

interface UserRepository {
    suspend fun getCurrentUser(): User?
    suspend fun upsert(user: User): Long
    suspend fun updateUser(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?
    )
    /**
     * Takes the same fields as updateUser plus serverId, which is nullable here but not in
     * updateServerId.
     */
    suspend fun updateUserWithServerId(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?,
        serverId: String?
    )
    suspend fun getUserByServerId(serverId: String): User?
    suspend fun updateServerId(id: Long, serverId: String)
    suspend fun getUserCount(): Int
    suspend fun deleteAllUsers()
}
