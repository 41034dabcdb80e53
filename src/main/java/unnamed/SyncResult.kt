/*
 * Outcome of a profile sync. isSuccess and errorMessage only read success and message.
 */
package unnamed

import org.json.JSONObject

/** 用户资料同步结果 */
data class SyncResult(val success: Boolean, val message: String? = null, val data: JSONObject? = null) {
    val isSuccess: Boolean get() = success
    val errorMessage: String? get() = message
}
