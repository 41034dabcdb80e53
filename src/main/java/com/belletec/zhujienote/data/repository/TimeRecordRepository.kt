/*
 * Declares suspend operations over TimeRecord rows: lookups by id and date, limited recent lists
 * in three orderings, a per-date duration total, soft deletion with restore, and permanent
 * deletion.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.TimeRecord

interface TimeRecordRepository {
    suspend fun getAll(): List<TimeRecord>
    suspend fun getById(id: Long): TimeRecord?
    suspend fun getByDate(date: Long): List<TimeRecord>
    suspend fun getRecent(limit: Int): List<TimeRecord>
    suspend fun getRecentOrderByStartTime(limit: Int): List<TimeRecord>
    suspend fun getRecentOrderByUpdatedAt(limit: Int): List<TimeRecord>
    /**
     * The total is nullable, so callers must handle a null result.
     */
    suspend fun getTotalDurationByDate(date: Long): Long?
    suspend fun upsert(record: TimeRecord): Long
    suspend fun update(record: TimeRecord)
    suspend fun deletePermanently(id: Long)
    suspend fun markAsDeleted(id: Long, deletedAt: Long)
    suspend fun restore(id: Long)
    suspend fun deleteAll()
}
