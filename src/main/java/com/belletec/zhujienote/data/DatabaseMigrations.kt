package com.belletec.zhujienote.data

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移策略管理
 */
object DatabaseMigrations {

    private const val TAG = "DatabaseMigrations"

    /**
     * 统一的数据完整性验证方法（适用于所有迁移）
     */
    private fun validateMigration(
        database: SupportSQLiteDatabase,
        fromVersion: Int,
        toVersion: Int
    ) {
        // Each call stands alone and its result is dropped, so a failing table only produces a log
        // line. For example, before 6→7 the tasks table does not exist, so its query throws, is
        // caught, and logs an error without stopping the migration.
        validateTableData(database, "projects")
        validateTableData(database, "expenses")
        validateTableData(database, "users")
        validateTableData(database, "tasks")
    }

    /**
     * 验证表中数据数量
     *
     * @return 表中记录数量，或 -1 表示验证失败
     */
    private fun validateTableData(database: SupportSQLiteDatabase, tableName: String): Int {
        try {
            // The table name is placed straight into the SQL text, so only the fixed names passed
            // by validateMigration reach here; use closes the cursor on every return path.
            database.query("SELECT COUNT(*) FROM $tableName").use { cursor ->
                if (cursor.moveToFirst()) {
                    // COUNT(*) always yields one row, so this branch gives the row count,
                    // including 0 for an empty table.
                    return cursor.getInt(0)
                } else {
                    Log.w(TAG, "表 ${tableName} 验证失败：无法获取记录数")
                    // -1 is kept apart from a real count, which can never be negative.
                    return -1
                }
            }
        } catch (e: Exception) {
            // A missing table or any other query error ends here and returns the same -1 as the
            // empty-cursor case, so callers cannot tell the two apart.
            Log.e(TAG, "表 ${tableName} 验证失败：${e.message}")
            return -1
        }
    }

    /**
     * 从版本 1 迁移到版本 2
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // Only the row-count check runs here; the schema Room finds after this step is the one the
        // file already had.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 验证数据完整性
            validateMigration(database, 1, 2)
        }
    }

    /**
     * 从版本 2 迁移到版本 3
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 验证数据完整性
            validateMigration(database, 2, 3)
        }
    }

    /**
     * 从版本 3 迁移到版本 4
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 验证数据完整性
            validateMigration(database, 3, 4)
        }
    }

    /**
     * 从版本 4 迁移到版本 5
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 验证数据完整性
            validateMigration(database, 4, 5)
        }
    }

    /**
     * 从版本 5 迁移到版本 6
     */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 验证数据完整性
            validateMigration(database, 5, 6)
        }
    }

    /**
     * 从版本 6 迁移到版本 7
     * 添加任务清单表（tasks）
     */
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this step pass on a file that already holds a tasks table.
            // isCompleted stores a boolean as 0 or 1 and starts at 0. Both timestamps are NOT NULL
            // with no default, so every insert must supply them.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS tasks (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    content TEXT NOT NULL,
                    isCompleted INTEGER NOT NULL DEFAULT 0,
                    createdAt INTEGER NOT NULL,
                    updatedAt INTEGER NOT NULL
                )
            """.trimIndent())
        }
    }

    /**
     * 从版本 7 迁移到版本 8
     * 为 tasks 表添加 completedAt 字段
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable with no default, so every existing row gets NULL. The
            // UPDATE below must run after this ALTER and fills it only for finished tasks. For
            // example, a row with isCompleted = 1 and updatedAt = 5000 gets completedAt = 5000,
            // and an open task keeps NULL.
            database.execSQL("""
                ALTER TABLE tasks 
                ADD COLUMN completedAt INTEGER
            """.trimIndent())
            // 已完成的任务以更新时间作为完成时间
            database.execSQL("""
                UPDATE tasks 
                SET completedAt = updatedAt 
                WHERE isCompleted = 1 AND completedAt IS NULL
            """.trimIndent())
        }
    }

    /**
     * 从版本 8 迁移到版本 9
     * 为 tasks 表添加日期管理字段（startDate, endDate, reminderDate）
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE ADD COLUMN takes one column per statement, hence three
            // statements; all three columns are nullable, so existing tasks get NULL dates.
            database.execSQL("""
                ALTER TABLE tasks 
                ADD COLUMN startDate INTEGER
            """.trimIndent())
            database.execSQL("""
                ALTER TABLE tasks 
                ADD COLUMN endDate INTEGER
            """.trimIndent())
            database.execSQL("""
                ALTER TABLE tasks 
                ADD COLUMN reminderDate INTEGER
            """.trimIndent())
        }
    }

    /**
     * 从版本 9 迁移到版本 10
     * 为 users 表添加服务器同步字段（server_id, phone_verified）
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing users rows take the column default. phone_verified is NOT NULL, which
            // SQLite only allows on an added column when a non-null default is given, here 0.
            database.execSQL("""
                ALTER TABLE users 
                ADD COLUMN server_id TEXT DEFAULT ''
            """.trimIndent())
            database.execSQL("""
                ALTER TABLE users 
                ADD COLUMN phone_verified INTEGER NOT NULL DEFAULT 0
            """.trimIndent())
        }
    }

    /**
     * 从版本 10 迁移到版本 11
     * 为 users 表添加 passwordHash 字段
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rerunning against a users table that already has passwordHash raises "duplicate
            // column name", which is swallowed; any other SQLite error is rethrown and fails the
            // migration.
            try {
                database.execSQL("ALTER TABLE users ADD COLUMN passwordHash TEXT")
            } catch (e: android.database.sqlite.SQLiteException) {
                // 如果列已存在，忽略错误
                if (e.message?.contains("duplicate column name") == true) {
                    // 列已存在，忽略错误
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * 从版本 8 直接迁移到版本 11
     * 为 users 表添加缺失的字段
     */
    val MIGRATION_X_11 = object : Migration(8, 11) {
        // The same three users columns that 9→10 and 10→11 add are added in one step, each only
        // when absent. Room, walking upward, picks from the current version the registered step
        // that goes furthest without passing the target, so a file at version 8 takes this step
        // instead of MIGRATION_8_9.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // 获取表信息
                val cursor = database.query("PRAGMA table_info(users)")
                val columns = mutableListOf<String>()
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(1))
                }
                cursor.close()

                // 添加缺失的列
                if (!columns.contains("server_id")) {
                    database.execSQL("ALTER TABLE users ADD COLUMN server_id TEXT DEFAULT ''")
                }

                if (!columns.contains("phone_verified")) {
                    database.execSQL("ALTER TABLE users ADD COLUMN phone_verified INTEGER NOT NULL DEFAULT 0")
                }

                if (!columns.contains("passwordHash")) {
                    database.execSQL("ALTER TABLE users ADD COLUMN passwordHash TEXT")
                }
            } catch (e: Exception) {
                // 如果操作失败，忽略（可能是列已存在）
            }
        }
    }

    /**
     * 从版本 11 迁移到版本 12
     * 确保所有表结构正确
     * - 确保 users 表有 server_id、phone_verified、passwordHash 字段
     * - 确保 tasks 表有所有必需字段（completedAt, startDate, endDate, reminderDate）
     * - 确保所有索引都存在
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 检查并添加 users 表缺失的列（如果不存在）
            val userCursor = database.query("PRAGMA table_info(users)")
            val userColumns = mutableListOf<String>()
            while (userCursor.moveToNext()) {
                userColumns.add(userCursor.getString(1))
            }
            userCursor.close()

            if (!userColumns.contains("server_id")) {
                database.execSQL("ALTER TABLE users ADD COLUMN server_id TEXT DEFAULT ''")
            }

            if (!userColumns.contains("phone_verified")) {
                database.execSQL("ALTER TABLE users ADD COLUMN phone_verified INTEGER NOT NULL DEFAULT 0")
            }

            if (!userColumns.contains("passwordHash")) {
                // The column was just found missing, yet the duplicate-name guard is kept; any
                // other SQLite error still fails the migration.
                try {
                    database.execSQL("ALTER TABLE users ADD COLUMN passwordHash TEXT")
                } catch (e: android.database.sqlite.SQLiteException) {
                    // 如果列已存在，忽略错误
                    if (e.message?.contains("duplicate column name") != true) {
                        throw e
                    }
                }
            }

            // 检查并添加 tasks 表的缺失列（如果不存在）
            val taskCursor = database.query("PRAGMA table_info(tasks)")
            val taskColumns = mutableListOf<String>()
            while (taskCursor.moveToNext()) {
                taskColumns.add(taskCursor.getString(1))
            }
            taskCursor.close()

            if (!taskColumns.contains("completedAt")) {
                try {
                    database.execSQL("ALTER TABLE tasks ADD COLUMN completedAt INTEGER")
                } catch (e: android.database.sqlite.SQLiteException) {
                    if (e.message?.contains("duplicate column name") != true) {
                        throw e
                    }
                }
            }

            if (!taskColumns.contains("startDate")) {
                database.execSQL("ALTER TABLE tasks ADD COLUMN startDate INTEGER")
            }

            if (!taskColumns.contains("endDate")) {
                database.execSQL("ALTER TABLE tasks ADD COLUMN endDate INTEGER")
            }

            if (!taskColumns.contains("reminderDate")) {
                database.execSQL("ALTER TABLE tasks ADD COLUMN reminderDate INTEGER")
            }

            // 确保所有索引都存在
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_startTime ON time_records(startTime)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_projectId ON time_records(projectId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_isDeleted ON time_records(isDeleted)")
            // The composite index covers filters such as isDeleted = 0 combined with a startTime
            // range, the form used by the date-range queries in ExpenseDao.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_isDeleted_startTime ON time_records(isDeleted, startTime)")
        }
    }

    /**
     * 从版本 12 迁移到版本 13
     * 添加 time_records 表的索引（如果索引不存在，会被创建；如果已存在，会被忽略）
     */
    val MIGRATION_12_13 = object : Migration(12, 13) {
        // On a file that came through 11→12 these four statements find the indexes already there
        // and do nothing. On a file that reached 12 some other way, they create them.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 使用 CREATE INDEX IF NOT EXISTS，这样：
            // 1. 如果索引不存在，会创建
            // 2. 如果索引已存在，不会报错
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_startTime ON time_records(startTime)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_projectId ON time_records(projectId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_isDeleted ON time_records(isDeleted)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_time_records_isDeleted_startTime ON time_records(isDeleted, startTime)")
        }
    }

    /**
     * 获取所有迁移策略
     * 注意：添加新版本时，请确保：
     * 1. 添加新的迁移对象（如 MIGRATION_X_Y）
     * 2. 将其添加到此数组中
     * 3. 避免修改现有的迁移对象
     */
    fun getAllMigrations(): Array<Migration> {
        // A new array is built on each call. Room keys migrations by start and end version, so the
        // order here does not decide which runs. MIGRATION_X_11 sits last and has the same start,
        // 8, as MIGRATION_8_9.
        return arrayOf(
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
            MIGRATION_4_5,
            MIGRATION_5_6,
            MIGRATION_6_7,
            MIGRATION_7_8,
            MIGRATION_8_9,
            MIGRATION_9_10,
            MIGRATION_10_11,
            MIGRATION_11_12,
            MIGRATION_12_13,
            MIGRATION_X_11 // 处理从版本 8 到版本 11 的直接迁移
        )
    }
}
