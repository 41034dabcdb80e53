package com.belletec.zhujienote.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户信息（users 表，每个数据库文件一个用户）
 */
@Entity(tableName = "users")
data class User(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "server_id", defaultValue = "") val serverId: String? = "",
    val firmName: String = "",
    val userName: String = "",
    val email: String = "",
    val phone: String = "",
    val wechatId: String = "",
    val avatarPath: String? = null,
    val wechatQrCodePath: String? = null,
    @ColumnInfo(name = "phone_verified", defaultValue = "0") val phoneVerified: Boolean = false,
    val passwordHash: String? = null
)
