/*
 * Implements the project repository by passing each call, unchanged, to a ProjectDao obtained
 * through a Dagger Lazy, so this layer adds no logic, caching or error handling.
 */
package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.ProjectDao
import dagger.Lazy
import javax.inject.Inject

/**
 * Holding the DAO as Lazy means it is not obtained until the first repository call, and later
 * get() calls return that same instance.
 */
class ProjectRepositoryImpl @Inject constructor(
    private val projectDao: Lazy<ProjectDao>
) : ProjectRepository {
    override suspend fun getAll(): List<Project> {
        return projectDao.get().getAllProjects()
    }
    
    override suspend fun getById(id: Long): Project? {
        return projectDao.get().getProjectById(id)
    }
    
    override suspend fun getRecentProjects(startDate: Long): List<Project> {
        return projectDao.get().getRecentProjects(startDate)
    }
    
    override suspend fun getCount(): Int {
        return projectDao.get().getProjectCount()
    }
    
    /**
     * Forwards to insertProject and returns its Long result unchanged.
     */
    override suspend fun upsert(project: Project): Long {
        return projectDao.get().insertProject(project)
    }
    
    override suspend fun deleteById(id: Long) {
        projectDao.get().deleteProject(id)
    }
    
    override suspend fun deleteAll() {
        projectDao.get().deleteAllProjects()
    }
    
    override suspend fun getChangedProjectsSince(lastBackupTime: Long): List<Project> {
        return projectDao.get().getChangedProjectsSince(lastBackupTime)
    }
}
