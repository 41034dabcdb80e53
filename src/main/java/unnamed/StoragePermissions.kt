/*
 * Checks and requests the one storage permission that fits the running Android version. The check
 * asks the permission object directly. The request registers a one-off launcher with the
 * activity's result registry and launches it with the permission's name. When the answer comes, it
 * reports that permission to the listener as granted or denied.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission

/**
 * 存储权限：与 LocalBackupWorker 相同的判断（Android 13+ 图片、10-12 读存储、更早写存储）
 */
object StoragePermissions {
    /**
     * API 33 and up asks for images, API 29 to 32 for reading storage, and anything lower for
     * writing storage. For example, API 30 gets ReadExternalStoragePermission.
     */
    private fun storagePermission(): IPermission = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> ReadMediaImagesPermission()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ReadExternalStoragePermission()
        else -> WriteExternalStoragePermission()
    }

    @JvmStatic
    fun isStoragePermissionGranted(context: Context): Boolean = storagePermission().isGrantedPermission(context, false)

    /** 申请存储权限，结果交给 listener（已授予、被拒绝两个列表） */
    @JvmStatic
    fun requestStoragePermission(listener: PermissionResultListener, activity: FragmentActivity) {
        val permission = storagePermission()
        lateinit var launcher: ActivityResultLauncher<String>
        // Registered under a fixed key with no lifecycle owner, and unregistered first thing in
        // the callback once the single answer has come.
        launcher = activity.activityResultRegistry.register("storage_permission", ActivityResultContracts.RequestPermission()) { granted ->
            launcher.unregister()
            val list = arrayListOf(permission)
            // The same one-item list goes to one side and an empty list to the other.
            if (granted) listener.onPermissionsResult(list, arrayListOf()) else listener.onPermissionsResult(arrayListOf(), list)
        }
        launcher.launch(permission.getPermissionName())
    }
}
