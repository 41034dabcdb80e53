/*
 * Re-enables the create button and shows a long toast for an exception caught during user
 * creation.
 */
package com.belletec.zhujienote

/** 创建用户异常时的用户错误提示 */
internal fun CreateUserFragment.showCreateUserError(e: Exception) {
    binding.btnCreateUser.isEnabled = true
    val errorMsg = when {
        // Text containing 已被注册 gets the dedicated string; a null message falls through with an
        // empty argument.
        e.message?.contains("已被注册") == true -> getString(R.string.register_email_already_registered)
        else -> getString(R.string.error_create_user, e.message ?: "")
    }
    android.widget.Toast.makeText(requireContext(), errorMsg, android.widget.Toast.LENGTH_LONG).show()
}
