/*
 * Shows a short success toast and navigates from the create-user screen to home.
 */
package com.belletec.zhujienote

import android.widget.Toast
import androidx.navigation.fragment.findNavController

/** 创建/注册成功后的用户提示与页面跳转 */
internal fun CreateUserFragment.showRegisterSuccess() {
    Toast.makeText(requireContext(), "注册成功", Toast.LENGTH_SHORT).show()
    // performCreateUser calls this on Main after login state is saved.
    findNavController().navigate(R.id.action_createUserFragment_to_navigation_home)
}
