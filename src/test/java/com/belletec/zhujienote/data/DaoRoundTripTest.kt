/*
 * Round-trips each Room DAO against a fresh legacy database file, checking inserts, updates,
 * ordering, counts, soft deletion and foreign-key cascades. freshContext deletes leftover files
 * and resets AppDatabase before getDatabase opens the file, and close resets again so no instance
 * outlives a test. newProject and newRecord fill fixed values for everything the tests do not
 * vary, and return the new row id.
 */
package com.belletec.zhujienote.data

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = AppDatabase.getDatabase(freshContext())
    }

    @After
    fun close() = AppDatabase.reset()

    private suspend fun newProject(name: String = "合同纠纷案", addDate: Long = 1_000L): Long =
        db.projectDao().insertProject(Project(name = name, description = "描述", address = "北京", hourlyRate = 500.0, addDate = addDate))

    private suspend fun newRecord(projectId: Long?, startTime: Long, subProjectId: Long? = null): Long =
        db.timeRecordDao().insertRecord(
            TimeRecord(0L, projectId, subProjectId, "客户A", "起草合同", startTime, startTime + 3_600_000L, 60.0, 500.0)
        )

    @Test
    fun userDao() = runBlocking {
        val dao = db.userDao()
        // An empty users table gives null, not an exception.
        assertNull(dao.getUser())
        val id = dao.insertUser(User(firmName = "示例律所", userName = "张三", email = "a@example.com", phone = "138"))
        val stored = dao.getUser()!!
        assertEquals(id, stored.id)
        // Fields left unset come back as "" for serverId and false for phoneVerified.
        assertEquals("", stored.serverId)
        assertFalse(stored.phoneVerified)

        dao.updateUser(id, "新律所", "李四", "b@example.com", "139", "wx", "/a.png", null)
        dao.updateServerId(id, "srv-1")
        val updated = dao.getUserByServerId("srv-1")!!
        assertEquals("新律所", updated.firmName)
        assertEquals("/a.png", updated.avatarPath)
        // The updates changed the single row in place rather than adding one.
        assertEquals(1, dao.getUserCount())

        dao.deleteAllUsers()
        assertEquals(0, dao.getUserCount())
    }

    @Test
    fun projectDaoAndSubProjectCascade() = runBlocking {
        val projects = db.projectDao()
        val subProjects = db.subProjectDao()
        val older = newProject("旧项目", addDate = 1_000L)
        val newer = newProject("新项目", addDate = 2_000L)
        // Newest addDate first: 2,000 before 1,000.
        assertEquals(listOf("新项目", "旧项目"), projects.getAllProjects().map { it.name })

        // Same id again replaces the row (the app's edit path).
        projects.insertProject(projects.getProjectById(older)!!.copy(hourlyRate = 800.0, imagePath = "/p.jpg"))
        assertEquals(800.0, projects.getProjectById(older)!!.hourlyRate, 0.0)
        assertEquals(2, projects.getProjectCount())
        // Only rows with addDate after 1,500 count as recent: 2,000 passes, 1,000 does not.
        assertEquals(listOf(newer), projects.getRecentProjects(1_500L).map { it.id })

        val subId = subProjects.insertSubProject(
            SubProject(parentProjectId = older, name = "一审", hourlyRate = 600.0, description = "", addDate = 3_000L)
        )
        assertEquals("一审", subProjects.getSubProjectById(subId)!!.name)
        assertEquals(1, subProjects.getSubProjectCountByParentId(older))

        // Deleting the project removes its sub-projects through the foreign key.
        projects.deleteProject(older)
        assertNull(projects.getProjectById(older))
        assertNull(subProjects.getSubProjectById(subId))
        // The parent id now returns an empty list rather than orphaned rows.
        assertTrue(subProjects.getSubProjectsByParentId(older).isEmpty())
    }

    @Test
    fun timeRecordDaoWithSoftDelete() = runBlocking {
        val dao = db.timeRecordDao()
        val projectId = newProject()
        val first = newRecord(projectId, 10_000L)
        val second = newRecord(projectId, 20_000L)
        // A record with no project, so it is left out of per-project counts.
        val third = newRecord(null, 30_000L)

        val record = dao.getRecordById(first)!!
        dao.updateRecord(record.copy(activityDescription = "修改合同", duration = 90.0))
        assertEquals("修改合同", dao.getRecordById(first)!!.activityDescription)
        // 2, not 3, because the third record has a null project.
        assertEquals(2, dao.getRecordCountByProjectId(projectId))

        // Soft delete: the row stays, flagged, and drops out of the normal queries.
        dao.markAsDeleted(first, 99_000L)
        // The list overload marks several ids in one call with the same deletion time.
        dao.markAsDeleted(listOf(second, third), 98_000L)
        assertNull(dao.getRecordById(first))
        assertTrue(dao.getAllRecords().isEmpty())
        val deleted = dao.getDeletedRecords()
        assertEquals(setOf(first, second, third), deleted.map { it.id }.toSet())
        assertTrue(deleted.all { it.isDeleted })
        // Newest deletion first.
        assertEquals(first, deleted.first().id)
        assertEquals(99_000L, deleted.first().deletedAt)

        dao.restoreRecord(first)
        val restored = dao.getRecordById(first)!!
        assertFalse(restored.isDeleted)
        assertNull(restored.deletedAt)
        // Restoring clears both the flag and deletedAt, and the row is back in the normal list.
        assertEquals(listOf(first), dao.getAllRecords().map { it.id })

        dao.deleteRecord(first)
        assertNull(dao.getRecordById(first))
        // A hard delete removes the row outright, so the deleted list drops from three to two.
        assertEquals(2, dao.getDeletedRecords().size)
    }

    @Test
    fun expenseDao() = runBlocking {
        val dao = db.expenseDao()
        val projectId = newProject()
        val otherProject = newProject("其他")
        val recordId = newRecord(projectId, 10_000L)
        val otherRecord = newRecord(otherProject, 10_000L)

        val id = dao.insertExpense(Expense(recordId = recordId, description = "出租车", amount = 35.5, expenseType = "交通"))
        // Positional form: id 0 lets Room assign one, and several receipts are stored in one
        // comma-separated string.
        dao.insertExpense(Expense(0L, otherRecord, "酒店", 400.0, "住宿", "/r1.jpg,/r2.jpg"))
        dao.updateExpense(dao.getExpenseById(id)!!.copy(amount = 40.0, receiptPath = "/r3.jpg"))
        val stored = dao.getExpensesByRecordId(recordId).single()
        assertEquals(40.0, stored.amount, 0.0)
        assertEquals("/r3.jpg", stored.receiptPath)

        // The project filter binds one placeholder per id.
        assertEquals(40.0, dao.getTotalExpenseAmountByDateRangeAndProjects(0L, 20_000L, listOf(projectId))!!, 0.0)
        assertEquals(440.0, dao.getTotalExpenseAmountByDateRangeAndProjects(0L, 20_000L, listOf(projectId, otherProject))!!, 0.0)
        // No record starts in 20,000..30,000; the sum is expected as 0.0, not null, since !! would
        // throw on null.
        assertEquals(0.0, dao.getTotalExpenseAmountByDateRange(20_000L, 30_000L)!!, 0.0)

        // Soft-deleted records' expenses stay but leave the reports; a hard delete cascades.
        db.timeRecordDao().markAsDeleted(otherRecord, 50_000L)
        // After the soft delete only the first record's expense is counted in the range, though
        // both expense rows still exist.
        assertEquals(1, dao.getExpenseCountByDateRange(0L, 20_000L))
        assertEquals(2, dao.getAllExpenses().size)
        db.timeRecordDao().deleteRecord(otherRecord)
        // The hard delete cascaded to the other record's expense, leaving only id.
        assertEquals(listOf(id), dao.getAllExpenses().map { it.id })

        dao.deleteExpense(id)
        assertTrue(dao.getAllExpenses().isEmpty())
    }

    @Test
    fun taskDao() = runBlocking {
        val dao = db.taskDao()
        val id = dao.insertTask(Task.create("准备开庭材料"))
        val task = dao.getTaskById(id)!!
        assertFalse(task.isCompleted)

        dao.updateTask(task.complete())
        val done = dao.getTaskById(id)!!
        assertTrue(done.isCompleted)
        assertNotNull(done.completedAt)
        // complete() sets both the flag and completedAt, which puts the task in the completed
        // list.
        assertEquals(listOf(id), dao.getAllCompletedTasks().map { it.id })

        dao.toggleTaskStatus(id, false, 5_000L)
        assertFalse(dao.getTaskById(id)!!.isCompleted)
        // toggleTaskStatus writes the given time as updatedAt.
        assertEquals(5_000L, dao.getTaskById(id)!!.updatedAt)

        // Tasks whose end date has passed are left out of the dated lists.
        dao.insertTask(Task(content = "已过期", endDate = 1_000L))
        assertEquals(2, dao.getAllTasksWithoutFilter().size)
        // With now at 2,000, the task ending at 1,000 is excluded while the unfiltered list still
        // has both.
        assertEquals(listOf(id), dao.getAllTasks(2_000L).map { it.id })

        dao.deleteTask(id)
        assertNull(dao.getTaskById(id))
    }
}
