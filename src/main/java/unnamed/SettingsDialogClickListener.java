/*
 * Handles button and list clicks in the settings screen's dialogs, with option choosing what a
 * click means: confirming a clear, picking a sort mode or time unit, asking for phone permissions,
 * turning call recording off, or starting a backup file save. Preference changes write
 * SharedPreferences, update the last-modified time, refresh the shown text, show a toast and then
 * sync to the server, in that order.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.SettingsConfirmListener;
import com.belletec.zhujienote.SettingsFragment;
import com.belletec.zhujienote.util.ReadCallLogPermission;
import com.belletec.zhujienote.util.ReadPhoneStatePermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int option;

    public SettingsDialogClickListener(SettingsFragment fragment1, int option) {
        this.option = option;
        this.fragment = fragment1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.option) {
            case 0:
                dialog.dismiss();
                // The first dialog is closed before a final confirmation opens; only its positive
                // button, via SettingsConfirmListener with option 0, goes on, while the negative
                // button has no listener and just closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
                String title = this.fragment.getString(R.string.dialog_title_final_confirm);
                builder.setTitle(title);
                builder.setMessage(this.fragment.getString(R.string.dialog_message_final_confirm_clear));
                builder.setPositiveButton(this.fragment.getString(R.string.btn_confirm_clear), new SettingsConfirmListener(this.fragment, 0));
                builder.setNegativeButton(this.fragment.getString(R.string.btn_cancel), null);
                builder.show();
                break;
            case 1:
                // which is the picked list index: 0 selects last_edit and any other index
                // start_time.
                String chosenMode = which == 0 ? "last_edit" : "start_time";
                PreferencesManager preferencesManager = this.fragment.preferencesManager;
                if (preferencesManager == null) {
                    // This throws when the fragment has not set its preferencesManager yet, so
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // apply() saves asynchronously, so the value is already in memory for the refresh
                // below even before it is on disk.
                preferencesManager.prefs.edit().putString("record_display_sort_mode", chosenMode).apply();
                preferencesManager.updateLastModifiedTime();
                this.fragment.updateSortModeText();
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.success_record_display_sort_mode_updated), Toast.LENGTH_SHORT).show();
                this.fragment.syncPreferencesToServer();
                dialog.dismiss();
                break;
            case 2:
                DispatchingCallback onGranted = new DispatchingCallback(this.fragment, 23);
                FragmentActivity ownerActivity = this.fragment.requireActivity();
                ArrayList list = new ArrayList<>();
                list.add(new ReadPhoneStatePermission());
                // Read call log permission is requested only from API level 28; read phone state
                // is always requested.
                if (Build.VERSION.SDK_INT >= 28) {
                    list.add(new ReadCallLogPermission());
                }
                PermissionRequester requester = new PermissionRequester(ownerActivity);
                requester.addPermissions(list);
                requester.request(new PermissionResultCallback(onGranted, ownerActivity));
                break;
            case 3:
                SettingsBinding settingsBinding = this.fragment.getBinding();
                settingsBinding.getClass();
                // Unchecking the switch and clearing the stored flag keeps the UI and the setting
                // in step.
                settingsBinding.switchCallRecording.setChecked(false);
                PreferencesManager preferencesManager2 = this.fragment.preferencesManager;
                if (preferencesManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                preferencesManager2.setCallRecordingEnabled(false);
                break;
            case 4:
                // Same index rule as the sort mode: 0 means hour, anything else minute.
                String unit = which == 0 ? "hour" : "minute";
                PreferencesManager preferencesManager3 = this.fragment.preferencesManager;
                if (preferencesManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                preferencesManager3.prefs.edit().putString("time_display_unit", unit).apply();
                preferencesManager3.updateLastModifiedTime();
                this.fragment.updateTimeUnitText();
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.success_time_display_unit_updated), Toast.LENGTH_SHORT).show();
                this.fragment.syncPreferencesToServer();
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // The name has the form backup_ plus an eight-digit date, an underscore, a
                // six-digit time and .zip, using the device's default locale.
                String name = "backup_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".zip";
                // Asks the system file picker for a new openable zip document with that name
                // suggested.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                intent.putExtra("android.intent.extra.TITLE", name);
                androidx.activity.result.ActivityResultLauncher activityLauncher = this.fragment.createBackupFileLauncher;
                if (activityLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("createBackupFileLauncher");
                    throw null;
                }
                // The launcher must already be registered on the fragment; otherwise the
                // uninitialized-property exception above is thrown instead of launching.
                activityLauncher.launch(intent);
                break;
        }
    }
}
