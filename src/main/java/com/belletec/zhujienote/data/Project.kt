package com.belletec.zhujienote.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 项目（projects 表）
 */
@Entity(tableName = "projects")
data class Project(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val description: String,
    val address: String,
    val hourlyRate: Double,
    val addDate: Long,
    val imagePath: String? = null
)
