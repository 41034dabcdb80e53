package com.belletec.zhujienote.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belletec.zhujienote.data.repository.ProjectRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProjectListViewModel(
    private val projectRepository: ProjectRepository
) : ViewModel() {

    private val mutableProjects = MutableStateFlow<List<Project>>(emptyList())
    val projects: MutableStateFlow<List<Project>> = mutableProjects

    /**
     * Observers see an empty list until the first load completes. Each call then replaces the
     * whole list.
     */
    fun refreshProjects() {
        viewModelScope.launch {
            val list = projectRepository.getAll()
            mutableProjects.value = list
        }
    }
}
