/*
 * Holds the home screen's user and project counts as nullable state flows and fills them when
 * refreshCounts is called. The two repositories are read one after the other in a single coroutine
 * on the view model scope. The companion factory gives each repository a lambda that calls
 * AppDatabase.getDatabase, not a DAO fetched in advance.
 */
package com.belletec.zhujienote.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.repository.ProjectRepository
import com.belletec.zhujienote.data.repository.ProjectRepositoryImpl
import com.belletec.zhujienote.data.repository.UserRepository
import com.belletec.zhujienote.data.repository.UserRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val userRepository: UserRepository,
    private val projectRepository: ProjectRepository
) : ViewModel() {

    /**
     * Null means the count is not loaded yet. It stays null until the first refresh completes.
     */
    private val userCountState = MutableStateFlow<Int?>(null)
    val userCount = userCountState

    private val projectCountState = MutableStateFlow<Int?>(null)
    val projectCount = projectCountState

    fun refreshCounts() {
        viewModelScope.launch {
            // If this query throws, the coroutine ends before the project count is read.
            userCountState.value = userRepository.getUserCount()
            projectCountState.value = projectRepository.getCount()
        }
    }

    companion object {
        /**
         * Hilt 代码生成不运行：仓库取当前用户数据库的 DAO
         */
        fun factory(context: Context): ViewModelProvider.Factory {
            val app = context.applicationContext
            return viewModelFactory {
                initializer {
                    HomeViewModel(
                        UserRepositoryImpl { AppDatabase.getDatabase(app).userDao() },
                        ProjectRepositoryImpl { AppDatabase.getDatabase(app).projectDao() }
                    )
                }
            }
        }
    }
}
