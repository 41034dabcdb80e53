package unnamed

/** 密码登录请求体 {email, password} */
data class LoginByPasswordRequest(val email: String, val password: String)

/** 验证码登录请求体 {email, code} */
data class LoginByEmailCodeRequest(val email: String, val code: String)

/** 修改邮箱请求体 {userId, newEmail, verifyCode} */
data class ChangeEmailRequest(val userId: String, val newEmail: String, val verifyCode: String)

/** 登录响应中的用户信息（nickName 为用户名，name 为所属机构） */
data class UserData(
    val nickName: String,
    val name: String,
    val email: String,
    val timestamp: String,
    val avatarUrl: String
)
