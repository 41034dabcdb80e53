/*
 * Calls LocalScheduledBackupManager.performBackup directly and inspects what it produced: the
 * saved item's display name and bytes through the content resolver, the JSON entries inside the
 * incremental zip, and the history list in "zhujienote_prefs". The nested Result callback records
 * the outcome of onComplete as message, path and success; backUp blocks on the call and then reads
 * that record. Database files are deleted and AppDatabase reset before each test, so every backup
 * starts from an empty legacy database.
 */
package com.belletec.zhujienote.backup

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.BackupMetadata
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
import java.util.zip.ZipInputStream

/** Back up now (full then incremental) and delete the file through LocalScheduledBackupManager; Android 10+ saves to Documents/zhujienote_backup through MediaStore. */
@RunWith(RobolectricTestRunner::class)

class LocalBackupTest {
    private lateinit var context: Context
    private lateinit var db: AppDatabase

    private class Result : BackupCallback {
        /**
         * Null until onComplete runs; if it runs more than once, the last call wins.
         */
        var outcome: Triple<String, String?, Boolean>? = null
        override fun onComplete(message: String, backupPath: String?, success: Boolean) { outcome = Triple(message, backupPath, success) }
    }

    @Before
    fun open() {
        context = ApplicationProvider.getApplicationContext()
        // Reset before deleting so no open instance still holds a file that is about to go.
        AppDatabase.reset()
        context.databaseList().forEach { context.deleteDatabase(it) }
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun close() = AppDatabase.reset()

    private fun history(): List<LocalBackupHistory> {
        // The same key and file that the manager writes its history to.
        val json = context.getSharedPreferences("zhujienote_prefs", 0).getString("local_backup_history", null) ?: return emptyList()
        return Gson().fromJson(json, TypeToken.getParameterized(List::class.java, LocalBackupHistory::class.java).type)
    }

    private fun backUp(type: String): Triple<String, String?, Boolean> = runBlocking {
        val result = Result()
        LocalScheduledBackupManager(context).performBackup(type, result)
        // Throws NullPointerException if performBackup returned without calling back.
        result.outcome!!
    }

    /** Android 10+ saves through MediaStore: the path is a content uri. */
    private fun displayName(path: String) = context.contentResolver.query(Uri.parse(path), arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
        .use { it.moveToFirst(); it.getString(0) }

    /**
     * Reads the whole saved archive into memory through the content uri.
     */
    private fun bytes(path: String) = context.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }

    @Test
    fun fullThenIncremental() = runBlocking {
        // pid ties the later time record to this project.
        val pid = db.projectDao().insertProject(Project(name = "合同纠纷案", description = "", address = "", hourlyRate = 500.0, addDate = 1_000L))
        val full = backUp("FULL")
        assertTrue(full.third)
        assertTrue(displayName(full.second!!).startsWith("backup_full_") && bytes(full.second!!).isNotEmpty())
        assertEquals("FULL", history().single().backupType)

        Thread.sleep(1_100) // the next file name carries a later second
        val now = System.currentTimeMillis()
        // The record's created and updated times are after the full backup, which is what makes it
        // new for the incremental one; it ends one minute (60,000 ms) after it starts.
        db.timeRecordDao().insertRecord(TimeRecord(0L, pid, null, "客户A", "会见", now, now + 60_000L, 1.0, 500.0, createdAt = now, updatedAt = now))
        val inc = backUp("INCREMENTAL")
        assertTrue(inc.third)
        assertTrue(displayName(inc.second!!).startsWith("backup_incremental_"))
        val entries = mutableMapOf<String, String>()
        // readText stops at the end of the current entry, and the reader is never closed, so the
        // ZipInputStream stays usable for the next entry.
        ZipInputStream(bytes(inc.second!!).inputStream()).use { z ->
            while (true) { val e = z.nextEntry ?: break; if (e.name.endsWith(".json")) entries[e.name] = z.reader().readText() }
        }
        // getValue throws if the archive has no time_records.json.
        assertTrue(entries.getValue("data/time_records.json").contains("客户A"))
        val rows = history()
        // One row for the full backup and one for the incremental.
        assertEquals(2, rows.size)
        // The incremental archive names its base: the full backup's history id, which is its file name's time.
        val fullRow = rows.single { it.backupType == "FULL" }
        val base = Gson().fromJson(entries.getValue("manifest.json"), BackupMetadata::class.java).baseBackupId
        assertEquals(fullRow.backupId, base)
        // The base id is also the time part of the full file's name, so the two can be matched.
        assertEquals("backup_full_$base.zip", displayName(fullRow.filePath))
    }

    @Test
    fun incrementalWithNothingNewSkips() {
        assertTrue(backUp("FULL").third)
        val skipped = backUp("INCREMENTAL")
        // With nothing new since the full backup, the call still counts as success.
        assertTrue(skipped.third)
        // No file is written, so the path is null.
        assertEquals(null, skipped.second)
        assertTrue(skipped.first.contains("没有增量内容"))
    }

    @Test
    fun deleteRemovesTheFile() = runBlocking {
        val path = backUp("FULL").second!!
        assertTrue(bytes(path).isNotEmpty())
        // true means the MediaStore row was removed.
        assertTrue(BackupFileManager.deleteBackupFile(context, path))
        // The same uri now matches no row.
        assertTrue(context.contentResolver.query(Uri.parse(path), null, null, null, null)!!.use { it.count == 0 })
        // Deleting again returns false because nothing is left to remove.
        assertFalse(BackupFileManager.deleteBackupFile(context, path))
    }
}
