/*
 * Shows a short toast saying the user to update was not found. The fragment must be attached.
 */
package com.belletec.zhujienote

import android.widget.Toast

/**
 * 更新用户信息找不到用户提示任务
 * 职责：显示用户未找到的 Toast 消息
 */
internal class UpdateUserNotFoundToastTask(
    private val fragment: CreateUserFragment
) {
    fun run() {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_user_not_found), Toast.LENGTH_SHORT).show()
    }
}
