/*
 * Declares suspend operations for reading, counting, saving and deleting Project records, with
 * lookups filtered by a start date and by a last-backup time.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.Project

interface ProjectRepository {
    suspend fun getAll(): List<Project>
    suspend fun getById(id: Long): Project?
    suspend fun getRecentProjects(startDate: Long): List<Project>
    suspend fun getCount(): Int
    suspend fun upsert(project: Project): Long
    suspend fun deleteById(id: Long)
    suspend fun deleteAll()
    suspend fun getChangedProjectsSince(lastBackupTime: Long): List<Project>
}
