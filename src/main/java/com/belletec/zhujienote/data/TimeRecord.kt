/*
 * Room entity for one work-time record with no foreign keys. projectId and subProjectId are plain
 * nullable columns, so deleting a project cascades nothing into this table.
 */
package com.belletec.zhujienote.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 工时记录（time_records 表）；duration 以分钟计，删除为软删除（isDeleted / deletedAt）
 */
@Entity(
    tableName = "time_records",
    indices = [Index("startTime"), Index("projectId"), Index("isDeleted"), Index("isDeleted", "startTime")]
)
/**
 * The composite index on isDeleted and then startTime suits queries that skip deleted rows and
 * order or range by start time.
 */
data class TimeRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val projectId: Long? = null,
    val subProjectId: Long? = null,
    val clientCase: String,
    val activityDescription: String,
    val startTime: Long,
    val endTime: Long? = null,
    val duration: Double,
    val hourlyRate: Double,
    val isDeleted: Boolean = false,
    val deletedAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
