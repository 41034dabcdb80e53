package com.belletec.zhujienote.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belletec.zhujienote.data.repository.ProjectRepository
import com.belletec.zhujienote.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val userRepository: UserRepository,
    private val projectRepository: ProjectRepository
) : ViewModel() {

    private val userCountState = MutableStateFlow<UserCount?>(null)
    val userCount = userCountState

    private val projectCountState = MutableStateFlow<Int?>(null)
    val projectCount = projectCountState

    /**
     * Both loads run in one coroutine, so the project count is fetched only after the user count
     * returns. Each value stays null until its load finishes.
     */
    fun refreshCounts() {
        viewModelScope.launch {
            userCountState.value = userRepository.getUserCount()
            projectCountState.value = projectRepository.getCount()
        }
    }
}
