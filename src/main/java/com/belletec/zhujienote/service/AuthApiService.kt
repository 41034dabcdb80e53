/*
 * Calls the server's authentication endpoints under api/v1/auth for login, registration,
 * verification codes, password reset, email change and user info. Each public suspend function
 * moves a blocking call onto Dispatchers.IO and returns a Result, so a thrown error comes back as
 * a failure. All calls go through request, which posts JSON, or sends a GET when there is no body,
 * and returns the response's data object. A null fallback marks a login call, and its errors are
 * read by readLoginErrorMessage, which maps status codes to login messages.
 */
package com.belletec.zhujienote.service

import android.util.Log
import com.belletec.zhujienote.config.ServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ChangeEmailRequest
import unnamed.LoginByEmailCodeRequest
import unnamed.LoginByPasswordRequest
import unnamed.RegisterRequest
import unnamed.ResetPasswordRequest
import unnamed.UserData
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection

/**
 * 认证API服务 - 用于登录、注册、发送验证码等
 */
object AuthApiService {
    suspend fun sendResetPasswordCode(email: String): Result<Int> {
        return withContext(Dispatchers.IO) { performSendResetPasswordCode(email) }
    }

    suspend fun resetPassword(request: ResetPasswordRequest): Result<LoginResponse> {
        return withContext(Dispatchers.IO) { performResetPassword(request) }
    }

    suspend fun loginByPassword(request: LoginByPasswordRequest): Result<LoginResponse> {
        return withContext(Dispatchers.IO) { performLoginByPassword(request) }
    }

    suspend fun loginByEmailCode(request: LoginByEmailCodeRequest): Result<LoginResponse> {
        return withContext(Dispatchers.IO) { performLoginByEmailCode(request) }
    }

    suspend fun sendEmailCode(email: String, purpose: String): Result<Int> {
        return withContext(Dispatchers.IO) { performSendEmailCode(email, purpose) }
    }

    suspend fun register(request: RegisterRequest): Result<RegisterResponse> {
        return withContext(Dispatchers.IO) { performRegister(request) }
    }

    suspend fun changeEmail(request: ChangeEmailRequest): Result<ChangeEmailResponse> {
        return withContext(Dispatchers.IO) { performChangeEmail(request) }
    }

    suspend fun getUserInfo(token: String): Result<UserInfo> {
        return withContext(Dispatchers.IO) { performGetUserInfo(token) }
    }

    private fun performSendEmailCode(email: String, purpose: String): Result<Int> = runCatching {
        // If the server omits countdown, the caller gets 60.
        post("send-code", JSONObject().put("email", email).put("purpose", purpose), "验证码发送失败").optInt("countdown", 60)
    }

    private fun performSendResetPasswordCode(email: String): Result<Int> = runCatching {
        post("send-reset-code", JSONObject().put("email", email), "验证码发送失败").optInt("countdown", 60)
    }

    private fun performResetPassword(request: ResetPasswordRequest): Result<LoginResponse> = runCatching {
        // A successful reset returns the same payload as a login, so it is parsed with parseLogin.
        parseLogin(post("reset-password", JSONObject().put("email", request.email).put("emailCode", request.emailCode)
            .put("newPassword", request.newPassword).put("newPasswordConfirm", request.newPasswordConfirm), "密码重置失败"))
    }

    private fun performLoginByPassword(request: LoginByPasswordRequest): Result<LoginResponse> = runCatching {
        // The null fallback routes HTTP errors through the login status-code messages instead of a
        // generic "fallback: code" text.
        parseLogin(post("login", JSONObject().put("email", request.email).put("password", request.password), null))
    }

    private fun performLoginByEmailCode(request: LoginByEmailCodeRequest): Result<LoginResponse> = runCatching {
        parseLogin(post("login-by-code", JSONObject().put("email", request.email).put("code", request.code), null))
    }

    private fun performRegister(request: RegisterRequest): Result<RegisterResponse> = runCatching {
        val body = JSONObject().put("email", request.email).put("emailCode", request.emailCode).put("password", request.password)
            .put("passwordConfirm", request.passwordConfirm).put("userName", request.userName).put("firmName", request.firmName)
        // The phone key is left out of the body entirely when no phone is given, rather than sent
        // as null.
        if (request.phone != null) body.put("phone", request.phone)
        // getString throws if the response has no userId, and runCatching turns that into a failed
        // Result.
        RegisterResponse(post("register", body, "注册失败").getString("userId"))
    }

    private fun performChangeEmail(request: ChangeEmailRequest): Result<ChangeEmailResponse> = runCatching {
        val data = post("change-email", JSONObject().put("userId", request.userId).put("newEmail", request.newEmail)
            .put("verifyCode", request.verifyCode), "邮箱修改失败")
        // Values missing from the response fall back to the ones that were requested.
        ChangeEmailResponse(data.optString("userId", request.userId), data.optString("email", request.newEmail))
    }

    private fun performGetUserInfo(token: String): Result<UserInfo> = runCatching {
        // A null body makes this a GET, with the token sent as a Bearer header.
        parseUserData(request("user-info", null, "获取用户信息失败", token))
    }

    /**
     * post never attaches a token, so only getUserInfo sends authorization.
     */
    private fun post(action: String, body: JSONObject, fallback: String?): JSONObject = request(action, body, fallback, null)

    /**
     * 请求 api/v1/auth/<action>，返回响应的 data；失败时抛出带服务器 message 的异常。
     * fallback 为 null 表示登录请求，错误消息按登录状态码映射。
     */
    private fun request(action: String, body: JSONObject?, fallback: String?, token: String?): JSONObject {
        // No slash is inserted between the base URL and "api/v1/auth/".
        val connection = java.net.URL("${ServerConfig.getApiBaseUrl()}api/v1/auth/$action").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            // The presence of a body alone decides POST; without one the connection keeps its
            // default GET method.
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Kotlin's toByteArray encodes as UTF-8, which matches the charset in the
                // Content-Type header.
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the status.
            val code = connection.responseCode
            if (code !in 200..299) {
                // For example, a 400 on register with no readable message becomes "注册失败: 400".
                throw Exception(if (fallback == null) connection.readLoginErrorMessage(code) else readErrorMessage(connection, "$fallback: $code"))
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            // A 2xx reply can still fail: success must be true, and an empty message falls back to
            // the caller's text, or to "登录失败" for login calls.
            if (!json.optBoolean("success", false)) throw Exception(json.optString("message").ifEmpty { fallback ?: "登录失败" })
            // A missing data object yields an empty one, so optString reads then give "" and
            // getString throws.
            return json.optJSONObject("data") ?: JSONObject()
        } finally {
            // The connection is released on both success and exception paths.
            connection.disconnect()
        }
    }

    /**
     * Only userId is required; a missing userData or token becomes an empty object or "".
     */
    private fun parseLogin(data: JSONObject): LoginResponse =
        LoginResponse(data.getString("userId"), parseUserData(data.optJSONObject("userData") ?: JSONObject()), data.optString("token"))

    /**
     * Every field defaults to "" when the key is absent.
     */
    private fun parseUserData(d: JSONObject): UserData =
        UserData(d.optString("nickName"), d.optString("name"), d.optString("email"), d.optString("timestamp"), d.optString("avatarUrl"))

    /**
     * 读取 HTTP 错误响应体中的 message 字段
     */
    private fun readErrorMessage(connection: HttpURLConnection, fallback: String): String {
        return try {
            // When errorStream is null, the input stream is tried; on an error status it may
            // throw, and the catch below then returns fallback.
            val errorStream = connection.errorStream ?: connection.inputStream
            val reader = errorStream.bufferedReader()
            val response = reader.readText()
            reader.close()

            if (response.isNotEmpty()) {
                // A non-JSON body throws here and also ends in fallback.
                JSONObject(response).optString("message").takeIf { it.isNotEmpty() } ?: fallback
            } else {
                fallback
            }
        } catch (e: Exception) {
            Log.w("AuthApiService", "readErrorMessage failed", e)
            fallback
        }
    }

    /** 读取登录错误响应体中的 message 字段，缺失时按状态码给出提示 */
    private fun HttpURLConnection.readLoginErrorMessage(code: Int): String =
        try {
            // Unlike readErrorMessage, this does not try inputStream, so a null error stream goes
            // straight to the status-code message.
            val errorBody = errorStream?.let { stream ->
                val reader = BufferedReader(InputStreamReader(stream))
                val text = reader.readText()
                reader.close()
                text
            }
            if (errorBody.isNullOrBlank()) {
                loginErrorMessage(code)
            } else {
                val json = JSONObject(errorBody)
                val rawMessage = json.optString("message", "")
                val stripped = rawMessage.trim()
                // A message made only of whitespace counts as missing.
                stripped.ifBlank { loginErrorMessage(code) }
            }
        } catch (e: Exception) {
            Log.w("AuthApiService", "解析登录错误响应失败", e)
            loginErrorMessage(code)
        }

    /** 登录专用错误消息映射 */
    private fun loginErrorMessage(code: Int): String =
        when (code) {
            // Any other code is appended to the text, so 500 gives "登录失败：网络错误 500".
            401 -> "登录失败，请检查邮箱和密码"
            429 -> "登录失败次数过多，请稍后再试"
            else -> "登录失败：网络错误 $code"
        }
}
