package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import unnamed.ew3

@Dao
interface ProjectDao {
    @ew3
    suspend fun getAllProjects(): List<Project>

    /**
     * REPLACE turns an insert with an existing id into a delete plus insert. The row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProject(project: Project): Long

    @ew3
    suspend fun deleteProject(id: Long)

    @ew3
    suspend fun getProjectCount(): Int

    @ew3
    suspend fun getProjectById(id: Long): Project?

    @ew3
    suspend fun getRecentProjects(startDate: Long): List<Project>

    @ew3
    suspend fun deleteAllProjects()

    // 增量备份相关方法
    @ew3
    suspend fun getChangedProjectsSince(lastBackupTime: Long): List<Project>
}
