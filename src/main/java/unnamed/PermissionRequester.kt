package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.permission.base.IPermission

/**
 * One runtime permission request: the permissions are asked for together through the activity's
 * result registry, and once the user has answered each one is checked again and reported to the
 * callback as granted or denied.
 */
class PermissionRequester(private val activity: ComponentActivity) {
    val permissions = ArrayList<IPermission>()

    fun addPermissions(list: List<IPermission>) {
        permissions.addAll(list)
    }

    fun request(callback: PermissionResultListener) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registered without a lifecycle owner, so it can be made at any time; it is dropped
        // once the answer has come.
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + nextRequest++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            val granted = ArrayList<IPermission>()
            val denied = ArrayList<IPermission>()
            for (permission in permissions) {
                if (permission.isGrantedPermission(activity, false)) granted.add(permission) else denied.add(permission)
            }
            callback.onPermissionsResult(granted, denied)
        }
        launcher.launch(permissions.map { it.getPermissionName() }.toTypedArray())
    }

    private companion object {
        var nextRequest = 0
    }
}
