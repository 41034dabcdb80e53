/*
 * Handles the result of a phone permission request for an activity. An empty denied list counts as
 * success: an info event is logged and the listener's toggleEnabled is called. Otherwise
 * PermissionUtils decides whether the denial is permanent. A warning is logged with that flag, and
 * on a permanent denial the app settings are opened. The denied path always ends by disabling the
 * listener.
 */
package unnamed;

import android.util.Log;

import com.belletec.zhujienote.logger.LokiLogger;

import java.util.ArrayList;

import kotlin.Pair;

public final class PermissionResultCallback implements PermissionResultListener {
    public final Toggle listener;
    public final androidx.fragment.app.FragmentActivity activity;

    public PermissionResultCallback(Toggle listener, androidx.fragment.app.FragmentActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onPermissionsResult(ArrayList granted, ArrayList denied) {
        // Success is judged by the denied list being empty, with the success path returning early.
        if (denied.isEmpty()) {
            LokiLogger.Companion companion = LokiLogger.Companion;
            // Structured logging is skipped when the logger has not been initialized, and the
            // permission handling still proceeds.
            if (companion.isInitialized()) {
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("permissionType", "phone");
                pairArr[1] = new Pair("granted", Boolean.TRUE);
                companion.getInstance().info("", kotlin.collections.MapsKt.mapOf(new Pair("module", "app"), new Pair("action", "permission_result")), kotlin.collections.MapsKt.mapOf(pairArr));
            }
            this.listener.toggleEnabled();
            return;
        }
        androidx.fragment.app.FragmentActivity activity = this.activity;
        // True when PermissionUtils reports the denied permissions as permanently denied. The
        // value is also logged to logcat as text.
        boolean d = PermissionUtils.isPermanentlyDenied(activity, denied);
        Log.w("PermissionHelper", "" + d);
        LokiLogger.Companion companion2 = LokiLogger.Companion;
        if (companion2.isInitialized()) {
            Pair[] pairArr2 = new Pair[3];
            pairArr2[0] = new Pair("permissionType", "phone");
            pairArr2[1] = new Pair("granted", Boolean.FALSE);
            pairArr2[2] = new Pair("doNotAskAgain", Boolean.valueOf(d));
            companion2.getInstance().warn("", kotlin.collections.MapsKt.mapOf(new Pair("module", "app"), new Pair("action", "permission_result")), kotlin.collections.MapsKt.mapOf(pairArr2));
        }
        // Settings are opened only for a permanent denial, which the app cannot resolve by asking
        // again.
        if (d) {
            PermissionUtils.openAppSettings(activity, denied);
        }
        // Runs for both permanent and ordinary denials, so the toggle never stays enabled after a
        // refusal.
        this.listener.setEnabled(false);
    }
}
