package unnamed

import org.json.JSONObject

/** 偏好设置同步结果；conflict 为 true 表示服务器端的数据更新（409） */
data class PreferencesResult(
    val success: Boolean,
    val message: String? = null,
    val preferences: JSONObject? = null,
    val updatedAt: String? = null,
    val conflict: Boolean = false
)
