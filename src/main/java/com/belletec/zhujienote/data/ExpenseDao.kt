/*
 * Room DAO for expense rows, read and written through suspend functions. Most queries inner-join
 * each expense to its time_records row through recordId and keep only records with isDeleted = 0.
 * So project, sub-project, name and date filters come from the parent record, and expenses whose
 * record is missing or deleted drop out. Date ranges are half-open on the record's startTime.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Query

@Dao
interface ExpenseDao {
    /**
     * No join here, so expenses of deleted or missing records are included, unlike the filtered
     * queries below.
     */
    @Query("SELECT * FROM expenses ORDER BY createdAt DESC")
    suspend fun getAllExpenses(): List<Expense>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM expenses WHERE id = :id")
    suspend fun getExpenseById(id: Long): Expense?

    @Query("SELECT e.* FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.projectId = :projectId AND tr.isDeleted = 0 ORDER BY e.createdAt DESC")
    suspend fun getExpensesByProjectId(projectId: Long): List<Expense>

    /**
     * Sub-project membership comes from the record's subProjectId, not from any column on the
     * expense itself.
     */
    @Query("SELECT e.* FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.subProjectId = :subProjectId AND tr.isDeleted = 0 ORDER BY e.createdAt DESC")
    suspend fun getExpensesBySubProjectId(subProjectId: Long): List<Expense>

    /**
     * Counts the same rows getExpensesByProjectId returns, without loading them.
     */
    @Query("SELECT COUNT(*) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.projectId = :projectId AND tr.isDeleted = 0")
    suspend fun getExpenseCountByProjectId(projectId: Long): Int

    @Query("SELECT COUNT(*) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.subProjectId = :subProjectId AND tr.isDeleted = 0")
    suspend fun getExpenseCountBySubProjectId(subProjectId: Long): Int

    /**
     * Not filtered on isDeleted, so expenses of a soft-deleted record are still returned.
     */
    @Query("SELECT * FROM expenses WHERE recordId = :recordId ORDER BY createdAt DESC")
    suspend fun getExpensesByRecordId(recordId: Long): List<Expense>

    /**
     * An expense whose id already exists replaces the stored row; the returned value is the row id
     * of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExpense(expense: Expense): Long

    /**
     * Matches the stored row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun updateExpense(expense: Expense)

    @Query("DELETE FROM expenses WHERE id = :id")
    suspend fun deleteExpense(id: Long)

    @Query("DELETE FROM expenses WHERE recordId = :recordId")
    suspend fun deleteExpensesByRecordId(recordId: Long)

    /**
     * The subquery reads time_records without an isDeleted filter. It must run while those records
     * still exist, or their expenses are no longer matched.
     */
    @Query("DELETE FROM expenses WHERE recordId IN (SELECT id FROM time_records WHERE subProjectId = :subProjectId)")
    suspend fun deleteExpensesBySubProjectId(subProjectId: Long)

    @Query("DELETE FROM expenses")
    suspend fun deleteAllExpenses()

    // 搜索相关方法
    @Query("SELECT e.* FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.clientCase = :projectName AND tr.isDeleted = 0 ORDER BY e.createdAt DESC")
    suspend fun getExpensesByProjectName(projectName: String): List<Expense>

    // 统计相关方法
    @Query("SELECT e.* FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate ORDER BY e.createdAt DESC")
    suspend fun getExpensesByDateRange(startDate: Long, endDate: Long): List<Expense>

    /**
     * COALESCE turns the NULL that SUM gives over zero rows into 0. For startDate = 1000 and
     * endDate = 2000, a record starting at 1000 counts and one starting at 2000 does not.
     */
    @Query("SELECT COALESCE(SUM(e.amount), 0) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate")
    suspend fun getTotalExpenseAmountByDateRange(startDate: Long, endDate: Long): Double?

    @Query("SELECT COUNT(*) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate")
    suspend fun getExpenseCountByDateRange(startDate: Long, endDate: Long): Int

    // 按项目ID列表筛选支出
    @Query("SELECT e.* FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate AND tr.projectId IN (:projectIds) ORDER BY e.createdAt DESC")
    suspend fun getExpensesByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): List<Expense>

    /**
     * Room expands projectIds into one bind argument per id. An empty list matches no record, so
     * the sum comes back as 0.
     */
    @Query("SELECT COALESCE(SUM(e.amount), 0) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate AND tr.projectId IN (:projectIds)")
    suspend fun getTotalExpenseAmountByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): Double?

    @Query("SELECT COUNT(*) FROM expenses e INNER JOIN time_records tr ON e.recordId = tr.id WHERE tr.isDeleted = 0 AND tr.startTime >= :startDate AND tr.startTime < :endDate AND tr.projectId IN (:projectIds)")
    suspend fun getExpenseCountByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): Int

    // 增量备份相关方法
    @Query("SELECT * FROM expenses WHERE createdAt > :lastBackupTime ORDER BY createdAt DESC")
    suspend fun getChangedExpensesSince(lastBackupTime: Long): List<Expense>
}
