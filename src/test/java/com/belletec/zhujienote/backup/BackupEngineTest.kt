/*
 * Runs the app's data through BackupManager and back. seed() writes one project, record, expense
 * with a receipt file in filesDir and one task. backup() zips them into the cache directory and
 * requires the completion status. The tests then inspect the zip's entries or restore it: into an
 * emptied app with the restore flag true, or with it false into a database whose ids the backup's
 * rows collide with. In the second case, fresh ids must be wired through project, record and
 * expense, and the receipt must be renamed. Before each test, every database file is deleted and
 * the singleton reset.
 */
package com.belletec.zhujienote.backup

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.util.BackupManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.Logger2
import unnamed.Reporter
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class BackupEngineTest {
    private lateinit var context: Context
    private lateinit var db: AppDatabase

    /**
     * Serves as both Reporter and Logger2 for BackupManager. It collects every message but keeps
     * only the last status pair, so tests assert on the final outcome.
     */
    private class Steps : Reporter, Logger2 {
        val messages = mutableListOf<String>()
        var result: Pair<String, Boolean>? = null
        override fun log(level: Int, message: String) { messages += message }
        override fun setFlag(flag: String, value: Boolean) { result = flag to value }
        override fun logMessage(level: Int, message: String) { messages += message }
        override fun reportStatus(status: String, isSuccess: Boolean) { result = status to isSuccess }
    }

    @Before
    fun open() {
        context = ApplicationProvider.getApplicationContext()
        AppDatabase.reset()
        // Deleting every database file, not just resetting the singleton, means no rows from an
        // earlier test reach the new instance.
        context.databaseList().forEach { context.deleteDatabase(it) }
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun close() = AppDatabase.reset()

    /** A project, a record, an expense with a receipt file, and a task. */
    private suspend fun seed(): File {
        // The receipt holds known text, so a restore can be checked by reading the file back.
        val receipt = File(context.filesDir, "receipt_1.jpg").apply { writeText("发票") }
        val pid = db.projectDao().insertProject(Project(name = "合同纠纷案", description = "描述", address = "北京", hourlyRate = 500.0, addDate = 1_000L))
        // The record spans 5 000 to 3 605 000 ms, 3 600 000 ms or 60 minutes.
        val rid = db.timeRecordDao().insertRecord(TimeRecord(0L, pid, null, "客户A", "起草合同", 5_000L, 3_605_000L, 60.0, 500.0))
        db.expenseDao().insertExpense(Expense(recordId = rid, description = "打印", amount = 12.5, expenseType = "办公", receiptPath = receipt.absolutePath))
        db.taskDao().insertTask(Task.create("准备开庭材料"))
        return receipt
    }

    /**
     * Blocks until createBackup finishes, and fails unless the last status pair is the completion
     * status with true.
     */
    private fun backup(): File = runBlocking {
        val zip = File(context.cacheDir, "b1.zip")
        val steps = Steps()
        BackupManager.createBackup(context, zip, steps)
        assertEquals("备份完成" to true, steps.result)
        zip
    }

    @Test
    fun backupZipHoldsRowsAndReceipts() = runBlocking {
        seed()
        val zip = backup()
        ZipFile(zip).use { z ->
            val names = z.entries().toList().map { it.name }.toSet()
            // The zip holds a manifest, one JSON file per table under data/, and each receipt
            // under files/ by its file name.
            assertTrue(names.containsAll(listOf("manifest.json", "data/projects.json", "data/sub_projects.json",
                "data/time_records.json", "data/expenses.json", "data/tasks.json", "files/receipt_1.jpg")))
            assertTrue(z.getInputStream(z.getEntry("data/projects.json")).reader().readText().contains("合同纠纷案"))
            assertTrue(z.getInputStream(z.getEntry("data/tasks.json")).reader().readText().contains("准备开庭材料"))
        }
    }

    @Test
    fun restoreReplaceIntoEmptiedApp() = runBlocking {
        val receipt = seed()
        val zip = backup()
        // Empty the app: tables and files.
        db.projectDao().deleteAllProjects(); db.taskDao().deleteAllTasks(); receipt.delete()
        // A project added after the backup, which a replacing restore must remove.
        db.projectDao().insertProject(Project(name = "别的案子", description = "", address = "", hourlyRate = 1.0, addDate = 2L))
        val steps = Steps()
        BackupManager.restoreBackup(context, zip, true, steps)
        assertEquals("恢复完成" to true, steps.result)
        // Only the backup's project remains, so replacing removed the project added after the
        // backup.
        assertEquals(listOf("合同纠纷案"), db.projectDao().getAllProjects().map { it.name })
        assertEquals(1, db.timeRecordDao().getAllRecords().size)
        // The expense points at the same absolute path as before, and the file there is written
        // back with its original text.
        assertEquals(receipt.absolutePath, db.expenseDao().getAllExpenses().single().receiptPath)
        assertEquals(listOf("准备开庭材料"), db.taskDao().getAllTasksWithoutFilter().map { it.content })
        assertEquals("发票", receipt.readText())
    }

    @Test
    fun restoreMergeKeepsExistingAndRemapsIds() = runBlocking {
        seed()
        // a second backup record keeps its id 2, which the colliding record 1 must not be given
        db.timeRecordDao().insertRecord(TimeRecord(0L, 1L, null, "客户C", "开庭", 6_000L, 7_000L, 10.0, 500.0))
        val zip = backup()
        // The backup's project and record ids are taken by other rows now.
        db.expenseDao().deleteAllExpenses(); db.timeRecordDao().deleteAllRecords(); db.projectDao().deleteAllProjects()
        // Project id 1 and record id 1 now belong to other rows. So the backup's project 1 and
        // record 1 collide, while its record 2 does not.
        db.projectDao().insertProject(Project(id = 1, name = "新案子", description = "", address = "", hourlyRate = 1.0, addDate = 2L))
        db.timeRecordDao().insertRecord(TimeRecord(1L, 1L, null, "客户B", "会见", 9_000L, 9_500L, 5.0, 1.0))
        BackupManager.restoreBackup(context, zip, false, Steps())
        // Merging keeps the existing project and adds the backup's one beside it.
        assertEquals(setOf("新案子", "合同纠纷案"), db.projectDao().getAllProjects().map { it.name }.toSet())
        val records = db.timeRecordDao().getAllRecords()
        assertEquals(setOf("客户A", "客户B", "客户C"), records.map { it.clientCase }.toSet())
        val restored = records.single { it.clientCase == "客户A" }
        val project = db.projectDao().getAllProjects().single { it.name == "合同纠纷案" }
        // The restored record points at the project's new id, not the backup's id 1.
        assertEquals(project.id, restored.projectId)
        val expense = db.expenseDao().getAllExpenses().single { it.description == "打印" }
        // The expense is rewired to the restored record's new id.
        assertEquals(restored.id, expense.recordId)
        // receipt_1.jpg is still in filesDir, so the backup's copy comes in renamed and the expense points at it
        assertEquals(File(context.filesDir, "receipt_1_1.jpg").absolutePath, expense.receiptPath)
        assertEquals("发票", File(expense.receiptPath!!).readText())
    }
}
