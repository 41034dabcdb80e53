/*
 * Handles the outcome of a notification permission request for the main activity. It logs the
 * result, opens app settings after a permanent denial, and then runs the stored callback on both
 * success and denial. Structured logging to the Loki logger happens only after its companion
 * reports that it is initialized.
 */
package unnamed;

import android.util.Log;

import com.belletec.zhujienote.MainActivity;
import com.belletec.zhujienote.logger.LokiLogger;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class NotificationPermissionCallback implements PermissionResultListener {
    public final Function0<Unit> callback;
    public final MainActivity activity;

    public NotificationPermissionCallback(Function0<Unit> permissionCallback, MainActivity activity) {
        this.callback = permissionCallback;
        this.activity = activity;
    }

    @Override
    public final void onPermissionsResult(ArrayList granted, ArrayList denied) {
        // Success is decided only by an empty denied list, and granted is never read. An empty
        // denied list therefore counts as granted even when granted is empty too.
        if (denied.isEmpty()) {
            LokiLogger.Companion companion = LokiLogger.Companion;
            if (companion.isInitialized()) {
                companion.getInstance().info("权限请求结果：通知权限已授予", MapsKt.mapOf(new Pair("module", "app"), new Pair("action", "permission_result")), MapsKt.mapOf(new Pair("permissionType", "notification"), new Pair("granted", true)));
            }
            this.callback.invoke();
            return;
        }
        MainActivity activity = this.activity;
        // This is checked before any logging so that the same doNotAskAgain flag appears in the
        // Android log and in the structured warning.
        boolean z = PermissionUtils.isPermanentlyDenied(activity, denied);
        Log.w("PermissionHelper", "通知权限请求失败: doNotAskAgain=" + z);
        LokiLogger.Companion companion2 = LokiLogger.Companion;
        if (companion2.isInitialized()) {
            companion2.getInstance().warn("权限请求结果：通知权限被拒绝", MapsKt.mapOf(new Pair("module", "app"), new Pair("action", "permission_result")), MapsKt.mapOf(new Pair("permissionType", "notification"), new Pair("granted", false), new Pair("doNotAskAgain", Boolean.valueOf(z))));
        }
        // App settings are opened only when the denial is reported as permanent; the callback runs
        // in both cases.
        if (z) {
            PermissionUtils.openAppSettings(activity, denied);
        }
        this.callback.invoke();
    }
}
