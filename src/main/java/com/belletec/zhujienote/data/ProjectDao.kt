/*
 * Room DAO for the projects table, through suspend functions. Lists are newest first by addDate.
 * getRecentProjects includes a project added exactly at startDate, while the backup query needs
 * addDate strictly later.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProjectDao {
    @Query("SELECT * FROM projects ORDER BY addDate DESC")
    suspend fun getAllProjects(): List<Project>

    /**
     * An existing id makes the new row replace the stored one; the returned value is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProject(project: Project): Long

    /** Changes the row in place, so the project's sub-projects (ON DELETE CASCADE) stay. */
    @Update
    suspend fun updateProject(project: Project)

    @Query("DELETE FROM projects WHERE id = :id")
    suspend fun deleteProject(id: Long)

    @Query("SELECT COUNT(*) FROM projects")
    suspend fun getProjectCount(): Int

    @Query("SELECT * FROM projects WHERE id = :id")
    suspend fun getProjectById(id: Long): Project?

    @Query("SELECT * FROM projects WHERE addDate >= :startDate ORDER BY addDate DESC")
    suspend fun getRecentProjects(startDate: Long): List<Project>

    /**
     * Removes every project row in one statement; no filter or confirmation happens here.
     */
    @Query("DELETE FROM projects")
    suspend fun deleteAllProjects()

    // 增量备份相关方法
    @Query("SELECT * FROM projects WHERE addDate > :lastBackupTime ORDER BY addDate DESC")
    suspend fun getChangedProjectsSince(lastBackupTime: Long): List<Project>
}
