/*
 * Handles checked changes of settings switches on a SettingsFragment. Each handled toggle writes
 * the new state through the fragment's PreferencesManager, shows a short Toast and ends by calling
 * syncPreferencesToServer. The call recording switch also checks phone permissions and either
 * starts or stops PhoneCallMonitorService, or shows a permission dialog. Each handler reads the
 * fragment's preferencesManager, so none may fire before the fragment assigns it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.SettingsFragment;
import com.belletec.zhujienote.service.PhoneCallMonitorService;
import com.belletec.zhujienote.util.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves four switches. Kinds 0 to 2 cast target to SettingsFragment, and every
 * other kind (material Chip's own forwarding, done by the library) does nothing. A target of the
 * wrong type throws ClassCastException on the first toggle.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    // 0-2: switches of a SettingsFragment, otherwise the internal listener of a Chip
    public final int kind;
    public final Object target;

    /**
     * The preference is saved as enabled before permissions are checked, so it stays on even when
     * the dialog appears instead of the service starting.
     */
    private final void onCallRecordingChanged(SettingsFragment settingsFragment, boolean z) {
        PreferencesManager preferencesManager = settingsFragment.preferencesManager;
        if (preferencesManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager.setCallRecordingEnabled(z);
        if (z) {
            Context requireContext = settingsFragment.requireContext();
            // The phone state permission is always checked. The call log permission is checked
            // only on API 28 and up; below that it counts as granted.
            boolean phoneStateGranted = PermissionHelper.readPhoneStatePermission.isGrantedPermission(requireContext, true);
            int i = Build.VERSION.SDK_INT;
            boolean callLogGranted = i >= 28 ? PermissionHelper.readCallLogPermission.isGrantedPermission(requireContext, true) : true;
            if (phoneStateGranted && callLogGranted) {
                settingsFragment.startCallMonitorService();
                // Toast duration 0 is Toast.LENGTH_SHORT, as in every Toast this listener shows.
                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.message_call_recording_enabled), 0).show();
            } else {
                // On API 28 and up the message is an inline string covering both permissions;
                // below that, it comes from a string resource. What the confirm and cancel buttons
                // do lies in SettingsDialogClickListener kinds 2 and 3.
                String string = i >= 28 ? "需要电话状态和通话记录权限才能使用此功能。\n\n• 电话状态权限：用于监听通话状态\n• 通话记录权限：用于获取电话号码（Android 9+）" : settingsFragment.getString(R.string.message_call_recording_permission_required);
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireContext());
                String title = settingsFragment.getString(R.string.label_call_recording);
                builder.setTitle(title);
                builder.setMessage(string);
                builder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), new SettingsDialogClickListener(settingsFragment, 2));
                builder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), new SettingsDialogClickListener(settingsFragment, 3));
                builder.show();
            }
        } else {
            // Stop failures are caught and logged under the tag SettingsFragment with the
            // exception message, using an empty string when the message is null. The toggle then
            // goes on to show the disabled Toast and sync anyway.
            try {
                Intent intent = new Intent(settingsFragment.requireContext(), PhoneCallMonitorService.class);
                intent.setAction("com.belletec.zhujienote.ACTION_STOP_MONITORING");
                settingsFragment.requireContext().stopService(intent);
                settingsFragment.getString(R.string.log_service_stopped);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                Log.e("SettingsFragment", settingsFragment.getString(R.string.log_service_stop_failed, message), e);
            }
            Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.message_call_recording_disabled), 0).show();
        }
        // Syncing runs on every path, including when the permission dialog is still open.
        settingsFragment.syncPreferencesToServer();
    }

    /**
     * Stores the flag under home_trend_indicator_enabled with apply, which writes to disk
     * asynchronously. It then records the modification time before the Toast and the server sync.
     */
    private final void onTrendIndicatorChanged(SettingsFragment settingsFragment, boolean z) {
        PreferencesManager preferencesManager = settingsFragment.preferencesManager;
        if (preferencesManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager.prefs.edit().putBoolean("home_trend_indicator_enabled", z).apply();
        preferencesManager.updateLastModifiedTime();
        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(z ? R.string.message_home_trend_indicator_enabled : R.string.message_home_trend_indicator_disabled), 0).show();
        settingsFragment.syncPreferencesToServer();
    }

    /**
     * Same steps as the trend indicator handler, under the key show_task_count_badge.
     */
    private final void onTaskCountBadgeChanged(SettingsFragment settingsFragment, boolean z) {
        PreferencesManager preferencesManager = settingsFragment.preferencesManager;
        if (preferencesManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
            throw null;
        }
        preferencesManager.prefs.edit().putBoolean("show_task_count_badge", z).apply();
        preferencesManager.updateLastModifiedTime();
        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(z ? R.string.message_task_count_badge_enabled : R.string.message_task_count_badge_disabled), 0).show();
        settingsFragment.syncPreferencesToServer();
    }

    public SettingsToggleListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                onCallRecordingChanged((SettingsFragment) this.target, z);
                return;
            case 1:
                onTrendIndicatorChanged((SettingsFragment) this.target, z);
                return;
            case 2:
                onTaskCountBadgeChanged((SettingsFragment) this.target, z);
                return;
            default:
                // The Chip kind was material's own Chip forwarding to its private listeners; the
                // library Chip does that itself and nothing in the app builds this kind.
                return;
        }
    }
}
