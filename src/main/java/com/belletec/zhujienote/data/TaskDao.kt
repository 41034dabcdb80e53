/*
 * Declares the Room queries for the tasks table. Several reads share one window: a completed task
 * stays visible only while completedAt is at least currentTime minus 604800000. currentTime
 * defaults to the clock at each call. toggleTaskStatus is the query here that sets or clears
 * completedAt.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface TaskDao {
    @Query("SELECT * FROM tasks WHERE isCompleted = 1 ORDER BY completedAt DESC")
    suspend fun getAllCompletedTasks(): List<Task>

    /**
     * Example: with currentTime 1000000000 the cutoff is 395200000, so a task completed at
     * 395200000 is kept and one at 395199999 is dropped. A NULL completedAt never passes the
     * comparison.
     */
    @Query("SELECT * FROM tasks WHERE isCompleted = 1 AND completedAt >= :currentTime - 604800000 ORDER BY completedAt DESC")
    suspend fun getCompletedTasks(currentTime: Long = System.currentTimeMillis()): List<Task>

    @Query("SELECT * FROM tasks WHERE isCompleted = 0 ORDER BY priority ASC, (dueDate IS NULL) ASC, dueDate ASC, createdAt DESC")
    suspend fun getPendingTasks(currentTime: Long = System.currentTimeMillis()): List<Task>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: Task): Long

    @Update
    suspend fun updateTask(task: Task)

    @Query("DELETE FROM tasks WHERE id = :id")
    suspend fun deleteTask(id: Long)

    @Query("DELETE FROM tasks")
    suspend fun deleteAllTasks()

    /**
     * Keeps every incomplete task plus completed tasks inside the window; a completed task with
     * NULL completedAt fails both clauses and is left out. Incomplete tasks sort first, then by
     * priority, with dated completionDateTime before undated.
     */
    @Query("""
    SELECT * FROM tasks 
    WHERE NOT (isCompleted = 1 AND completedAt < :currentTime - 604800000 AND completedAt IS NOT NULL)
    AND ((isCompleted = 0) OR (isCompleted = 1 AND completedAt >= :currentTime - 604800000))
    ORDER BY isCompleted ASC, priority ASC, 
    (completionDateTime IS NULL) ASC, completionDateTime ASC, 
    createdAt DESC
""")
    suspend fun getTasksPaged(limit: Int, offset: Int, currentTime: Long = System.currentTimeMillis()): List<Task>

    @Query("SELECT * FROM tasks ORDER BY createdAt DESC")
    suspend fun getAllTasksWithoutFilter(): List<Task>

    // 获取所有任务，包括已完成和未完成的
    @Transaction
    @Query("SELECT * FROM tasks ORDER BY createdAt DESC")
    suspend fun getAllTasks(currentTime: Long = System.currentTimeMillis()): List<Task>


    @Query("SELECT * FROM tasks WHERE id = :id")
    suspend fun getTaskById(id: Long): Task?

    @Query("""
    SELECT COUNT(*) FROM tasks 
    WHERE NOT (isCompleted = 1 AND completedAt < :currentTime - 604800000 AND completedAt IS NOT NULL)
    AND ((isCompleted = 0) OR (isCompleted = 1 AND completedAt >= :currentTime - 604800000))
""")
    /**
     * Uses the same filter as getTasksPaged, so both agree on which tasks count.
     */
    suspend fun getTaskCount(currentTime: Long = System.currentTimeMillis()): Int

    @Query("SELECT * FROM tasks ORDER BY createdAt DESC")
    suspend fun getAllTasksForCalendar(): List<Task>

    /**
     * Completing a task sets completedAt to updatedAt, and reopening it clears completedAt to
     * NULL.
     */
    @Transaction
    @Query("""
    UPDATE tasks 
    SET isCompleted = :isCompleted, 
        updatedAt = :updatedAt,
        completedAt = CASE WHEN :isCompleted = 1 THEN :updatedAt ELSE NULL END 
    WHERE id = :id
""")
    suspend fun toggleTaskStatus(id: Long, isCompleted: Boolean, updatedAt: Long = System.currentTimeMillis())
}
