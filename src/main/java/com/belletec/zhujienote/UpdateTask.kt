package com.belletec.zhujienote

suspend fun RecordFragment.updateTask(updatedTask: com.belletec.zhujienote.data.Task) {
    val taskDao = database.taskDao()
    // There is no catch here, so DAO exceptions reach the caller.
    taskDao.updateTask(updatedTask)
}
