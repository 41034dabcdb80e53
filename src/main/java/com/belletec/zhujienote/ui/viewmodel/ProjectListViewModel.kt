/*
 * Exposes the project list as a state flow that starts empty and is replaced whole each time
 * refreshProjects finishes reading the repository on the view model scope. The companion factory
 * passes the repository a lambda that produces the DAO.
 */
package com.belletec.zhujienote.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.repository.ProjectRepository
import com.belletec.zhujienote.data.repository.ProjectRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProjectListViewModel(
    private val projectRepository: ProjectRepository
) : ViewModel() {

    /**
     * Before the first refresh, an empty list cannot be told apart from having no projects.
     */
    private val mutableProjects = MutableStateFlow<List<Project>>(emptyList())
    val projects: MutableStateFlow<List<Project>> = mutableProjects

    fun refreshProjects() {
        // Each call launches its own coroutine, so when refreshes overlap, the last one to finish
        // sets the list.
        viewModelScope.launch {
            val list = projectRepository.getAll()
            mutableProjects.value = list
        }
    }

    companion object {
        /**
         * Hilt 代码生成不运行：仓库取当前用户数据库的 DAO（每次调用都取当前实例，切换用户后随之切换）
         */
        fun factory(context: Context): ViewModelProvider.Factory {
            val app = context.applicationContext
            return viewModelFactory {
                initializer { ProjectListViewModel(ProjectRepositoryImpl { AppDatabase.getDatabase(app).projectDao() }) }
            }
        }
    }
}
