package com.belletec.zhujienote.backup

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.LocalBackupHistory
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.util.BackupCallback
import com.belletec.zhujienote.util.BackupFileManager
import com.belletec.zhujienote.util.LocalScheduledBackupManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

/** B3 (back up now, full then incremental) and B9 (delete the file) through LocalScheduledBackupManager; Android 9 saves to Documents/zhujienote_backup. */
@RunWith(RobolectricTestRunner::class)

class LocalBackupTest {
    private lateinit var context: Context
    private lateinit var db: AppDatabase

    private class Result : BackupCallback {
        var outcome: Triple<String, String?, Boolean>? = null
        override fun onComplete(message: String, backupPath: String?, success: Boolean) { outcome = Triple(message, backupPath, success) }
    }

    @Before
    fun open() {
        context = ApplicationProvider.getApplicationContext()
        AppDatabase.reset()
        context.databaseList().forEach { context.deleteDatabase(it) }
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun close() = AppDatabase.reset()

    private fun history(): List<LocalBackupHistory> {
        val json = context.getSharedPreferences("zhujienote_prefs", 0).getString("local_backup_history", null) ?: return emptyList()
        return Gson().fromJson(json, TypeToken.getParameterized(List::class.java, LocalBackupHistory::class.java).type)
    }

    private fun backUp(type: String): Triple<String, String?, Boolean> = runBlocking {
        val result = Result()
        LocalScheduledBackupManager(context).performBackup(type, result)
        result.outcome!!
    }

    @Test
    fun b3_fullThenIncremental() = runBlocking {
        val pid = db.projectDao().insertProject(Project(name = "合同纠纷案", description = "", address = "", hourlyRate = 500.0, addDate = 1_000L))
        val full = backUp("FULL")
        assertTrue(full.third)
        val fullFile = File(full.second!!)
        assertTrue(fullFile.name.startsWith("backup_full_") && fullFile.length() > 0)
        assertEquals("FULL", history().single().backupType)

        Thread.sleep(1_100) // the next file name carries a later second
        val now = System.currentTimeMillis()
        db.timeRecordDao().insertRecord(TimeRecord(0L, pid, null, "客户A", "会见", now, now + 60_000L, 1.0, 500.0, createdAt = now, updatedAt = now))
        val inc = backUp("INCREMENTAL")
        assertTrue(inc.third)
        ZipFile(File(inc.second!!)).use { z ->
            assertTrue(z.getInputStream(z.getEntry("data/time_records.json")).reader().readText().contains("客户A"))
        }
        val rows = history()
        assertEquals(2, rows.size)
        assertEquals(rows.single { it.backupType == "FULL" }.backupId, rows.single { it.backupType == "INCREMENTAL" }.baseBackupId)
    }

    @Test
    fun b3_incrementalWithNothingNewSkips() {
        assertTrue(backUp("FULL").third)
        val skipped = backUp("INCREMENTAL")
        assertTrue(skipped.third)
        assertEquals(null, skipped.second)
        assertTrue(skipped.first.contains("没有增量内容"))
    }

    @Test
    fun b9_deleteRemovesTheFile() = runBlocking {
        val path = backUp("FULL").second!!
        assertTrue(BackupFileManager.deleteBackupFile(context, path))
        assertFalse(File(path).exists())
        assertFalse(BackupFileManager.deleteBackupFile(context, path))
    }
}
