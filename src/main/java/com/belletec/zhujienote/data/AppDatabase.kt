/*
 * Room database over six entities at schema version 13, kept as one process-wide instance whose
 * file is chosen by currentUserId: "zhujienote_<id>.db" for a user, or the legacy name when none
 * is set. getDatabase builds the instance lazily with double-checked locking. switchToUser,
 * clearInstance and reset close or replace it under the companion's lock. Call switchToUser before
 * getDatabase, or the legacy file is opened. migrateLegacyDatabaseToUser copies the legacy file
 * into a user's file.
 */
package com.belletec.zhujienote.data

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.RoomDatabase
import java.io.File
import androidx.room.Room

@Database(
	entities = [
		User::class,
		Project::class,
		SubProject::class,
		Task::class,
		TimeRecord::class,
		Expense::class
	],
	version = 13,
	exportSchema = false
)
/**
 * 应用数据库类
 * 多用户支持：每个用户使用独立的数据库文件
 */
abstract class AppDatabase : RoomDatabase() {
	abstract fun userDao(): UserDao
	abstract fun projectDao(): ProjectDao
	abstract fun subProjectDao(): SubProjectDao
	abstract fun taskDao(): TaskDao
	abstract fun timeRecordDao(): TimeRecordDao
	abstract fun expenseDao(): ExpenseDao

	companion object {
		private const val TAG = "AppDatabase"
		// 数据库名称前缀，每个用户使用不同的数据库文件
		private const val USER_DATABASE_PREFIX = "zhujienote_"
		// 兼容旧版本的单用户数据库名称（用于迁移）
		private const val LEGACY_DATABASE_NAME = "zhujienote_database"

		/**
		 * Volatile so the unlocked read in getDatabase sees an instance set or cleared by another
		 * thread.
		 */
		@Volatile
		private var INSTANCE: AppDatabase? = null
		/**
		 * Read by getDatabaseName; only switchToUser and reset change it.
		 */
		@Volatile
		private var currentUserId: String? = null

		/**
		 * 获取当前用户ID
		 */
		fun getCurrentUserId(): String? = currentUserId

		/**
		 * 获取当前数据库名称
		 */
		private fun getDatabaseName(): String {
			// For userId "abc" this gives "zhujienote_abc.db"; with no user it gives
			// "zhujienote_database".
			return if (currentUserId != null) {
				"${USER_DATABASE_PREFIX}${currentUserId}.db"
			} else {
				// 未设置用户，使用默认数据库名称
				LEGACY_DATABASE_NAME
			}
		}

		/**
		 * 获取当前数据库名称（公开方法）
		 */
		fun getCurrentDatabaseName(): String {
			return getDatabaseName()
		}

		/**
		 * 切换用户：关闭旧数据库实例，使用新用户的数据库
		 */
		fun switchToUser(context: Context, userId: String): AppDatabase {
			synchronized(this) {
				// The database is rebuilt when the user changes or no instance exists; the same
				// user with an open instance gets that instance back.
				if (currentUserId != userId || INSTANCE == null) {
					// 关闭当前数据库实例
					INSTANCE?.close()
					INSTANCE = null

					// 更新当前用户ID
					currentUserId = userId

					// 创建新的数据库实例
					return getDatabase(context)
				}
				return INSTANCE!!
			}
		}

		/**
		 * 获取数据库实例
		 */
		fun getDatabase(context: Context): AppDatabase {
			return INSTANCE ?: synchronized(this) {
				// A second check under the lock means threads that passed the null check together
				// build only one database; return it exits getDatabase.
				INSTANCE?.let { return it }
				val dbName = getDatabaseName()
				// Destructive fallback wipes this user's file when no migration reaches version 13.
				Room.databaseBuilder(
					context.applicationContext,
					AppDatabase::class.java,
					dbName
				)
					.addMigrations(*DatabaseMigrations.getAllMigrations())
					.allowMainThreadQueries()
					.fallbackToDestructiveMigration()
					.build()
					.also { INSTANCE = it }
			}
		}

		/**
		 * 清除数据库实例
		 */
		fun clearInstance() {
			synchronized(this) {
				// currentUserId is kept, so the next getDatabase reopens the same user's file.
				INSTANCE?.close()
				INSTANCE = null
				// 注意：不清除currentUserId
			}
		}

		/**
		 * 完全重置（清除用户ID和数据库实例）
		 */
		fun reset() {
			synchronized(this) {
				INSTANCE?.close()
				INSTANCE = null
				// With the user cleared, the next getDatabase opens the legacy file name.
				currentUserId = null
			}
		}

		/**
		 * 检查旧版本的单用户数据库是否存在
		 */
		fun hasLegacyDatabase(context: Context): Boolean {
			val legacyDb = context.getDatabasePath(LEGACY_DATABASE_NAME)
			return legacyDb.exists()
		}

		/**
		 * 迁移旧版本数据库到新用户的数据库
		 * 用于将升级前的数据迁移到新的用户数据库
		 *
		 * @param context Android上下文
		 * @param userId 要迁移到的用户ID
		 * @return true表示迁移成功，false表示迁移失败或无需迁移
		 */
		fun migrateLegacyDatabaseToUser(context: Context, userId: String): Boolean {
			try {
				// Only the instance is closed; currentUserId is unchanged, so a later getDatabase
				// reopens the previous user's file.
				synchronized(this) {
					// 先关闭当前数据库实例
					INSTANCE?.close()
					INSTANCE = null
				}

				val legacyDb = context.getDatabasePath(LEGACY_DATABASE_NAME)
				if (!legacyDb.exists()) {
					Log.w(TAG, "旧版本数据库不存在: ${legacyDb.absolutePath}")
					return false
				}

				val userDb = context.getDatabasePath("${USER_DATABASE_PREFIX}${userId}.db")

				// 检查目标数据库是否已存在
				if (userDb.exists()) {
					Log.w(TAG, "用户数据库已存在，将被覆盖")
					userDb.delete()
					// 同时删除WAL和SHM文件
					val userDbWal = File(userDb.path + "-wal")
					val userDbShm = File(userDb.path + "-shm")
					if (userDbWal.exists()) {
						userDbWal.delete()
					}
					if (userDbShm.exists()) {
						userDbShm.delete()
					}
				}

				// 复制数据库文件
				legacyDb.copyTo(userDb)

				// 同时复制WAL和SHM文件（如果存在且有效）
				val legacyDbShm = File(legacyDb.path + "-shm")
				val legacyDbWal = File(legacyDb.path + "-wal")

				// 只复制大于0字节的文件，避免复制无效文件
				if (legacyDbShm.exists() && legacyDbShm.length() > 0) {
					legacyDbShm.copyTo(File(userDb.path + "-shm"))
				}

				if (legacyDbWal.exists() && legacyDbWal.length() > 0) {
					legacyDbWal.copyTo(File(userDb.path + "-wal"))
				}

				return true
			} catch (e: Exception) {
				// Any copy or delete failure returns false, the same result as a missing legacy
				// database.
				android.util.Log.e(TAG, "数据库迁移失败", e)
				return false
			}
		}

		/**
		 * 检查用户数据库是否存在
		 */
		fun hasUserDatabase(context: Context, userId: String): Boolean {
			// Uses the same name pattern as getDatabaseName and checks the file without opening
			// it.
			val userDb = context.getDatabasePath("${USER_DATABASE_PREFIX}${userId}.db")
			return userDb.exists()
		}
	}
}
