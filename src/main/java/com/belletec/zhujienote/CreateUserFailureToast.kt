/*
 * Re-enables the create button and shows a long toast for a failed registration Result.
 */
package com.belletec.zhujienote

/** 服务器注册失败时的用户错误提示 */
internal fun CreateUserFragment.showRegisterFailure(e: Throwable) {
    binding.btnCreateUser.isEnabled = true
    val errorMsg = when {
        // Other failures get a hard-coded prefix, and a null message prints as the text null.
        e.message?.contains("已被注册") == true -> getString(R.string.register_email_already_registered)
        else -> "注册失败: ${e.message}"
    }
    android.widget.Toast.makeText(requireContext(), errorMsg, android.widget.Toast.LENGTH_LONG).show()
}
