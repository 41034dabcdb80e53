/*
 * Shows a short toast with the formatted load-user-info error, passing an empty string when the
 * exception has no message.
 */
package com.belletec.zhujienote

import android.widget.Toast

/** 加载用户信息失败时的用户错误提示 */
internal fun CreateUserFragment.showLoadUserInfoError(e: Exception) {
    Toast.makeText(
        requireContext(),
        getString(R.string.error_load_user_info, e.message ?: ""),
        Toast.LENGTH_SHORT
    ).show()
}
