package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import unnamed.ew3

@Dao
interface ExpenseDao {
    @ew3
    suspend fun getAllExpenses(): List<Expense>

    @ew3
    suspend fun getExpenseById(id: Long): Expense?

    @ew3
    suspend fun getExpensesByProjectId(projectId: Long): List<Expense>

    @ew3
    suspend fun getExpensesBySubProjectId(subProjectId: Long): List<Expense>

    @ew3
    suspend fun getExpenseCountByProjectId(projectId: Long): Int

    @ew3
    suspend fun getExpenseCountBySubProjectId(subProjectId: Long): Int

    @ew3
    suspend fun getExpensesByRecordId(recordId: Long): List<Expense>

    /**
     * REPLACE deletes a row with the same primary key and inserts this one. The returned value is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExpense(expense: Expense): Long

    /**
     * Rows are matched by primary key. If no row matches, nothing is changed.
     */
    @Update
    suspend fun updateExpense(expense: Expense)

    @ew3
    suspend fun deleteExpense(id: Long)

    @ew3
    suspend fun deleteExpensesByRecordId(recordId: Long)

    @ew3
    suspend fun deleteExpensesBySubProjectId(subProjectId: Long)

    @ew3
    suspend fun deleteAllExpenses()

    // 搜索相关方法
    @ew3
    suspend fun getExpensesByProjectName(projectName: String): List<Expense>

    // 统计相关方法
    @ew3
    suspend fun getExpensesByDateRange(startDate: Long, endDate: Long): List<Expense>

    /**
     * The result is nullable, so callers need a fallback such as 0 when nothing is summed.
     */
    @ew3
    suspend fun getTotalExpenseAmountByDateRange(startDate: Long, endDate: Long): Double?

    @ew3
    suspend fun getExpenseCountByDateRange(startDate: Long, endDate: Long): Int

    // 按项目ID列表筛选支出
    @ew3
    suspend fun getExpensesByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): List<Expense>

    /**
     * Nullable like the unfiltered total, so callers need the same fallback.
     */
    @ew3
    suspend fun getTotalExpenseAmountByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): Double?

    @ew3
    suspend fun getExpenseCountByDateRangeAndProjects(startDate: Long, endDate: Long, projectIds: List<Long>): Int

    // 增量备份相关方法
    @ew3
    suspend fun getChangedExpensesSince(lastBackupTime: Long): List<Expense>
}
