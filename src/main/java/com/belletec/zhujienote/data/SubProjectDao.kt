/*
 * Declares the suspending Room queries for the sub_projects table, with rows read, counted or
 * deleted by id, by parentProjectId or by addDate.
 */
package com.belletec.zhujienote.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

// 子项目 DAO 接口
@Dao
interface SubProjectDao {
    /**
     * With REPLACE, a sub-project whose key already exists overwrites that row. The returned rowid
     * is what SampleDataGenerator keeps.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubProject(subProject: SubProject): Long

    @Query("SELECT * FROM sub_projects WHERE parentProjectId = :parentProjectId ORDER BY addDate DESC")
    suspend fun getSubProjectsByParentId(parentProjectId: Long): List<SubProject>

    @Query("SELECT * FROM sub_projects WHERE id = :id")
    suspend fun getSubProjectById(id: Long): SubProject?

    @Query("DELETE FROM sub_projects WHERE id = :id")
    suspend fun deleteSubProject(id: Long)

    @Query("DELETE FROM sub_projects WHERE parentProjectId = :parentProjectId")
    suspend fun deleteSubProjectsByParentId(parentProjectId: Long)

    @Query("SELECT COUNT(*) FROM sub_projects WHERE parentProjectId = :parentProjectId")
    suspend fun getSubProjectCountByParentId(parentProjectId: Long): Int

    @Query("SELECT * FROM sub_projects WHERE addDate >= :startDate ORDER BY addDate DESC")
    suspend fun getRecentSubProjects(startDate: Long): List<SubProject>

    @Query("DELETE FROM sub_projects")
    suspend fun deleteAllSubProjects()

    /**
     * Strict greater-than: unlike getRecentSubProjects, a row whose addDate equals lastBackupTime
     * is excluded.
     */
    @Query("SELECT * FROM sub_projects WHERE addDate > :lastBackupTime ORDER BY addDate DESC")
    suspend fun getChangedSubProjectsSince(lastBackupTime: Long): List<SubProject>
}
