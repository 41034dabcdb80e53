/*
 * Ticks once a second on the create-user code button, showing whole seconds by integer division
 * (59400 ms shows 59s), then re-enables the button and restores its label.
 */
package com.belletec.zhujienote

import android.os.CountDownTimer

/** 注册验证码倒计时：按钮显示剩余秒数，结束后恢复“获取验证码”并可再次发送 */
class CodeCountDownTimer(private val fragment: CreateUserFragment, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.btnGetVerifyCode.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        fragment.binding.btnGetVerifyCode.isEnabled = true
        fragment.binding.btnGetVerifyCode.text = fragment.getString(R.string.btn_get_verify_code)
    }
}
