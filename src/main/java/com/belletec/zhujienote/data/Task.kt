/*
 * Room entity for a to-do item with optional start, end and reminder times, kept as millisecond
 * timestamps.
 */
package com.belletec.zhujienote.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 任务清单项（tasks 表）
 */
@Entity(tableName = "tasks")
data class Task(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val content: String,
    val isCompleted: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val reminderDate: Long? = null
) {
    /** 标记为已完成：完成时间与更新时间取当前时间 */
    fun complete(): Task {
        // One clock read serves both fields, so completedAt equals updatedAt. copy leaves the
        // receiver unchanged.
        val now = System.currentTimeMillis()
        return copy(isCompleted = true, completedAt = now, updatedAt = now)
    }

    companion object {
        /**
         * Sets only the content, so the task starts incomplete with both timestamps at the current
         * time.
         */
        fun create(content: String): Task = Task(content = content)
    }
}
