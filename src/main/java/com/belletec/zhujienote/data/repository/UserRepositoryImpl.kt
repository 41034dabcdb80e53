/*
 * Implements the user repository by passing each call to a UserDao obtained through a Dagger Lazy,
 * with the same arguments in the same order and results returned unchanged.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.User
import com.belletec.zhujienote.data.UserDao
import dagger.Lazy
import javax.inject.Inject

/**
 * The DAO is not resolved until the first method call, and Lazy returns the same instance
 * afterwards.
 */
class UserRepositoryImpl @Inject constructor(
    private val userDao: Lazy<UserDao>
) : UserRepository {
    /**
     * Takes no id, so which row counts as the current user is decided by the DAO's getUser query.
     */
    override suspend fun getCurrentUser(): User? {
        return userDao.get().getUser()
    }
    
    override suspend fun upsert(user: User): Long {
        return userDao.get().insertUser(user)
    }
    
    override suspend fun updateUser(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?
    ) {
        userDao.get().updateUser(id, firmName, userName, email, phone, wechatId, avatarPath, wechatQrCodePath)
    }
    
    override suspend fun updateUserWithServerId(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?,
        serverId: String?
    ) {
        // Arguments are passed by position in declaration order. If the DAO's String parameters
        // were reordered, this call would still compile but would swap fields.
        userDao.get().updateUserWithServerId(id, firmName, userName, email, phone, wechatId, avatarPath, wechatQrCodePath, serverId)
    }
    
    override suspend fun getUserByServerId(serverId: String): User? {
        return userDao.get().getUserByServerId(serverId)
    }
    
    override suspend fun updateServerId(id: Long, serverId: String) {
        userDao.get().updateServerId(id, serverId)
    }
    
    override suspend fun getUserCount(): Int {
        return userDao.get().getUserCount()
    }
    
    override suspend fun deleteAllUsers() {
        userDao.get().deleteAllUsers()
    }
}
