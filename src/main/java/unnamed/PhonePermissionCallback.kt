package unnamed

import android.app.Activity
import android.util.Log
import com.hjq.permissions.permission.base.IPermission

/**
 * Outcome of the phone state / call log request made for call time capture: onGranted runs only
 * when nothing was denied; a denial is logged with whether the user chose not to be asked again.
 */
class PhonePermissionCallback(
    private val onGranted: () -> Unit,
    private val activity: Activity
) : PermissionResultListener {
    override fun onPermissionsResult(granted: ArrayList<IPermission>, denied: ArrayList<IPermission>) {
        if (denied.isEmpty()) {
            onGranted()
            return
        }
        Log.w("PermissionHelper", "电话权限请求失败: doNotAskAgain=" + PermissionUtils.isPermanentlyDenied(activity, denied))
    }
}
