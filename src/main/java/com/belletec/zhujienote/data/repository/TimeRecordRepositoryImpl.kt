/*
 * Implements the time-record repository by passing every call straight to a TimeRecordDao reached
 * through a Dagger Lazy. Arguments and results go through unchanged, so ordering, limits, date
 * matching and deletion behaviour all come from the DAO queries.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.data.TimeRecordDao
import dagger.Lazy
import javax.inject.Inject

/**
 * Lazy defers obtaining the DAO until a method first runs, and each later get() returns the same
 * instance.
 */
class TimeRecordRepositoryImpl @Inject constructor(
    private val timeRecordDao: Lazy<TimeRecordDao>
) : TimeRecordRepository {
    override suspend fun getAll(): List<TimeRecord> {
        return timeRecordDao.get().getAllRecords()
    }
    
    override suspend fun getById(id: Long): TimeRecord? {
        return timeRecordDao.get().getRecordById(id)
    }
    
    override suspend fun getByDate(date: Long): List<TimeRecord> {
        return timeRecordDao.get().getRecordsByDate(date)
    }
    
    override suspend fun getRecent(limit: Int): List<TimeRecord> {
        return timeRecordDao.get().getRecentRecords(limit)
    }
    
    override suspend fun getRecentOrderByStartTime(limit: Int): List<TimeRecord> {
        return timeRecordDao.get().getRecentRecordsOrderByStartTime(limit)
    }
    
    override suspend fun getRecentOrderByUpdatedAt(limit: Int): List<TimeRecord> {
        return timeRecordDao.get().getRecentRecordsOrderByUpdatedAt(limit)
    }
    
    /**
     * Returns the DAO's nullable total as it is, without substituting zero.
     */
    override suspend fun getTotalDurationByDate(date: Long): Long? {
        return timeRecordDao.get().getTotalDurationByDate(date)
    }
    
    override suspend fun upsert(record: TimeRecord): Long {
        return timeRecordDao.get().insertRecord(record)
    }
    
    override suspend fun update(record: TimeRecord) {
        timeRecordDao.get().updateRecord(record)
    }
    
    override suspend fun deletePermanently(id: Long) {
        timeRecordDao.get().deleteRecord(id)
    }
    
    /**
     * The deletion time comes from the caller rather than from a clock here, so callers choose the
     * timestamp passed to the DAO.
     */
    override suspend fun markAsDeleted(id: Long, deletedAt: Long) {
        timeRecordDao.get().markAsDeleted(id, deletedAt)
    }
    
    /**
     * Takes only the id. This and markAsDeleted are DAO calls separate from deletePermanently.
     */
    override suspend fun restore(id: Long) {
        timeRecordDao.get().restoreRecord(id)
    }
    
    override suspend fun deleteAll() {
        timeRecordDao.get().deleteAllRecords()
    }
}
