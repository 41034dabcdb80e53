package com.belletec.zhujienote.ui.compose

/** 登录方式 */
enum class LoginMode { PASSWORD, VERIFY_CODE }
