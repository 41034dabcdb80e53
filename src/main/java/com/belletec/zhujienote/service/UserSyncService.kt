/*
 * Syncs the signed-in user's profile, avatar, password and preferences with the server over
 * OkHttp. The public suspend functions either hand off to top-level perform functions on
 * Dispatchers.IO or go through call, which catches errors and wraps the reply in a SyncResult.
 * Both call and getUserById use send, which builds the request and always returns a JSON object.
 * Preference syncing first fetches the server copy, then writes the merged result back.
 */
package com.belletec.zhujienote.service

import android.content.Context
import com.belletec.zhujienote.config.ServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.LoginStateStore
import unnamed.SyncResult
import java.io.File
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * 用户资料云同步服务
 */
class UserSyncService(internal val context: Context) {

    /**
     * The write timeout is 60 seconds, longer than read and connect, and this client is shared by
     * send and the avatar helpers.
     */
    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * 上传头像文件
     * @param userId 用户ID
     * @param avatarFile 头像文件
     */
    suspend fun uploadAvatar(userId: String, avatarFile: File) =
        withContext(Dispatchers.IO) { performUploadAvatar(userId, avatarFile, this@UserSyncService) }

    /**
     * 更新用户资料
     * @param userId 用户ID
     * @param organization 机构名称
     * @param name 姓名
     * @param email 邮箱
     * @param phone 手机号（可选）
     */
    suspend fun updateProfile(userId: String, organization: String, name: String, email: String, phone: String?) =
        withContext(Dispatchers.IO) {
            // email goes last, after the service, which differs from this method's own
            // parameter order.
            performUpdateProfile(userId, phone, organization, name, this@UserSyncService, email)
        }

    /**
     * 下载头像
     * @param avatarUrl 头像URL
     * @param userId 用户ID（本地文件名）
     */
    suspend fun downloadAvatar(avatarUrl: String, userId: String) =
        withContext(Dispatchers.IO) { performDownloadAvatar(avatarUrl, userId, this@UserSyncService) }

    /** 读取服务器上的用户资料（user-info，凭登录 token）；头像下载到本地，avatarPath 为本地文件 */
    suspend fun getUserById(uid: String): UserResult<ServerUser> = withContext(Dispatchers.IO) {
        try {
            // The token comes from the stored login state, not from a parameter, and a null body
            // makes this a GET.
            val json = send("auth/user-info", null, LoginStateStore(context).getToken())
            val d = json.optJSONObject("data")
            // The reply counts as failed when success is false, data is missing, or the returned
            // userId is not the one asked for.
            if (!json.optBoolean("success", false) || d == null || d.optString("userId") != uid) {
                return@withContext UserResult(false, json.optString("message", "获取用户信息失败"))
            }
            // The avatar path is the absolute path of the downloaded local file, or null when the
            // download helper returns no file.
            val avatar = performDownloadAvatar(d.optString("avatarUrl"), uid, this@UserSyncService)?.absolutePath
            UserResult(true, data = ServerUser(d.optString("email"), d.optString("phone"), d.optString("firmName"), d.optString("userName"), avatar))
        } catch (e: Exception) {
            // Any exception, including a non-JSON reply, becomes a failed result that carries the
            // exception message.
            UserResult(false, "获取用户信息失败: ${e.message}")
        }
    }

    /** 更新服务器上的用户资料（只发送 fields 中的字段） */
    suspend fun updateUser(uid: String, fields: Map<String, String>): SyncResult =
        call("users/update-profile", JSONObject(fields).put("userId", uid), null)

    /** 把案件默认分类/所属机构合并进服务器上的偏好设置 */
    suspend fun syncPreferences(uid: String, caseCategory: String, ownerFirm: String): SyncResult {
        val service = PreferencesSyncService(context)
        // The current server preferences are fetched first so that other keys survive the upload.
        val current = service.fetchPreferences(uid)
        if (!current.success) return SyncResult(false, current.message)
        // If the server has no preferences, a new object holding only the two case keys is
        // uploaded; otherwise those two keys overwrite the existing ones.
        val merged = (current.preferences ?: JSONObject()).put("defaultCaseCategory", caseCategory).put("defaultOwnerFirm", ownerFirm)
        // The update time is the current instant as ISO-8601 UTC text, for example of the form
        // yyyy-MM-ddTHH:mm:ss.SSSZ.
        val result = service.uploadPreferences(uid, merged, Instant.ofEpochMilli(System.currentTimeMillis()).toString())
        return SyncResult(result.success, result.message)
    }

    /** 修改密码（凭登录 token） */
    suspend fun changePassword(uid: String, token: String, password: String): SyncResult =
        call("auth/change-password", JSONObject().put("userId", uid).put("newPassword", password), token)

    /** 旧版注册（无邮箱验证码）；userId 由客户端生成 */
    suspend fun register(email: String, phone: String, firmName: String, userName: String, password: String, newServerUserId: String): UserResult<String> {
        val body = JSONObject().put("email", email).put("phone", phone).put("firmName", firmName).put("userName", userName)
            .put("password", password).put("passwordConfirm", password).put("userId", newServerUserId)
        val result = call("auth/register", body, null)
        // The data field is always the client-generated id, whether or not the server accepted the
        // registration.
        return UserResult(result.success, result.message ?: "", newServerUserId)
    }

    private suspend fun call(path: String, body: JSONObject, token: String?): SyncResult = withContext(Dispatchers.IO) {
        try {
            val json = send(path, body, token)
            // Missing fields become success=false and an empty message.
            SyncResult(json.optBoolean("success", false), json.optString("message", ""), json.optJSONObject("data"))
        } catch (e: Exception) {
            // Transport errors and unparsable replies both become a failure prefixed with
            // "网络请求失败".
            SyncResult(false, "网络请求失败: ${e.message}")
        }
    }

    /** api/v1/<path> 的 JSON 响应（body 为 null 时 GET） */
    private fun send(path: String, body: JSONObject?, token: String?): JSONObject {
        val builder = Request.Builder().url("${ServerConfig.getApiBaseUrl()}api/v1/$path")
        // Without a post body, the OkHttp builder keeps its default GET method.
        if (token != null) builder.header("Authorization", "Bearer $token")
        if (body != null) builder.post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        // use closes the response once the body has been read, even on the early return.
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string()
            // An empty body is turned into a failure object that carries the HTTP code, e.g.
            // "网络请求失败: 502"; a non-empty body that is not JSON throws to the caller.
            return if (text.isNullOrEmpty()) JSONObject().put("success", false).put("message", "网络请求失败: ${response.code}") else JSONObject(text)
        }
    }
}

/** 旧版注册/资料接口的结果 */
data class UserResult<T>(val success: Boolean, val message: String = "", val data: T? = null)

/** 服务器上的用户资料 */
data class ServerUser(val email: String, val phone: String, val firmName: String, val userName: String, val avatarPath: String?)
