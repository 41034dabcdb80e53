/*
 * Declares the Room queries for the users table: reading one user, looking a user up by server_id,
 * inserting with replace, updating profile fields with or without server_id, and counting or
 * clearing all rows.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {
    /**
     * LIMIT 1 has no ORDER BY, so with several rows SQLite picks which one returns; null on an
     * empty table.
     */
    @Query("SELECT * FROM users LIMIT 1")
    suspend fun getUser(): User?

    @Query("SELECT * FROM users WHERE server_id = :serverId LIMIT 1")
    suspend fun getUserByServerId(serverId: String): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User): Long

    /**
     * Leaves server_id, phone_verified and passwordHash untouched; an id with no row changes
     * nothing.
     */
    @Query("UPDATE users SET firmName = :firmName, userName = :userName, email = :email, phone = :phone, wechatId = :wechatId, avatarPath = :avatarPath, wechatQrCodePath = :wechatQrCodePath WHERE id = :id")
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

    @Query("SELECT COUNT(*) FROM users")
    suspend fun getUserCount(): Int

    @Query("DELETE FROM users")
    suspend fun deleteAllUsers()

    /**
     * Writes only server_id for the row with this id.
     */
    @Query("UPDATE users SET server_id = :serverId WHERE id = :id")
    suspend fun updateServerId(id: Long, serverId: String)

    /**
     * Like updateUser, but also writes server_id, and a null value clears it.
     */
    @Query("UPDATE users SET firmName = :firmName, userName = :userName, email = :email, phone = :phone, wechatId = :wechatId, avatarPath = :avatarPath, wechatQrCodePath = :wechatQrCodePath, server_id = :serverId WHERE id = :id")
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
}
