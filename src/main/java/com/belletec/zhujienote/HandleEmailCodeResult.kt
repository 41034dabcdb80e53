package com.belletec.zhujienote

import android.widget.Toast

internal fun CreateUserFragment.handleEmailCodeResult(result: Result<Int>) {
    // On success, a new 60000 ms countdown replaces any running timer while the send button stays
    // disabled. On failure, the send button is re-enabled.
    result.fold(
        onSuccess = { expireMinutes ->
            binding.btnGetVerifyCode.isEnabled = false
            Toast.makeText(
                requireContext(),
                getString(R.string.register_verify_code_sent),
                Toast.LENGTH_SHORT
            ).show()
            binding.verifyCodeInput.requestFocus()

            countDownTimer?.cancel()
            countDownTimer = CodeCountDownTimer(this, 60000L)
            countDownTimer?.start()
        },
        onFailure = { error ->
            binding.btnGetVerifyCode.isEnabled = true
            Toast.makeText(
                requireContext(),
                error.message ?: "验证码发送失败",
                Toast.LENGTH_SHORT
            ).show()
        }
    )
}
