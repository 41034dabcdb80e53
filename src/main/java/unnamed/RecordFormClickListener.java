/*
 * Handles clicks on the add-record screen for its owning fragment, reading and writing the
 * fragment's binding, calendars, project state and expense list directly. Each instance serves one
 * button. Actions 0 and 9 both call navigateAfterSave. Actions 1 to 4 apply fixed durations.
 * Action 5 resets the times. Actions 6 and 7 open dropdowns. Action 8 and the default open start
 * and end date pickers. Action 10 appends an expense row.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.belletec.zhujienote.AddRecordFragment;
import com.belletec.zhujienote.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 记录添加界面的点击监听，action 决定处理哪个按钮。
 */
public final class RecordFormClickListener implements View.OnClickListener {

    /**
     * Values above 10, or below 0, fall through to the end-date picker.
     */
    public final int action;
    public final AddRecordFragment fragment;

    public RecordFormClickListener(AddRecordFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        final AddRecordFragment addRecord = fragment;
        // Each preset passes its minutes together with the button that was pressed, e.g. 15 with
        // btn15min.
        switch (action) { case 0: { { addRecord.navigateAfterSave(); }; break; } case 1: { addRecord.setDurationPreset(15, addRecord.binding.btn15min); break; }
            case 2: { addRecord.setDurationPreset(30, addRecord.binding.btn30min); break; } case 3: { addRecord.setDurationPreset(45, addRecord.binding.btn45min); break; }
            case 4: { addRecord.setDurationPreset(60, addRecord.binding.btn60min); break; }
            case 5: { {
                final Calendar now = Calendar.getInstance();
                final Calendar date = Calendar.getInstance();
                date.setTimeInMillis(now.getTimeInMillis());
                addRecord.startCalendar = date;
                final Calendar endTime = Calendar.getInstance();
                // End is derived from the copied start, not from a second clock read, so the two
                // differ by exactly one hour; e.g. start 09:40 gives end 10:40, and 23:30 rolls to
                // 00:30 on the next day.
                endTime.setTimeInMillis(addRecord.startCalendar.getTimeInMillis());
                endTime.add(Calendar.HOUR_OF_DAY, 1);
                addRecord.endCalendar = endTime;
                addRecord.updateStartTimeField();
                addRecord.updateEndTimeField();
                // Both time fields are refreshed first; any exception from the duration hint is
                // swallowed, so the reset still shows.
                try { addRecord.updateDurationHint(); } catch (Exception ignored) {} }; break; }
            // With no projects loaded the click does nothing, so an empty dropdown is never
            // opened.
            case 6: { if (!addRecord.projects.isEmpty()) ((MaterialAutoCompleteTextView) addRecord.binding.editProjectName).showDropDown(); break; }
            // The subproject list opens only after a main project has been chosen; otherwise a
            // short toast asks for one.
            case 7: { if (addRecord.projectId != null) ((MaterialAutoCompleteTextView) addRecord.binding.editSubprojectName).showDropDown();
                else Toast.makeText(addRecord.requireContext(), addRecord.getString(R.string.error_select_main_project), Toast.LENGTH_SHORT).show(); break; }
            case 8: { {
                // Falls back to the current date when no start has been picked; the fallback is
                // not stored on the fragment.
                Calendar calToUse = addRecord.startCalendar != null ? addRecord.startCalendar : Calendar.getInstance();
                DatePickerDialog dp = new DatePickerDialog(addRecord.requireContext(),
                        android.R.style.Theme_Material_Light_Dialog, new DateSetListener(),
                        calToUse.get(Calendar.YEAR), calToUse.get(Calendar.MONTH),
                        calToUse.get(Calendar.DAY_OF_MONTH));
                try {
                    DatePicker tp = dp.getDatePicker();
                    tp.getClass();
                    // Calls setMode(1) through reflection. Any failure, including
                    // NoSuchMethodException when the method is absent, is printed and the picker
                    // keeps its default mode.
                    tp.getClass().getMethod("setMode", int.class).invoke(tp, 1);
                } catch (Exception e) { e.printStackTrace(); }
                dp.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                        new DateConfirmListener(dp, calToUse, addRecord, 0));
                dp.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence) addRecord.getString(R.string.btn_cancel),
                        (DialogInterface.OnClickListener) null);
                dp.show();
                // Button colors are applied after show(), because getButton can return null until
                // the dialog has been created; the null checks cover that case.
                try {
                    TextView okBtn = dp.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (okBtn != null) okBtn.setTextColor(addRecord.requireContext().getColor(R.color.primary_record));
                    TextView cancelBtn = dp.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (cancelBtn != null) cancelBtn.setTextColor(addRecord.requireContext().getColor(R.color.slate_600));
                } catch (Exception e) { e.printStackTrace(); }
            }; break; }
            case 9: { addRecord.navigateAfterSave(); break; }
            case 10: {
                ArrayList expenseRows = addRecord.expenseRows;
                // Appends a blank expense row and notifies only the new last position, so the
                // existing rows are not rebound.
                expenseRows.add(new TitleHolder());
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = addRecord.binding.recyclerExpenses.getAdapter();
                // Without an adapter the row is still added to the list, but no change is
                // signalled.
                if (adapter != null) adapter.notifyItemInserted(expenseRows.size() - 1); break; }
            default: { {
                Calendar calToUse = addRecord.endCalendar;
                // An unset end defaults to the start plus one hour, or to now plus one hour when
                // there is no start; e.g. start 23:30 opens the picker on the next day.
                if (calToUse == null) {
                    calToUse = Calendar.getInstance();
                    Calendar startCal = addRecord.startCalendar;
                    calToUse.setTimeInMillis(startCal != null ? startCal.getTimeInMillis() : System.currentTimeMillis());
                    calToUse.add(Calendar.HOUR_OF_DAY, 1);
                }
                DatePickerDialog dp = new DatePickerDialog(addRecord.requireContext(),
                        android.R.style.Theme_Material_Light_Dialog, new DateSetListener(),
                        calToUse.get(Calendar.YEAR), calToUse.get(Calendar.MONTH),
                        calToUse.get(Calendar.DAY_OF_MONTH));
                try {
                    DatePicker tp = dp.getDatePicker();
                    tp.getClass();
                    tp.getClass().getMethod("setMode", int.class).invoke(tp, 1);
                } catch (Exception e) { e.printStackTrace(); }
                dp.setButton(DialogInterface.BUTTON_POSITIVE, addRecord.getString(R.string.btn_confirm),
                        new DateConfirmListener(dp, calToUse, addRecord, 1));
                dp.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence) addRecord.getString(R.string.btn_cancel),
                        (DialogInterface.OnClickListener) null);
                dp.show();
                try {
                    TextView okBtn = dp.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (okBtn != null) okBtn.setTextColor(addRecord.requireContext().getColor(R.color.primary_record));
                    TextView cancelBtn = dp.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (cancelBtn != null) cancelBtn.setTextColor(addRecord.requireContext().getColor(R.color.slate_600));
                } catch (Exception e) { e.printStackTrace(); }
            }; break; }
        }
    }
}
