/*
 * Loads the single local user from the database into the fragment's user field and copies its
 * serverId into userId when userId is empty. It then shows the user through populateUserInfo on
 * the main thread, and any exception goes to showLoadFailure there.
 */
package com.belletec.zhujienote

import com.belletec.zhujienote.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询本地用户；为空则结束；填充 [userId]（若尚未设置）；在主线程回调 [populateUserInfo]。
 *
 * @see CreateUserFragment
 */
internal suspend fun CreateUserFragment.loadUserInfo() {
    try {
        // 从本地数据库获取用户信息
        val db = AppDatabase.getDatabase(requireContext())
        user = db.userDao().getUser()
        // With no stored user it returns quietly, leaving userId unchanged and the UI untouched.
        if (user == null) return
        
        // userId 尚未设置时，使用本地用户的 serverId
        if (userId.isNullOrEmpty() && !user!!.serverId.isNullOrEmpty()) {
            // A non-empty userId that is already set is kept, and serverId only fills a null or
            // empty one.
            userId = user!!.serverId
        }
        
        withContext(Dispatchers.Main) {
            populateUserInfo(user!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showLoadFailure(e)
        }
    }
}
