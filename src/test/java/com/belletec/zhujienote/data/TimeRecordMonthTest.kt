/*
 * Checks getRecordsByMonth against records created at 10:00 local time on chosen days of 2026, one
 * of them soft-deleted. Only March rows that are not deleted are expected, newest start first, and
 * the month must be passed zero-padded: "03" matches, "3" matches nothing.
 */
package com.belletec.zhujienote.data

import android.app.Application
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TimeRecordMonthTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = AppDatabase.getDatabase(freshContext())
    }

    @After
    fun close() = AppDatabase.reset()

    private fun localTime(month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(2026, month - 1, day, 10, 0) }.timeInMillis

    private suspend fun newRecord(startTime: Long, desc: String): Long =
        db.timeRecordDao().insertRecord(TimeRecord(0L, null, null, "客户A", desc, startTime, startTime + 3_600_000L, 60.0, 500.0))

    @Test
    fun recordsByMonthMatchZeroPaddedLocalMonthOnly() = runBlocking {
        newRecord(localTime(3, 1), "三月初")
        newRecord(localTime(3, 31), "三月底")
        newRecord(localTime(4, 1), "四月")
        val deleted = newRecord(localTime(3, 15), "已删除")
        // This March record is flagged deleted, so the month query must leave it out.
        db.timeRecordDao().markAsDeleted(deleted, 5_000L)

        val march = db.timeRecordDao().getRecordsByMonth("2026", "03")
        // 31 March starts later than 1 March, so it comes first; April and the deleted row are
        // absent.
        assertEquals(listOf("三月底", "三月初"), march.map { it.activityDescription })
        assertTrue(db.timeRecordDao().getRecordsByMonth("2026", "3").isEmpty())
    }
}
