package com.belletec.zhujienote.service

import unnamed.UserData

/** 登录（及重置密码）响应 */
data class LoginResponse(val userId: String, val userData: UserData, val token: String = "")

/** 注册响应 */
data class RegisterResponse(val userId: String)

/** 修改邮箱响应 */
data class ChangeEmailResponse(val userId: String, val email: String)

/** 用户信息（user-info 接口的 data） */
typealias UserInfo = UserData
