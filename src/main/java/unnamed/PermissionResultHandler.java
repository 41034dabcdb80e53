/*
 * Handles the outcome of a storage permission request. An empty denied list counts as success: it
 * is logged and onToggle is called. Any denial is logged with whether it was permanent, triggers
 * openAppSettings when it was, and is passed on through setEnabled. The shared logger is used only
 * when it is already initialized, so the callback is reached either way.
 */
package unnamed;

import android.util.Log;

import com.belletec.zhujienote.logger.LokiLogger;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

/**
 * 存储权限结果处理器：记录权限请求结果并通知回调。
 */
public final class PermissionResultHandler implements PermissionResultListener {
    public final ToggleCallback callback;
    public final androidx.fragment.app.FragmentActivity fragment;

    public PermissionResultHandler(ToggleCallback callback, androidx.fragment.app.FragmentActivity fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    /**
     * Success means denied is empty; a single denied entry sends the call down the denial path
     * even when other permissions were granted.
     */
    @Override
    public final void onPermissionsResult(ArrayList granted, ArrayList denied) {
        boolean allGranted = denied.isEmpty();
        ToggleCallback callback = this.callback;
        if (allGranted) {
            // 授予成功：记录结果并通知回调
            LokiLogger.Companion companion = LokiLogger.Companion;
            if (companion.isInitialized()) {
                LokiLogger logger = companion.getInstance();
                Map tags = kotlin.collections.MapsKt.mapOf(new Pair<>("module", "app"),
                        new Pair<>("action", "permission_result"));
                Pair[] extras = new Pair[2];
                extras[0] = new Pair<>("permissionType", "storage");
                extras[1] = new Pair<>("granted", Boolean.TRUE);
                logger.info("权限请求结果：存储权限已授予", tags, kotlin.collections.MapsKt.mapOf(extras));
            }
            callback.onToggle();
            return;
        }

        // 有权限被拒绝
        androidx.fragment.app.FragmentActivity fragment = this.fragment;
        // Computed once from the activity and the denied list, then reused for the log lines, the
        // settings decision and the callback.
        boolean doNotAskAgain = PermissionUtils.isPermanentlyDenied(fragment, denied);
        Log.w("PermissionHelper", "存储权限请求失败: doNotAskAgain=" + doNotAskAgain);
        LokiLogger.Companion companion = LokiLogger.Companion;
        if (companion.isInitialized()) {
            LokiLogger logger = companion.getInstance();
            Map tags = kotlin.collections.MapsKt.mapOf(new Pair<>("module", "app"), new Pair<>("action", "permission_result"));
            Pair[] extras = new Pair[3];
            extras[0] = new Pair<>("permissionType", "storage");
            extras[1] = new Pair<>("granted", Boolean.FALSE);
            extras[2] = new Pair<>("doNotAskAgain", doNotAskAgain);
            logger.warn("权限请求结果：存储权限被拒绝", tags, kotlin.collections.MapsKt.mapOf(extras));
        }

        if (doNotAskAgain) {
            // 权限被永久拒绝时的额外处理
            PermissionUtils.openAppSettings(fragment, denied);
        }

        // Runs on every denial, after logging and any settings call, with true only when the
        // denial was permanent; the success path calls onToggle instead and returns early.
        callback.setEnabled(doNotAskAgain);
    }
}
