/*
 * Checks how AppDatabase picks its file: per-user files through switchToUser, copying the legacy
 * file to a user, and opening a hand-built version-9 file so Room migrates it. The singleton holds
 * a current user id and an open instance; switching user closes the old instance and opens that
 * user's file, clearInstance drops the instance but keeps the user, and reset forgets both and
 * returns to the legacy "zhujienote_database" file. freshContext and the @After reset keep tests
 * from sharing files or instances.
 */
package com.belletec.zhujienote.data

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {
    @After
    fun close() = AppDatabase.reset()

    private suspend fun AppDatabase.projectNames() = projectDao().getAllProjects().map { it.name }

    @Test
    fun eachUserHasOwnFile() = runBlocking {
        val context = freshContext()
        assertNull(AppDatabase.getCurrentUserId())
        // With no user selected, the legacy file name is the current one.
        assertEquals("zhujienote_database", AppDatabase.getCurrentDatabaseName())

        val first = AppDatabase.switchToUser(context, "u1")
        first.projectDao().insertProject(Project(name = "甲项目", description = "", address = "", hourlyRate = 1.0, addDate = 1L))
        assertSame(first, AppDatabase.switchToUser(context, "u1"))
        // While the user is unchanged, both switchToUser and getDatabase return the same open
        // instance.
        assertSame(first, AppDatabase.getDatabase(context))

        val second = AppDatabase.switchToUser(context, "u2")
        assertEquals("u2", AppDatabase.getCurrentUserId())
        // Switching to u2 closes u1's instance.
        assertFalse(first.isOpen)
        assertTrue(second.projectNames().isEmpty())
        second.projectDao().insertProject(Project(name = "乙项目", description = "", address = "", hourlyRate = 1.0, addDate = 1L))

        // Switching back reopens u1's own file, which still has only its project.
        assertEquals(listOf("甲项目"), AppDatabase.switchToUser(context, "u1").projectNames())
        assertTrue(AppDatabase.hasUserDatabase(context, "u1"))
        // User files are named zhujienote_<id>.db.
        assertTrue(context.getDatabasePath("zhujienote_u2.db").exists())

        // clearInstance keeps the user; reset goes back to the legacy file.
        AppDatabase.clearInstance()
        // After clearInstance, getDatabase reopens u1's file because the selected user is kept.
        assertEquals(listOf("甲项目"), AppDatabase.getDatabase(context).projectNames())
        AppDatabase.reset()
        // After reset, the empty legacy file is back.
        assertTrue(AppDatabase.getDatabase(context).projectNames().isEmpty())
    }

    @Test
    fun legacyFileCopiedToUser() = runBlocking {
        val context = freshContext()
        AppDatabase.getDatabase(context).projectDao()
            .insertProject(Project(name = "旧数据", description = "", address = "", hourlyRate = 1.0, addDate = 1L))
        assertTrue(AppDatabase.hasLegacyDatabase(context))

        // true reports the copy was made; switching to u9 below then finds the legacy project.
        assertTrue(AppDatabase.migrateLegacyDatabaseToUser(context, "u9"))
        assertEquals(listOf("旧数据"), AppDatabase.switchToUser(context, "u9").projectNames())
    }

    @Test
    fun version9FileMigratesTo13() = runBlocking {
        val context = freshContext()
        createVersion9File(context)

        val db = AppDatabase.getDatabase(context)
        // These values come from the version-9 rows; serverId, phoneVerified and passwordHash get
        // their defaults from the migration.
        val user = db.userDao().getUser()!!
        assertEquals("旧律所", user.firmName)
        assertEquals("", user.serverId)
        assertFalse(user.phoneVerified)
        assertNull(user.passwordHash)
        assertEquals("旧项目", db.projectDao().getProjectById(1L)!!.name)
        val record = db.timeRecordDao().getRecordById(1L)!!
        assertEquals("会见客户", record.activityDescription)
        assertEquals(1.5, db.expenseDao().getExpensesByRecordId(1L).single().amount, 0.0)
        assertEquals(2_000L, db.taskDao().getTaskById(1L)!!.endDate)

        // New rows go through the migrated schema, and the file now reports version 13.
        db.userDao().updateServerId(user.id, "srv-9")
        assertEquals(user.id, db.userDao().getUserByServerId("srv-9")!!.id)
        // Resetting closes Room's instance before the file is opened directly.
        AppDatabase.reset()
        SQLiteDatabase.openDatabase(context.getDatabasePath("zhujienote_database").path, null, SQLiteDatabase.OPEN_READONLY).use {
            // SQLite's user_version now reads 13, the version Room upgraded the file to.
            assertEquals(13, it.version)
        }
    }

    /** The schema as version 9 left it: users without server_id/phone_verified/passwordHash, no time_records indices. */
    private fun createVersion9File(context: Context) {
        // Same name as the legacy file, so getDatabase opens and migrates it.
        val file = context.getDatabasePath("zhujienote_database")
        // The databases directory may not exist yet after freshContext deleted every file.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firmName` TEXT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `wechatId` TEXT NOT NULL, `avatarPath` TEXT, `wechatQrCodePath` TEXT)")
            db.execSQL("CREATE TABLE `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `address` TEXT NOT NULL, `hourlyRate` REAL NOT NULL, `addDate` INTEGER NOT NULL, `imagePath` TEXT)")
            db.execSQL("CREATE TABLE `time_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER, `subProjectId` INTEGER, `clientCase` TEXT NOT NULL, `activityDescription` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` REAL NOT NULL, `hourlyRate` REAL NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE `expenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` REAL NOT NULL, `expenseType` TEXT NOT NULL, `receiptPath` TEXT, `createdAt` INTEGER NOT NULL, FOREIGN KEY(`recordId`) REFERENCES `time_records`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `index_expenses_recordId` ON `expenses` (`recordId`)")
            db.execSQL("CREATE TABLE `subprojects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentProjectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `hourlyRate` REAL NOT NULL, `totalFee` REAL NOT NULL, `description` TEXT NOT NULL, `addDate` INTEGER NOT NULL, FOREIGN KEY(`parentProjectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `index_subprojects_parentProjectId` ON `subprojects` (`parentProjectId`)")
            db.execSQL("CREATE TABLE `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `completedAt` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `reminderDate` INTEGER)")
            // The tables are new, so each first row gets id 1, which the test body reads by.
            db.execSQL("INSERT INTO users (firmName, userName, email, phone, wechatId) VALUES ('旧律所', '张三', 'a@example.com', '138', '')")
            db.execSQL("INSERT INTO projects (name, description, address, hourlyRate, addDate) VALUES ('旧项目', '', '', 500.0, 1)")
            // The record runs from 1,000 to 4,600,000, one hour, with duration 60.0.
            db.execSQL("INSERT INTO time_records (projectId, clientCase, activityDescription, startTime, endTime, duration, hourlyRate, isDeleted, createdAt, updatedAt) VALUES (1, '客户', '会见客户', 1000, 4600000, 60.0, 500.0, 0, 1, 1)")
            db.execSQL("INSERT INTO expenses (recordId, description, amount, expenseType, createdAt) VALUES (1, '停车', 1.5, '交通', 1)")
            db.execSQL("INSERT INTO tasks (content, isCompleted, createdAt, updatedAt, endDate) VALUES ('旧任务', 0, 1, 1, 2000)")
            // Setting user_version to 9 is what makes Room run the migrations from 9 upward.
            db.version = 9
        }
    }
}
