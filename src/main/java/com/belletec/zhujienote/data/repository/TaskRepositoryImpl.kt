package com.belletec.zhujienote.data.repository

import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TaskDao

/**
 * Tasks as the task list reads them; the DAO is the current user's (AppDatabase.taskDao()).
 */
class TaskRepositoryImpl(private val taskDao: TaskDao) {
    /** Every completed task, newest completion first, however long ago. */
    suspend fun getAllCompletedTasks(): List<Task> {
        return taskDao.getAllCompletedTasks()
    }
}
