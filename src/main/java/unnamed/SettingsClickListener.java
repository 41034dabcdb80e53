/*
 * Handles clicks on the settings screen, with one class covering eighteen behaviours. The
 * constructor fixes an action number and the fragment, and onClick switches on that number.
 * Several branches read current values from the fragment's preferencesManager, build an
 * AlertDialog around them and hand confirm or choice handling to a separate listener class built
 * with the same fragment. Other branches navigate with the fragment's navigation controller,
 * launch the restore file picker, load a text asset into a scrolling dialog, or flip one of three
 * binding switches. The preferencesManager, loginStateManager and restoreFileLauncher fields must
 * be set before a click reaches a branch that reads them, or that branch throws
 * UninitializedPropertyAccessException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.SettingsFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Holds no state beyond its two final fields, so one instance can be clicked repeatedly, and each
 * click builds a fresh dialog or performs a fresh navigation.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 16 each have their own case, and every other
     * value, negative ones included, runs the default branch that flips switchShowTaskCountBadge.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Integer currentDestinationId;
        int i = this.action;
        final SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                PreferencesManager preferencesManager = settingsFragment.preferencesManager;
                // If preferencesManager was never assigned, the Kotlin helper throws
                // UninitializedPropertyAccessException naming the field, so the throw null after
                // it is never reached; the later branches use the same guard.
                if (preferencesManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // The same new ArrayList object is passed to both the adapter and the drag
                // callback, so the list the preferences call returned is not the one handed to
                // them.
                ArrayList master = new ArrayList(preferencesManager.getTaskListPriority());
                LayoutInflater inflater = LayoutInflater.from(settingsFragment.requireContext());
                // The view is inflated with a null parent because it is given to the dialog
                // builder instead of being attached to a layout here.
                View innerView = inflater.inflate(
                        R.layout.dialog_task_list_priority, null);

                RecyclerView recycler = innerView.findViewById(R.id.recycler_task_list_priority);
                MaterialButton closeBtn = innerView.findViewById(R.id.btn_close_task_list_priority);

                recycler.setLayoutManager(new LinearLayoutManager(settingsFragment.requireContext()));
                RecentItemsAdapter adapter = new RecentItemsAdapter(
                        master,
                        new DispatchCallback(settingsFragment, 12),
                        3
                );
                recycler.setAdapter(adapter);
                PriorityDragCallback callback = new PriorityDragCallback(adapter, master, settingsFragment, 1);
                // ItemTouchHelper binds the callback to the recycler, so drag gestures on its rows
                // are delivered to PriorityDragCallback.
                new ItemTouchHelper(callback).attachToRecyclerView(recycler);
                AlertDialog.Builder priorityBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                priorityBuilder.setView(innerView);
                // create() is used instead of show() on the builder so that the dialog object
                // exists before the close button's listener is built around it; show() follows
                // once the wiring is done.
                AlertDialog dialog = priorityBuilder.create();
                closeBtn.setOnClickListener(new DialogCloseListener(dialog, 6));
                dialog.show();
                break;
            case 1:
                // Flips switchCallRecording by writing back the negation of its checked state;
                // setChecked then notifies the switch's change listener, if one is set, as a tap
                // would.
                boolean showStatistics = settingsFragment.getBinding().switchCallRecording.isChecked();
                settingsFragment.getBinding().switchCallRecording.setChecked(!showStatistics);
                break;
            case 2:
                try {
                    // Opens the asset by its exact file name. A missing asset throws an
                    // IOException, which the outer catch turns into a log line and a toast.
                    InputStream inputStream = settingsFragment.requireContext().getAssets().open("CopyrightandThanks.txt");
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader reader = new InputStreamReader(inputStream, charset);
                    // The whole file is decoded as UTF-8 and read into one string through a buffer
                    // of 8192 characters.
                    BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                    String content;
                    try {
                        content = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable readError) {
                        // closes the reader, keeping the read error as the primary failure
                        CloseableKt.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    // On success the reader and the stream are closed before any view is built, so
                    // the asset is released even if the dialog code below throws.
                    bufferedReader.close();
                    inputStream.close();
                    Context context = settingsFragment.requireContext();
                    ScrollView scrollView = new ScrollView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    DisplayMetrics displayMetrics = scrollView.getResources().getDisplayMetrics();
                    // Caps the scroll area at the smaller of 70% of the screen height and 800 run
                    // through applyDimension with the same metrics. On a screen 2000 pixels tall
                    // the first bound is 1400, and that value is used whenever the converted 800
                    // comes out larger.
                    layoutParams.height = Math.min((int) (displayMetrics.heightPixels * 0.7d), (int) TypedValue.applyDimension(1, 800.0f, displayMetrics));
                    scrollView.setLayoutParams(layoutParams);
                    Context textContext = settingsFragment.requireContext();
                    TextView tv = new TextView(textContext);
                    tv.setText(content);
                    tv.setTextSize(14.0f);
                    // Applies the same converted 16 to all four sides, recomputing it from the
                    // display metrics for each argument.
                    tv.setPadding((int) TypedValue.applyDimension(1, 16.0f, tv.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv.getResources().getDisplayMetrics()));
                    tv.setTextColor(ContextCompat.getColor(settingsFragment.requireContext(), R.color.text_main_light));
                    // Adds 4 pixels of extra spacing and scales each line height by 1.2.
                    tv.setLineSpacing(4.0f, 1.2f);
                    scrollView.addView(tv);
                    AlertDialog.Builder copyrightBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                    String string = settingsFragment.getString(R.string.label_copyright_and_thanks);
                    copyrightBuilder.setTitle(string);
                    copyrightBuilder.setView(scrollView);
                    // The null listener means the confirm button only dismisses the dialog.
                    copyrightBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), null);
                    copyrightBuilder.show();
                } catch (Exception e) {
                    Exception e2 = e;
                    // Any Exception from opening, reading or building the dialog ends up here. An
                    // Error rethrown by the inner catch is not an Exception and so leaves onClick.
                    Log.e("SettingsFragment", settingsFragment.getString(R.string.log_read_copyright_file_failed), e2);
                    Context context22 = settingsFragment.requireContext();
                    String message = e2.getMessage();
                    // A null message is replaced with an empty string so that the formatted error
                    // text still builds; an exception without a message shows the format with an
                    // empty argument.
                    if (message == null) {
                        message = "";
                    }
                    Toast.makeText(context22, settingsFragment.getString(R.string.error_read_copyright_file, message), 0).show();
                    break;
                }
                break;
            case 3:
                try {
                    // Follows the same flow as case 2 but uses the privacy asset, its own title
                    // and its own log and error strings. Layout changes made to one of these two
                    // dialogs have to be repeated in the other.
                    InputStream inputStream2 = settingsFragment.requireContext().getAssets().open("PrivacyAndDataProtection.txt");
                    Charset charset2 = Charsets.UTF_8;
                    InputStreamReader reader2 = new InputStreamReader(inputStream2, charset2);
                    BufferedReader bufferedReader2 = new BufferedReader(reader2, 8192);
                    String content2;
                    try {
                        content2 = TextStreamsKt.readText(bufferedReader2);
                    } catch (Throwable readError2) {
                        // closes the reader, keeping the read error as the primary failure
                        CloseableKt.closeFinally(bufferedReader2, readError2);
                        throw readError2;
                    }
                    bufferedReader2.close();
                    inputStream2.close();
                    Context context3 = settingsFragment.requireContext();
                    ScrollView scrollView2 = new ScrollView(context3);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    DisplayMetrics displayMetrics2 = scrollView2.getResources().getDisplayMetrics();
                    // Uses the same height cap as case 2: the smaller of 70% of the screen height
                    // and the converted 800.
                    layoutParams2.height = Math.min((int) (displayMetrics2.heightPixels * 0.7d), (int) TypedValue.applyDimension(1, 800.0f, displayMetrics2));
                    scrollView2.setLayoutParams(layoutParams2);
                    Context textContext2 = settingsFragment.requireContext();
                    TextView tv2 = new TextView(textContext2);
                    tv2.setText(content2);
                    tv2.setTextSize(14.0f);
                    tv2.setPadding((int) TypedValue.applyDimension(1, 16.0f, tv2.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv2.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv2.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 16.0f, tv2.getResources().getDisplayMetrics()));
                    tv2.setTextColor(ContextCompat.getColor(settingsFragment.requireContext(), R.color.text_main_light));
                    tv2.setLineSpacing(4.0f, 1.2f);
                    scrollView2.addView(tv2);
                    AlertDialog.Builder privacyBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                    String string2 = settingsFragment.getString(R.string.label_privacy_and_data_protection);
                    privacyBuilder.setTitle(string2);
                    privacyBuilder.setView(scrollView2);
                    privacyBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), null);
                    privacyBuilder.show();
                } catch (Exception e3) {
                    Exception e4 = e3;
                    Log.e("SettingsFragment", settingsFragment.getString(R.string.log_read_privacy_file_failed), e4);
                    Context context4 = settingsFragment.requireContext();
                    String message2 = e4.getMessage();
                    // As in case 2, a missing message becomes an empty argument to the error
                    // format.
                    if (message2 == null) {
                        message2 = "";
                    }
                    Toast.makeText(context4, settingsFragment.getString(R.string.error_read_privacy_file, message2), 0).show();
                    break;
                }
                break;
            case 4:
                // From this entry point isEditMode is always true. userId is added only when the
                // login store returns one, so the bundle can arrive without that key.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditMode", true);
                LoginStateStore loginStateStore = settingsFragment.loginStateManager;
                if (loginStateStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginStateManager");
                    throw null;
                }
                String userId = loginStateStore.getUserId();
                if (userId != null) {
                    bundle.putString("userId", userId);
                }
                // Reads the current destination because the same target is reached through a
                // different action id depending on which settings destination is showing.
                NavDestination currentDestination = NavigationHelper.findNavController(settingsFragment).getCurrentDestination();
                if (currentDestination != null) {
                    currentDestinationId = currentDestination.getId();
                } else {
                    currentDestinationId = null;
                }
                // Only navigation_settings picks the action_navigation_settings route; any other
                // id, or no current destination, uses the settingsFragment action. For example, a
                // current id of settingsFragment gives
                // action_settingsFragment_to_createUserFragment.
                int actionId = (currentDestinationId == null || currentDestinationId.intValue() != R.id.navigation_settings) ? R.id.action_settingsFragment_to_createUserFragment : R.id.action_navigation_settings_to_createUserFragment;
                // The bundle travels with the action, and the null options leave the action's own
                // settings in effect.
                NavigationHelper.findNavController(settingsFragment).navigate(actionId, bundle, null);
                break;
            case 5:
                NavDestination currentDestination2 = NavigationHelper.findNavController(settingsFragment).getCurrentDestination();
                if (currentDestination2 != null) {
                    currentDestinationId = currentDestination2.getId();
                } else {
                    currentDestinationId = null;
                }
                // Makes the same choice as case 4: navigation_settings selects the
                // action_navigation_settings route to the about screen, and anything else, a null
                // destination included, selects the settingsFragment route.
                int actionId2 = (currentDestinationId == null || currentDestinationId.intValue() != R.id.navigation_settings) ? R.id.action_settingsFragment_to_aboutFragment : R.id.action_navigation_settings_to_aboutFragment;
                NavigationHelper.findNavController(settingsFragment).navigate(actionId2, null, null);
                break;
            case 6:
                try {
                    // Stays null when there is no current destination, which sends control to the
                    // final else and the direct navigation.
                    Integer templateOriginId = null;
                    try {
                        NavDestination currentDestination3 = NavigationHelper.findNavController(settingsFragment).getCurrentDestination();
                        if (currentDestination3 != null) {
                            templateOriginId = currentDestination3.getId();
                        }
                        // For the two known settings destinations the named action is tried first.
                        // If that navigate call throws, the code navigates straight to
                        // templateManagementFragment by destination id instead.
                        if (templateOriginId != null && templateOriginId.intValue() == R.id.navigation_settings) {
                            try {
                                NavigationHelper.findNavController(settingsFragment).navigate(R.id.action_navigation_settings_to_templateManagementFragment, null, null);
                            } catch (Exception e5) {
                                NavigationHelper.findNavController(settingsFragment).navigate(R.id.templateManagementFragment, null, null);
                            }
                        } else if (templateOriginId != null && templateOriginId.intValue() == R.id.settingsFragment) {
                            try {
                                NavigationHelper.findNavController(settingsFragment).navigate(R.id.action_settingsFragment_to_templateManagementFragment, null, null);
                            } catch (Exception e6) {
                                NavigationHelper.findNavController(settingsFragment).navigate(R.id.templateManagementFragment, null, null);
                            }
                        } else {
                            // An unknown or null origin goes straight to the destination id
                            // without an action.
                            NavigationHelper.findNavController(settingsFragment).navigate(R.id.templateManagementFragment, null, null);
                        }
                    } catch (Exception e7) {
                        // Any failure in the branch above, a fallback navigate included, is
                        // printed, and the direct navigation is tried once more.
                        e7.printStackTrace();
                        NavigationHelper.findNavController(settingsFragment).navigate(R.id.templateManagementFragment, null, null);
                    }
                    break;
                } catch (Exception e8) {
                    // If that last attempt also throws, the error is printed and the click ends
                    // without navigating, so no Exception leaves this case.
                    e8.printStackTrace();
                    break;
                }
            case 7:
                Context context11 = settingsFragment.requireContext();
                AlertDialog.Builder backupBuilder = new AlertDialog.Builder(context11);
                String backupTitle = settingsFragment.getString(R.string.dialog_title_data_backup);
                backupBuilder.setTitle(backupTitle);
                backupBuilder.setMessage(settingsFragment.getString(R.string.dialog_message_data_backup));
                // This branch only shows the prompt. The work for the confirm button is handed to
                // SettingsDialogClickListener, and the cancel button, having a null listener, only
                // dismisses the dialog.
                backupBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_start_backup), new SettingsDialogClickListener(settingsFragment, 5));
                backupBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                backupBuilder.show();
                break;
            case 8:
                // ACTION_OPEN_DOCUMENT with the openable category limits the picker to documents
                // that can be opened as a stream, and the type filter narrows it to zip files.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                // restoreFileLauncher must already be assigned; when it is null the branch throws
                // UninitializedPropertyAccessException instead of launching.
                androidx.activity.result.ActivityResultLauncher launcher = settingsFragment.restoreFileLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("restoreFileLauncher");
                    throw null;
                }
            case 9:
                Context context12 = settingsFragment.requireContext();
                AlertDialog.Builder clearBuilder = new AlertDialog.Builder(context12);
                String clearTitle = settingsFragment.getString(R.string.dialog_title_clear_all_data);
                clearBuilder.setTitle(clearTitle);
                clearBuilder.setMessage(settingsFragment.getString(R.string.dialog_message_clear_all_data));
                // Nothing is cleared by this click itself; any clearing is left to the listener on
                // the confirm button.
                clearBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), new SettingsDialogClickListener(settingsFragment, 0));
                clearBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                clearBuilder.show();
                break;
            case 10:
                PreferencesManager preferencesManager2 = settingsFragment.preferencesManager;
                if (preferencesManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // The rate is stored as a float, with 500 as the default when the key is unset.
                // Kept as a float so a stored 12.3f is displayed as "12.3".
                float hourlyRate = preferencesManager2.prefs.getFloat("default_hourly_rate", 500.0F);
                Context inputContext = settingsFragment.requireContext();
                EditText rawInput = new EditText(inputContext);
                // Prefills the field with the stored rate as Float text, so the default appears as
                // 500.0.
                rawInput.setText(String.valueOf(hourlyRate));
                rawInput.setInputType(8194);
                rawInput.setHint(settingsFragment.getString(R.string.hint_input_hourly_rate));
                AlertDialog.Builder rateBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                rateBuilder.setTitle(settingsFragment.getString(R.string.dialog_title_set_default_hourly_rate));
                rateBuilder.setMessage(settingsFragment.getString(R.string.dialog_message_set_default_hourly_rate));
                rateBuilder.setView(rawInput);
                // The confirm listener receives the EditText object itself, not the prefilled
                // string, together with the fragment.
                rateBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), new SettingsInputClickListener(rawInput, settingsFragment, 0));
                rateBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                rateBuilder.show();
                break;
            case 11:
                // Reads this.fragment again, which is the same object as settingsFragment above.
                SettingsFragment settingsFragment2 = this.fragment;
                PreferencesManager preferencesManager3 = settingsFragment2.preferencesManager;
                if (preferencesManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // The categories are copied into a new list, and that list goes to the adapter,
                // the result handler, the drag callback and the add-button listener. The result
                // handler and the add-button listener also receive the recycler.
                ArrayList categoryOrder = new ArrayList(preferencesManager3.getExpenseCategories());
                LayoutInflater inflater2 = LayoutInflater.from(settingsFragment2.requireContext());
                View innerView2 = inflater2.inflate(
                        R.layout.dialog_expense_categories, null);

                RecyclerView recycler2 = innerView2.findViewById(R.id.recycler_categories);
                TextInputEditText rawInput2 = innerView2.findViewById(R.id.edit_new_category);
                MaterialButton add = innerView2.findViewById(R.id.btn_add_category);
                MaterialButton closeBtn2 = innerView2.findViewById(R.id.btn_close_category);
                recycler2.setLayoutManager(new LinearLayoutManager(settingsFragment2.requireContext()));
                RecentItemsAdapter adapter2 = new RecentItemsAdapter(
                        categoryOrder,
                        new ResultHandler(settingsFragment2, categoryOrder, recycler2, 1),
                        0
                );
                recycler2.setAdapter(adapter2);
                PriorityDragCallback callback2 = new PriorityDragCallback(adapter2, categoryOrder, settingsFragment2, 0);
                new ItemTouchHelper(callback2).attachToRecyclerView(recycler2);
                // The add button is wired with the text field, the shared list and the recycler;
                // what it does with them is up to PickerClickListener.
                add.setOnClickListener(new PickerClickListener(rawInput2, settingsFragment2, categoryOrder, recycler2, 2));
                AlertDialog.Builder categoryBuilder = new AlertDialog.Builder(settingsFragment2.requireContext());
                categoryBuilder.setView(innerView2);
                AlertDialog dialog2 = categoryBuilder.create();
                // As in case 0, create() comes before this listener so that the listener holds the
                // dialog object that show() then displays.
                closeBtn2.setOnClickListener(new DialogCloseListener(dialog2, 5));
                dialog2.show();
                break;
            case 12:
                PreferencesManager preferencesManager4 = settingsFragment.preferencesManager;
                if (preferencesManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // Reads the stored count, with 7 as the default when the key is absent, so the
                // field starts with that number, for example "7".
                int currentCount = preferencesManager4.prefs.getInt("recent_project_count", 7);
                Context inputContext2 = settingsFragment.requireContext();
                EditText rawInput3 = new EditText(inputContext2);
                rawInput3.setText(String.valueOf(currentCount));
                rawInput3.setInputType(2);
                rawInput3.setHint(settingsFragment.getString(R.string.hint_input_quantity));
                AlertDialog.Builder projectCountBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                projectCountBuilder.setTitle(settingsFragment.getString(R.string.dialog_title_set_recent_projects_count));
                projectCountBuilder.setMessage(settingsFragment.getString(R.string.dialog_message_set_recent_projects_count));
                projectCountBuilder.setView(rawInput3);
                // Has the same dialog shape as the rate dialog; the confirm listener gets this
                // field and the fragment and is built with 1 where the rate dialog used 0.
                projectCountBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), new SettingsInputClickListener(rawInput3, settingsFragment, 1));
                projectCountBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                projectCountBuilder.show();
                break;
            case 13:
                PreferencesManager preferencesManager5 = settingsFragment.preferencesManager;
                if (preferencesManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // Works like case 12 but for the recent_record_count key, again defaulting to 7.
                int currentCount2 = preferencesManager5.prefs.getInt("recent_record_count", 7);
                Context inputContext3 = settingsFragment.requireContext();
                EditText rawInput4 = new EditText(inputContext3);
                rawInput4.setText(String.valueOf(currentCount2));
                rawInput4.setInputType(2);
                rawInput4.setHint(settingsFragment.getString(R.string.hint_input_quantity));
                AlertDialog.Builder recordCountBuilder = new AlertDialog.Builder(settingsFragment.requireContext());
                recordCountBuilder.setTitle(settingsFragment.getString(R.string.dialog_title_set_recent_records_count));
                recordCountBuilder.setMessage(settingsFragment.getString(R.string.dialog_message_set_recent_records_count));
                recordCountBuilder.setView(rawInput4);
                recordCountBuilder.setPositiveButton(settingsFragment.getString(R.string.btn_confirm), new SettingsInputClickListener(rawInput4, settingsFragment, 2));
                recordCountBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                recordCountBuilder.show();
                break;
            case 14:
                PreferencesManager preferencesManager6 = settingsFragment.preferencesManager;
                if (preferencesManager6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                String currentUnit = preferencesManager6.getTimeDisplayUnit();
                String[] timeUnits = {settingsFragment.getString(R.string.option_time_unit_hour), settingsFragment.getString(R.string.option_time_unit_minute)};
                // The stored unit picks the preselected row: "hour" selects row 0, and every other
                // value, "minute" or anything unexpected, selects row 1.
                int checkedIndex = !currentUnit.equals("hour") ? 1 : 0;
                Context unitContext = settingsFragment.requireContext();
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(unitContext);
                String string3 = settingsFragment.getString(R.string.dialog_title_time_display_unit);
                unitBuilder.setTitle(string3);
                // The String array is cast to CharSequence[] for the builder; Java arrays are
                // covariant, so this cast succeeds.
                CharSequence[] unitItems = (CharSequence[]) timeUnits;
                SettingsDialogClickListener unitListener = new SettingsDialogClickListener(settingsFragment, 4);
                // The item listener is called on each tap of a row, and only a cancel button is
                // added.
                unitBuilder.setSingleChoiceItems(unitItems, checkedIndex, unitListener);
                unitBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                unitBuilder.show();
                break;
            case 15:
                PreferencesManager preferencesManager7 = settingsFragment.preferencesManager;
                if (preferencesManager7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                String currentSortMode = preferencesManager7.getRecordDisplaySortMode();
                String[] sortModes = {settingsFragment.getString(R.string.option_record_sort_by_last_edit), settingsFragment.getString(R.string.option_record_sort_by_start_time)};
                // "last_edit" preselects row 0, the last-edit option; any other stored mode
                // preselects row 1, the start-time option.
                int checkedItem = !currentSortMode.equals("last_edit") ? 1 : 0;
                Context sortContext = settingsFragment.requireContext();
                AlertDialog.Builder sortBuilder = new AlertDialog.Builder(sortContext);
                String string4 = settingsFragment.getString(R.string.label_record_display_sort_mode);
                sortBuilder.setTitle(string4);
                CharSequence[] sortItems = (CharSequence[]) sortModes;
                SettingsDialogClickListener sortListener = new SettingsDialogClickListener(settingsFragment, 1);
                sortBuilder.setSingleChoiceItems(sortItems, checkedItem, sortListener);
                sortBuilder.setNegativeButton(settingsFragment.getString(R.string.btn_cancel), null);
                sortBuilder.show();
                break;
            case 16:
                // Flips switchHomeTrendIndicator the same way case 1 flips its switch.
                boolean showAds = settingsFragment.getBinding().switchHomeTrendIndicator.isChecked();
                settingsFragment.getBinding().switchHomeTrendIndicator.setChecked(!showAds);
                break;
            default:
                // The default branch flips switchShowTaskCountBadge, so any action number outside
                // 0 to 16 toggles this switch.
                boolean showCalendar = settingsFragment.getBinding().switchShowTaskCountBadge.isChecked();
                settingsFragment.getBinding().switchShowTaskCountBadge.setChecked(!showCalendar);
                break;
        }
    }
}
