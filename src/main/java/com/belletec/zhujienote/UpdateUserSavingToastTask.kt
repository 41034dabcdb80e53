/*
 * Shows a short toast with fixed text saying that user info is being saved.
 */
package com.belletec.zhujienote

import android.widget.Toast

/**
 * 更新用户信息保存中提示任务
 * 职责：显示保存中的 Toast 消息
 */
internal class UpdateUserSavingToastTask(
    private val fragment: CreateUserFragment
) {
    fun run() {
        Toast.makeText(fragment.requireContext(), "正在保存用户信息...", Toast.LENGTH_SHORT).show()
    }
}
