/*
 * Room entity for a sub-project row. parentProjectId is indexed, so lookups and the cascade by
 * parent avoid scanning the whole table. startDate and endDate default to null, and totalFee
 * defaults to 0.0.
 */
package com.belletec.zhujienote.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 子项目（subprojects 表），随父项目级联删除
 */
@Entity(
    tableName = "subprojects",
    foreignKeys = [ForeignKey(entity = Project::class, parentColumns = ["id"], childColumns = ["parentProjectId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("parentProjectId")]
)
data class SubProject(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val parentProjectId: Long,
    val name: String,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val hourlyRate: Double,
    val totalFee: Double = 0.0,
    val description: String,
    val addDate: Long
)
