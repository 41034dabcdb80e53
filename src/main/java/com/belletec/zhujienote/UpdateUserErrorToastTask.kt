/*
 * Shows a short toast with the update error text, filling in the exception message, or an empty
 * string if it is null.
 */
package com.belletec.zhujienote

import android.widget.Toast

/**
 * 更新用户信息错误提示任务
 * 职责：显示错误消息
 */
internal class UpdateUserErrorToastTask(
    private val fragment: CreateUserFragment,
    private val e: Exception
) {
    fun run() {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_update_user, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
