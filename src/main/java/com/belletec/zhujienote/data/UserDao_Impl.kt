/*
 * Implements UserDao on a RoomDatabase: it prepares SQL on a connection, binds arguments by
 * position and maps result columns back into User objects. Reads run through performSuspending as
 * read-only and outside a transaction; writes run as non-read-only inside a transaction. Inserts
 * go through one EntityInsertAdapter, built in init and reached through the companion helper
 * insertUserInternal. Every method that prepares a statement closes it in a finally block, so a
 * failed bind or step still releases it.
 */
package com.belletec.zhujienote.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Keeps the database and a single insert adapter; the adapter is created once and reused by every
 * insertUser call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    /**
     * Database that every query and transaction runs against; init assigns it from the constructor
     * parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * Read by the companion's insertUserInternal, which is why that helper takes a UserDao_Impl
     * argument.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User>

    init {
        this.__db = __db
        // The adapter pairs the INSERT text with a bind routine that fills its placeholders from a
        // User.
        __insertAdapterOfUser = object :
            EntityInsertAdapter<User>() {
            // The eleven placeholders follow the column list. nullif(?, 0) sends an id of 0 as
            // NULL, so a User with id 0 is inserted without a chosen id, while id 5 is written as
            // 5. OR REPLACE first removes any row that clashes on a unique key.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `users` (`id`,`server_id`,`firmName`,`userName`,`email`,`phone`,`wechatId`,`avatarPath`,`wechatQrCodePath`,`phone_verified`,`passwordHash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            // Index n binds the n-th column of the list in createQuery, so reordering one side
            // without the other mixes up fields.
            protected override fun bind(statement: SQLiteStatement, entity: User) {
                // id is bound unchanged; the nullif in the SQL handles the 0 case.
                statement.bindLong(1, entity.id)
                val _tmpServerId: String? = entity.serverId
                // Each nullable field binds SQL NULL when absent and text otherwise.
                if (_tmpServerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpServerId)
                }
                // Non-null fields bind directly, with no null branch.
                statement.bindText(3, entity.firmName)
                statement.bindText(4, entity.userName)
                statement.bindText(5, entity.email)
                statement.bindText(6, entity.phone)
                statement.bindText(7, entity.wechatId)
                val _tmpAvatarPath: String? = entity.avatarPath
                if (_tmpAvatarPath == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAvatarPath)
                }
                val _tmpWechatQrCodePath: String? = entity.wechatQrCodePath
                if (_tmpWechatQrCodePath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpWechatQrCodePath)
                }
                // phoneVerified is stored as the integer 1 for true and 0 for false.
                val _tmp: Int = if (entity.phoneVerified) 1 else 0
                statement.bindLong(10, _tmp.toLong())
                val _tmpPasswordHash: String? = entity.passwordHash
                if (_tmpPasswordHash == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpPasswordHash)
                }
            }
        }
    }

    /**
     * Returns null when the table is empty; with several rows, the first one SQLite yields.
     */
    public override suspend fun getUser(): User? {
        val _sql: String = "SELECT * FROM users LIMIT 1"
        // The arguments true, false mean a read-only connection with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by name, so the column order of SELECT * doesn't matter; a
                // missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServerId: Int =
                    getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfFirmName: Int =
                    getColumnIndexOrThrow(_stmt, "firmName")
                val _columnIndexOfUserName: Int =
                    getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfWechatId: Int =
                    getColumnIndexOrThrow(_stmt, "wechatId")
                val _columnIndexOfAvatarPath: Int =
                    getColumnIndexOrThrow(_stmt, "avatarPath")
                val _columnIndexOfWechatQrCodePath: Int =
                    getColumnIndexOrThrow(_stmt, "wechatQrCodePath")
                val _columnIndexOfPhoneVerified: Int =
                    getColumnIndexOrThrow(_stmt, "phone_verified")
                val _columnIndexOfPasswordHash: Int =
                    getColumnIndexOrThrow(_stmt, "passwordHash")
                // step() returning false means there is no row, which leaves the result null.
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    // Nullable columns are checked with isNull before being read.
                    val _tmpServerId: String?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                    }
                    // Non-null columns are read with getText and no null check.
                    val _tmpFirmName: String
                    _tmpFirmName = _stmt.getText(_columnIndexOfFirmName)
                    val _tmpUserName: String
                    _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpPhone: String
                    _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    val _tmpWechatId: String
                    _tmpWechatId = _stmt.getText(_columnIndexOfWechatId)
                    val _tmpAvatarPath: String?
                    if (_stmt.isNull(_columnIndexOfAvatarPath)) {
                        _tmpAvatarPath = null
                    } else {
                        _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
                    }
                    val _tmpWechatQrCodePath: String?
                    if (_stmt.isNull(_columnIndexOfWechatQrCodePath)) {
                        _tmpWechatQrCodePath = null
                    } else {
                        _tmpWechatQrCodePath = _stmt.getText(_columnIndexOfWechatQrCodePath)
                    }
                    val _tmpPhoneVerified: Boolean
                    val _tmp: Int
                    // Any nonzero stored value reads as true: 2 gives true and 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfPhoneVerified).toInt()
                    _tmpPhoneVerified = _tmp != 0
                    val _tmpPasswordHash: String?
                    if (_stmt.isNull(_columnIndexOfPasswordHash)) {
                        _tmpPasswordHash = null
                    } else {
                        _tmpPasswordHash = _stmt.getText(_columnIndexOfPasswordHash)
                    }
                    _result =
                        User(
                            id = _tmpId, serverId =
                                _tmpServerId, firmName = _tmpFirmName, userName = _tmpUserName,
                            email = _tmpEmail, phone = _tmpPhone, wechatId = _tmpWechatId,
                            avatarPath = _tmpAvatarPath, wechatQrCodePath = _tmpWechatQrCodePath,
                            phoneVerified = _tmpPhoneVerified, passwordHash = _tmpPasswordHash,
                        )
                } else {
                    _result = null
                }
                // The block's last expression becomes the return value of performSuspending.
                _result
            } finally {
                // Runs both on success and when an exception is thrown, so the statement is always
                // released.
                _stmt.close()
            }
        }
    }

    /**
     * The comparison server_id = ? never matches rows whose server_id is NULL, so such users can't
     * be found this way.
     */
    public override suspend fun getUserByServerId(serverId: String): User? {
        val _sql: String = "SELECT * FROM users WHERE server_id = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The only parameter, bound at index 1 before the column lookups and step.
                _stmt.bindText(_argIndex, serverId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServerId: Int =
                    getColumnIndexOrThrow(_stmt, "server_id")
                val _columnIndexOfFirmName: Int =
                    getColumnIndexOrThrow(_stmt, "firmName")
                val _columnIndexOfUserName: Int =
                    getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _columnIndexOfWechatId: Int =
                    getColumnIndexOrThrow(_stmt, "wechatId")
                val _columnIndexOfAvatarPath: Int =
                    getColumnIndexOrThrow(_stmt, "avatarPath")
                val _columnIndexOfWechatQrCodePath: Int =
                    getColumnIndexOrThrow(_stmt, "wechatQrCodePath")
                val _columnIndexOfPhoneVerified: Int =
                    getColumnIndexOrThrow(_stmt, "phone_verified")
                val _columnIndexOfPasswordHash: Int =
                    getColumnIndexOrThrow(_stmt, "passwordHash")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpServerId: String?
                    if (_stmt.isNull(_columnIndexOfServerId)) {
                        _tmpServerId = null
                    } else {
                        _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                    }
                    val _tmpFirmName: String
                    _tmpFirmName = _stmt.getText(_columnIndexOfFirmName)
                    val _tmpUserName: String
                    _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpPhone: String
                    _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                    val _tmpWechatId: String
                    _tmpWechatId = _stmt.getText(_columnIndexOfWechatId)
                    val _tmpAvatarPath: String?
                    if (_stmt.isNull(_columnIndexOfAvatarPath)) {
                        _tmpAvatarPath = null
                    } else {
                        _tmpAvatarPath = _stmt.getText(_columnIndexOfAvatarPath)
                    }
                    val _tmpWechatQrCodePath: String?
                    if (_stmt.isNull(_columnIndexOfWechatQrCodePath)) {
                        _tmpWechatQrCodePath = null
                    } else {
                        _tmpWechatQrCodePath = _stmt.getText(_columnIndexOfWechatQrCodePath)
                    }
                    val _tmpPhoneVerified: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPhoneVerified).toInt()
                    _tmpPhoneVerified = _tmp != 0
                    val _tmpPasswordHash: String?
                    if (_stmt.isNull(_columnIndexOfPasswordHash)) {
                        _tmpPasswordHash = null
                    } else {
                        _tmpPasswordHash = _stmt.getText(_columnIndexOfPasswordHash)
                    }
                    // Built field by field exactly as in getUser.
                    _result =
                        User(
                            id = _tmpId, serverId =
                                _tmpServerId, firmName = _tmpFirmName, userName = _tmpUserName,
                            email = _tmpEmail, phone = _tmpPhone, wechatId = _tmpWechatId,
                            avatarPath = _tmpAvatarPath, wechatQrCodePath = _tmpWechatQrCodePath,
                            phoneVerified = _tmpPhoneVerified, passwordHash = _tmpPasswordHash,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs in a write transaction; the returned id comes from insertAndReturnId on the shared
     * adapter.
     */
    public override suspend fun insertUser(user: User): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = insertUserInternal(this, user, _connection)
        _result
    }

    public override suspend fun updateUser(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?,
    ): Unit {
        // Seven SET placeholders come before the WHERE placeholder, so id binds last, at index 8.
        val _sql: String =
            "UPDATE users SET firmName = ?, userName = ?, email = ?, phone = ?, wechatId = ?, avatarPath = ?, wechatQrCodePath = ? WHERE id = ?"
        // The arguments false, true mean a writable connection inside a transaction.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, firmName)
                _argIndex = 2
                _stmt.bindText(_argIndex, userName)
                _argIndex = 3
                _stmt.bindText(_argIndex, email)
                _argIndex = 4
                _stmt.bindText(_argIndex, phone)
                _argIndex = 5
                _stmt.bindText(_argIndex, wechatId)
                _argIndex = 6
                // A null path binds SQL NULL and clears the column.
                if (avatarPath == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, avatarPath)
                }
                _argIndex = 7
                if (wechatQrCodePath == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, wechatQrCodePath)
                }
                _argIndex = 8
                _stmt.bindLong(_argIndex, id)
                // One step executes the UPDATE; no row count comes back, so an unknown id passes
                // silently.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getUserCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM users"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) always yields one row, so the else branch returning 0 serves only as a
                // fallback.
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 holds the count, read as a Long and narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAllUsers(): Unit {
        val _sql: String = "DELETE FROM users"
        // Inside a write transaction, deletes every user row.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun updateServerId(id: Long, serverId: String): Unit {
        val _sql: String = "UPDATE users SET server_id = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // serverId binds first and id second, matching the placeholder order.
                _stmt.bindText(_argIndex, serverId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same as updateUser, plus server_id at index 8, which moves id to index 9.
     */
    public override suspend fun updateUserWithServerId(
        id: Long,
        firmName: String,
        userName: String,
        email: String,
        phone: String,
        wechatId: String,
        avatarPath: String?,
        wechatQrCodePath: String?,
        serverId: String?,
    ): Unit {
        val _sql: String =
            "UPDATE users SET firmName = ?, userName = ?, email = ?, phone = ?, wechatId = ?, avatarPath = ?, wechatQrCodePath = ?, server_id = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, firmName)
                _argIndex = 2
                _stmt.bindText(_argIndex, userName)
                _argIndex = 3
                _stmt.bindText(_argIndex, email)
                _argIndex = 4
                _stmt.bindText(_argIndex, phone)
                _argIndex = 5
                _stmt.bindText(_argIndex, wechatId)
                _argIndex = 6
                if (avatarPath == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, avatarPath)
                }
                _argIndex = 7
                if (wechatQrCodePath == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, wechatQrCodePath)
                }
                _argIndex = 8
                // A null serverId writes NULL and clears the stored value.
                if (serverId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, serverId)
                }
                _argIndex = 9
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Holds the converter list and the insert body that insertUser runs inside its transaction.
     */
    public companion object {
        /**
         * Returns an empty list: every User field maps directly to a text or integer column.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Body of insertUser's transaction (BranchingFunction's last kind). */
        internal fun insertUserInternal(_this: UserDao_Impl, user: User, connection: androidx.sqlite.SQLiteConnection): Long =
            _this.__insertAdapterOfUser.insertAndReturnId(connection, user)
    }
}
