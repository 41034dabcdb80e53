/*
 * Declares the Room queries over the time_records table: listing, counting, inserting, updating
 * and deleting time records, plus statistics over day ranges and months. A day is matched by
 * dividing the millisecond startTime by 1000 and applying SQLite's DATE or strftime with
 * 'unixepoch', so comparisons use UTC calendar days. The month queries compare strftime text, so
 * year must be four digits and month two: "03" matches March but "3" matches nothing. Removal
 * comes in two forms: hard DELETE statements, and soft deletion that stamps deletedAt and
 * updatedAt. Only some queries skip rows with deletedAt set, so callers must choose the variant
 * that fits whether soft-deleted records should count.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TimeRecordDao {
    /**
     * Returns every row, soft-deleted ones included, with the newest start first.
     */
    @Query("SELECT * FROM time_records ORDER BY startTime DESC")
    suspend fun getAllRecords(): List<TimeRecord>

    /**
     * Both sides are divided by 1000 because the values are milliseconds and 'unixepoch' expects
     * seconds; for example, 0 and 86_399_000 fall on the same UTC day, but 86_400_000 falls on the
     * next. Sorted oldest first, unlike getTimeRecordsByDate.
     */
    @Query("SELECT * FROM time_records WHERE DATE(startTime / 1000, 'unixepoch') = DATE(:date / 1000, 'unixepoch') AND deletedAt IS NULL ORDER BY startTime ASC")
    suspend fun getRecordsByDate(date: Long): List<TimeRecord>

    /**
     * Matches projectId exactly; soft-deleted rows are included.
     */
    @Query("SELECT * FROM time_records WHERE projectId = :projectId ORDER BY startTime DESC")
    suspend fun getRecordsByProjectId(projectId: Long): List<TimeRecord>

    /**
     * Compares the projectName text stored in each row, independently of projectId.
     */
    @Query("SELECT * FROM time_records WHERE projectName = :projectName ORDER BY startTime DESC")
    suspend fun getRecordsByProjectName(projectName: String): List<TimeRecord>

    /**
     * Counts soft-deleted rows too; gives 0 when nothing matches.
     */
    @Query("SELECT COUNT(*) FROM time_records WHERE projectId = :projectId")
    suspend fun getRecordCountByProjectId(projectId: Long): Int

    @Query("SELECT COUNT(*) FROM time_records WHERE projectName = :projectName")
    suspend fun getRecordCountByProjectName(projectName: String): Int

    /**
     * With REPLACE, a row that clashes on a unique key is deleted and the new row is inserted; the
     * returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: TimeRecord): Long

    /**
     * Room finds the row by the entity's primary key and writes all of its columns; if no row has
     * that key, nothing changes.
     */
    @Update
    suspend fun updateRecord(record: TimeRecord)

    /**
     * Hard delete by the id column; markAsDeleted instead targets localId and keeps the row.
     */
    @Query("DELETE FROM time_records WHERE id = :id")
    suspend fun deleteRecord(id: Long)

    /**
     * Removes every record, soft-deleted ones included, with no way back.
     */
    @Query("DELETE FROM time_records")
    suspend fun deleteAllRecords()

    /**
     * Null when no row has this id; a soft-deleted row is still returned.
     */
    @Query("SELECT * FROM time_records WHERE id = :id")
    suspend fun getRecordById(id: Long): TimeRecord?

    @Query("SELECT * FROM time_records WHERE projectId = :subProjectId ORDER BY startTime DESC")
    suspend fun getRecordsBySubProjectId(subProjectId: Long): List<TimeRecord>

    /**
     * Filters the same projectId column as getRecordCountByProjectId, so both return the same
     * count for the same number.
     */
    @Query("SELECT COUNT(*) FROM time_records WHERE projectId = :subProjectId")
    suspend fun getRecordCountBySubProjectId(subProjectId: Long): Int

    /**
     * Hard-deletes every row whose projectId equals the argument.
     */
    @Query("DELETE FROM time_records WHERE projectId = :subProjectId")
    suspend fun deleteRecordsBySubProjectId(subProjectId: Long)

    /**
     * Includes soft-deleted rows; getRecentTimeRecords is the variant that skips them.
     */
    @Query("SELECT * FROM time_records ORDER BY startTime DESC LIMIT :limit")
    suspend fun getRecentRecords(limit: Int): List<TimeRecord>
    
    /**
     * 获取指定日期的时间记录
     */
    @Query("SELECT * FROM time_records WHERE DATE(startTime / 1000, 'unixepoch') = DATE(:date / 1000, 'unixepoch') AND deletedAt IS NULL ORDER BY startTime DESC")
    suspend fun getTimeRecordsByDate(date: Long): List<TimeRecord>
    
    /**
     * 获取最近的时间记录
     */
    @Query("SELECT * FROM time_records WHERE deletedAt IS NULL ORDER BY startTime DESC LIMIT :limit")
    suspend fun getRecentTimeRecords(limit: Int): List<TimeRecord>
    
    /**
     * 获取指定月份的时间记录
     */
    @Query("SELECT * FROM time_records WHERE strftime('%Y', startTime / 1000, 'unixepoch') = :year AND strftime('%m', startTime / 1000, 'unixepoch') = :month AND deletedAt IS NULL ORDER BY startTime DESC")
    suspend fun getRecordsByMonth(year: String, month: String): List<TimeRecord>
    
    /**
     * 获取分页的指定月份时间记录
     */
    @Query("SELECT * FROM time_records WHERE strftime('%Y', startTime / 1000, 'unixepoch') = :year AND strftime('%m', startTime / 1000, 'unixepoch') = :month AND deletedAt IS NULL ORDER BY startTime DESC LIMIT :limit OFFSET :offset")
    suspend fun getRecordsByMonthPaged(year: String, month: String, limit: Int, offset: Int): List<TimeRecord>
    
    /**
     * 获取分页的指定日期时间记录
     */
    @Query("SELECT * FROM time_records WHERE DATE(startTime / 1000, 'unixepoch') = DATE(:date / 1000, 'unixepoch') AND deletedAt IS NULL ORDER BY startTime DESC LIMIT :limit OFFSET :offset")
    suspend fun getRecordsByDatePaged(date: Long, limit: Int, offset: Int): List<TimeRecord>
    
    /**
     * 获取日期范围内的记录总数
     */
    @Query("SELECT COUNT(*) FROM time_records WHERE DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')")
    suspend fun getRecordCountByDateRange(startDate: Long, endDate: Long): Int

    // 统计相关的查询方法
    /**
     * 根据日期范围和项目列表获取时间记录
     */
    @Query("""
        SELECT * FROM time_records 
        WHERE projectId IN (:projectIds) 
        AND DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
        ORDER BY startTime DESC
    """)
    /**
     * Both bounds are inclusive UTC days, so passing the same timestamp twice covers one whole
     * day. An empty projectIds list expands to IN () and matches no rows.
     */
    suspend fun getRecordsByDateRangeAndProjects(
        startDate: Long, 
        endDate: Long, 
        projectIds: List<Long>
    ): List<TimeRecord>
    
    /**
     * 根据日期范围获取所有时间记录
     */
    @Query("""
        SELECT * FROM time_records 
        WHERE DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
        ORDER BY startTime DESC
    """)
    /**
     * Inclusive on both days and, unlike the single-day and month queries, keeps soft-deleted
     * rows.
     */
    suspend fun getRecordsByDateRange(startDate: Long, endDate: Long): List<TimeRecord>
    
    /**
     * 根据日期范围和项目列表获取总工时
     */
    @Query("""
        SELECT SUM(durationMinutes) FROM time_records 
        WHERE projectId IN (:projectIds) 
        AND DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
    """)
    /**
     * Sums durationMinutes over the inclusive UTC day range for the listed projects; soft-deleted
     * rows add to the total.
     */
    suspend fun getTotalDurationByDateRangeAndProjects(
        startDate: Long, 
        endDate: Long, 
        projectIds: List<Long>
    ): Double
    
    /**
     * 根据日期范围获取总工时
     */
    @Query("""
        SELECT SUM(durationMinutes) FROM time_records 
        WHERE DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
    """)
    /**
     * Same sum with no project filter.
     */
    suspend fun getTotalDurationByDateRange(startDate: Long, endDate: Long): Double
    
    /**
     * 根据日期获取总工时（分钟）
     */
    @Query("""
        SELECT COALESCE(SUM(durationMinutes), 0) FROM time_records 
        WHERE DATE(startTime / 1000, 'unixepoch') = DATE(:date / 1000, 'unixepoch')
    """)
    /**
     * COALESCE turns the NULL that SUM gives for a day with no rows into 0, so such a day yields 0
     * rather than null.
     */
    suspend fun getTotalDurationByDate(date: Long): Long?
    
    // 统计相关的查询方法
    /**
     * 根据日期范围和项目列表获取有记录的项目ID列表
     */
    @Query("""
        SELECT DISTINCT projectId FROM time_records 
        WHERE projectId IN (:projectIds) 
        AND DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
    """)
    /**
     * DISTINCT collapses repeats: three records of project 7 in range yield a single 7. Only ids
     * present in projectIds can appear.
     */
    suspend fun getProjectIdsWithRecordsByDateRangeAndProjects(
        startDate: Long, 
        endDate: Long, 
        projectIds: List<Long>
    ): List<Long>
    
    /**
     * 根据日期范围获取有记录的项目ID列表
     */
    @Query("""
        SELECT DISTINCT projectId FROM time_records 
        WHERE DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
    """)
    /**
     * Without a project filter, every projectId that has a record in the range is listed once.
     */
    suspend fun getProjectIdsWithRecordsByDateRange(startDate: Long, endDate: Long): List<Long>
    
    /**
     * 根据日期范围和项目列表获取记录总数
     */
    @Query("""
        SELECT COUNT(*) FROM time_records 
        WHERE projectId IN (:projectIds) 
        AND DATE(startTime / 1000, 'unixepoch') >= DATE(:startDate / 1000, 'unixepoch') 
        AND DATE(startTime / 1000, 'unixepoch') <= DATE(:endDate / 1000, 'unixepoch')
    """)
    /**
     * Uses the same filter as getRecordsByDateRangeAndProjects, so it equals the size of that
     * list.
     */
    suspend fun getRecordCountByDateRangeAndProjects(
        startDate: Long, 
        endDate: Long, 
        projectIds: List<Long>
    ): Int
    
    /**
     * Same SQL as getRecentRecords.
     */
    @Query("SELECT * FROM time_records ORDER BY startTime DESC LIMIT :limit")
    suspend fun getRecentRecordsOrderByStartTime(limit: Int): List<TimeRecord>
    
    /**
     * Orders by updatedAt, so an old record soft-deleted a moment ago sorts near the top, because
     * markAsDeleted sets updatedAt.
     */
    @Query("SELECT * FROM time_records ORDER BY updatedAt DESC LIMIT :limit")
    suspend fun getRecentRecordsOrderByUpdatedAt(limit: Int): List<TimeRecord>
    
    /**
     * The comparison is strict, so a row updated exactly at lastBackupTime is skipped. Rows with
     * deletedAt set are left out even though markAsDeleted bumps their updatedAt.
     */
    @Query("SELECT * FROM time_records WHERE updatedAt > :lastBackupTime AND deletedAt IS NULL")
    suspend fun getChangedRecordsSince(lastBackupTime: Long): List<TimeRecord>
    
    /**
     * Soft delete on localId: one timestamp fills both deletedAt and updatedAt, and the default is
     * taken at call time.
     */
    @Query("UPDATE time_records SET deletedAt = :deletedAt, updatedAt = :deletedAt WHERE localId = :id")
    suspend fun markAsDeleted(id: Long, deletedAt: Long = System.currentTimeMillis())
    
    /**
     * List form of the soft delete; every listed localId gets the same timestamp.
     */
    @Query("UPDATE time_records SET deletedAt = :deletedAt, updatedAt = :deletedAt WHERE localId IN (:ids)")
    suspend fun markAsDeleted(ids: List<Long>, deletedAt: Long = System.currentTimeMillis())
    
    /**
     * Clears only deletedAt, so the record shows up again in the deletedAt IS NULL queries;
     * updatedAt keeps the deletion time.
     */
    @Query("UPDATE time_records SET deletedAt = NULL WHERE localId = :id")
    suspend fun restoreRecord(id: Long)
    
    /**
     * Lists soft-deleted rows in no fixed order.
     */
    @Query("SELECT * FROM time_records WHERE deletedAt IS NOT NULL")
    suspend fun getDeletedRecords(): List<TimeRecord>
}
