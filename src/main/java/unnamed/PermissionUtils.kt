package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import com.belletec.zhujienote.util.ReadCallLogPermission
import com.belletec.zhujienote.util.ReadPhoneStatePermission
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission

/**
 * The app's permission checks: storage (images on API 33+, reading storage on 29-32, writing it
 * below) and the phone state / call log pair that call time capture needs.
 */
object PermissionUtils {
    private fun storagePermission(): IPermission = when {
        Build.VERSION.SDK_INT >= 33 -> ReadMediaImagesPermission()
        Build.VERSION.SDK_INT >= 29 -> ReadExternalStoragePermission()
        else -> WriteExternalStoragePermission()
    }

    @JvmStatic
    fun hasRequiredPermissions(context: Context): Boolean = storagePermission().isGrantedPermission(context)

    /** onDone runs once the user has answered, whatever the answer. */
    @JvmStatic
    fun requestRequiredPermissions(onDone: () -> Unit, activity: ComponentActivity) {
        val request = PermissionRequester(activity)
        request.permissions.add(storagePermission())
        request.request { _, _ -> onDone() }
    }

    /** READ_CALL_LOG only counts from API 28, the level from which it is asked for. */
    @JvmStatic
    fun hasCallPermissions(context: Context): Boolean =
        ReadPhoneStatePermission().isGrantedPermission(context) &&
            (Build.VERSION.SDK_INT < 28 || ReadCallLogPermission().isGrantedPermission(context))

    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, denied: List<IPermission>): Boolean =
        denied.any { it.isDoNotAskAgainPermission(activity) }

    /** Opens the settings page of the first denied permission, where the user can still grant it. */
    @JvmStatic
    fun openAppSettings(activity: Activity, denied: List<IPermission>) {
        activity.startActivity(denied[0].getPermissionSettingIntents(activity, true)[0])
    }
}
