package unnamed

import com.hjq.permissions.permission.base.IPermission

/**
 * Receives the outcome of a PermissionRequester request: the permissions now granted and the
 * ones still denied.
 */
fun interface PermissionResultListener {
    fun onPermissionsResult(granted: ArrayList<IPermission>, denied: ArrayList<IPermission>)
}
