package com.belletec.zhujienote.service

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ChangeEmailRequest
import unnamed.LoginByEmailCodeRequest
import unnamed.LoginByPasswordRequest
import unnamed.RegisterRequest
import unnamed.ResetPasswordRequest
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection

/**
 * 认证API服务 - 用于登录、注册、发送验证码等
 */
object AuthApiService {
    suspend fun sendResetPasswordCode(email: String): Result<EmailCodeResponse> {
        // The blocking HTTP work runs on the IO dispatcher, so callers can call these methods from
        // the main thread.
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

    suspend fun sendEmailCode(email: String, purpose: String): Result<EmailCodeResponse> {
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

    /**
     * 读取 HTTP 错误响应体中的 message 字段
     */
    private fun readErrorMessage(connection: HttpURLConnection, fallback: String): String {
        return try {
            // errorStream is null when the server sent no error body. Reading inputStream after an
            // error status may throw, and the catch below then returns fallback.
            val errorStream = connection.errorStream ?: connection.inputStream
            val reader = errorStream.bufferedReader()
            val response = reader.readText()
            reader.close()

            if (response.isNotEmpty()) {
                // A body that is not a JSON object throws and yields fallback. A missing or empty
                // "message" also yields fallback.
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
            // With no error stream the body is null, so the status-code message below is used.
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
                // Trimming makes a whitespace-only message fall back to the status-code message.
                val stripped = rawMessage.trim().toString()
                stripped.ifBlank { loginErrorMessage(code) }
            }
        } catch (e: Exception) {
            Log.w("AuthApiService", "解析登录错误响应失败", e)
            loginErrorMessage(code)
        }

    /** 登录专用错误消息映射 */
    private fun loginErrorMessage(code: Int): String =
        when (code) {
            // Codes other than 401 and 429 keep the number in the text, so a 500 shows "登录失败：网络错误
            // 500".
            401 -> "登录失败，请检查邮箱和密码"
            429 -> "登录失败次数过多，请稍后再试"
            else -> "登录失败：网络错误 $code"
        }
}
