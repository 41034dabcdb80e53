/*
 * Shows a success toast, then navigates up from the fragment. run returns navigateUp's result,
 * which is false when there is nowhere to go up to.
 */
package com.belletec.zhujienote

import android.widget.Toast
import androidx.navigation.fragment.findNavController

/**
 * 更新用户信息成功任务
 * 职责：显示成功消息并返回上一页
 */
internal class UpdateUserSuccessTask(
    private val fragment: CreateUserFragment
) {
    fun run(): Boolean {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.success_user_info_updated), Toast.LENGTH_SHORT).show()
        return fragment.findNavController().navigateUp()
    }
}
