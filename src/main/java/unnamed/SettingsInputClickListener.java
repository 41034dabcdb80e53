/*
 * Handles the confirm button of three settings input dialogs, one per mode: 0 sets the default
 * hourly rate, 1 the number of recent projects, and any other mode the number of recent records.
 * Each path trims the typed text, validates it, then writes it through the fragment's
 * preferencesManager and marks the preferences as modified. It then refreshes the matching label,
 * shows a success toast, syncs preferences to the server and dismisses the dialog. Invalid input
 * only shows an error toast and saves nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.SettingsFragment;

public final class SettingsInputClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks which preference is edited, so it must match the dialog this listener is attached to;
     * input and fragment are read the same way by all three paths.
     */
    public final int mode;
    public final EditText input;
    public final SettingsFragment fragment;

    public SettingsInputClickListener(EditText input, SettingsFragment fragment, int i) {
        this.mode = i;
        this.input = input;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // default hourly rate
                String text = StringsKt.trim((CharSequence) this.input.getText().toString()).toString();
                // Whitespace-only input trims to empty and gets the empty-input message rather
                // than the invalid-number one.
                if (text.length() == 0) {
                    Toast.makeText(this.fragment.requireContext(),
                            this.fragment.getString(R.string.error_input_hourly_rate), Toast.LENGTH_SHORT).show();
                } else {
                    // Any text Kotlin parses as a double is accepted, such as "12.5" or "1e2".
                    // Text like "12,5" yields null and takes the invalid-number branch.
                    Double rate = StringsKt.toDoubleOrNull(text);
                    // Zero is allowed and only negatives are refused, so "-1" shows the
                    // invalid-number message.
                    if (rate != null && !(rate < 0.0)) {
                        PreferencesManager manager = this.fragment.preferencesManager;
                        if (manager == null) {
                            // preferencesManager is a late-initialised property: if it has not
                            // been set yet, this throws UninitializedPropertyAccessException and
                            // nothing is saved.
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }
                        double value = rate;
                        // The rate is narrowed to float for storage, so 12.5 is kept exactly while
                        // 0.1 is stored as the nearest float.
                        manager.prefs.edit().putFloat("default_hourly_rate", (float) value).apply();
                        // The preferences are marked as modified after the write and before the
                        // label refresh and server sync that follow.
                        manager.updateLastModifiedTime();
                        this.fragment.updateHourlyRateText();
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.success_default_hourly_rate_updated), Toast.LENGTH_SHORT).show();
                        this.fragment.syncPreferencesToServer();
                        // dismiss is called only on this success path; no error branch calls it.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.error_input_valid_number), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 1: {
                // number of recent projects
                String text = StringsKt.trim((CharSequence) this.input.getText().toString()).toString();
                if (text.length() == 0) {
                    Toast.makeText(this.fragment.requireContext(),
                            this.fragment.getString(R.string.error_input_quantity), Toast.LENGTH_SHORT).show();
                } else {
                    Integer count = StringsKt.toIntOrNull(text);
                    // The accepted range is 1 to 20 inclusive. "0", "21" and "5.0" all get the
                    // range message, because toIntOrNull returns null for decimals and the null
                    // check fails.
                    if (count != null && count.intValue() >= 1 && count.intValue() <= 20) {
                        PreferencesManager manager = this.fragment.preferencesManager;
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }
                        int value = count;
                        manager.prefs.edit().putInt("recent_project_count", value).apply();
                        manager.updateLastModifiedTime();
                        PreferencesManager current = this.fragment.preferencesManager;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }
                        // The label shows the value read back from preferences rather than the
                        // parsed count; 7 is used only if the key is absent.
                        int stored = current.prefs.getInt("recent_project_count", 7);
                        SettingsBinding binding = this.fragment.getBinding();
                        binding.textRecentProjectCount.setText(String.valueOf(stored));
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.success_recent_projects_count_updated), Toast.LENGTH_SHORT).show();
                        this.fragment.syncPreferencesToServer();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.error_input_quantity_range), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                // number of recent records
                String text = StringsKt.trim((CharSequence) this.input.getText().toString()).toString();
                if (text.length() == 0) {
                    Toast.makeText(this.fragment.requireContext(),
                            this.fragment.getString(R.string.error_input_quantity), Toast.LENGTH_SHORT).show();
                } else {
                    Integer count = StringsKt.toIntOrNull(text);
                    // Same 1 to 20 rule and messages as the project count, but the value goes
                    // under the record-count key and into the record label.
                    if (count != null && count.intValue() >= 1 && count.intValue() <= 20) {
                        PreferencesManager manager = this.fragment.preferencesManager;
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }
                        int value = count;
                        manager.prefs.edit().putInt("recent_record_count", value).apply();
                        manager.updateLastModifiedTime();
                        PreferencesManager current = this.fragment.preferencesManager;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                            throw null;
                        }
                        // Read back with the same fallback of 7 as the project count before it is
                        // shown.
                        int stored = current.prefs.getInt("recent_record_count", 7);
                        SettingsBinding binding = this.fragment.getBinding();
                        binding.textRecentRecordCount.setText(String.valueOf(stored));
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.success_recent_records_count_updated), Toast.LENGTH_SHORT).show();
                        this.fragment.syncPreferencesToServer();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this.fragment.requireContext(),
                                this.fragment.getString(R.string.error_input_quantity_range), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
