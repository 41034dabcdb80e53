/*
 * Handles clicks for an add-project fragment, with kind choosing the action. Kind 0 and any kind
 * above 3 or below 0 navigate up, kinds 2 and 3 launch the same gallery image pick through the
 * fragment's launcher, and kind 1 opens a date picker seeded from the date text field. The
 * dialog's confirm button is wired to a ConfirmDateListener built from the dialog and the
 * fragment.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.belletec.zhujienote.AddProjectFragment;
import com.belletec.zhujienote.R;

import java.util.Calendar;
import java.util.Date;

public final class ProjectFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final AddProjectFragment fragment;

    public ProjectFragmentClickListener(AddProjectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AddProjectFragment fragment = this.fragment;
        switch (i) {
            case 0:
                NavigationHelper.findController(fragment).navigateUp();
                return;
            case 1:
                final AddProjectBinding binding = fragment.binding;
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // the picker opens on today.
                String dateText = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((TextInputEditText) binding.editAddDate).getText())).toString();
                Calendar instance = Calendar.getInstance();
                if (dateText.length() > 0) {
                    try {
                        // A parse failure and a null result both fall back to the current time;
                        // for example, text that fragment.dateFormat cannot parse opens the picker
                        // on today rather than on the typed value.
                        Date parse = fragment.dateFormat.parse(dateText);
                        Calendar instance2 = Calendar.getInstance();
                        if (parse == null) {
                            parse = new Date();
                        }
                        instance2.setTime(parse);
                        instance = instance2;
                    } catch (Exception unused) {
                        instance = Calendar.getInstance();
                    }
                }
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero based) and DAY_OF_MONTH, the
                // order this DatePickerDialog constructor takes them in.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), android.R.style.Theme_Material_Light_Dialog, new DateSetListener(), instance.get(1), instance.get(2), instance.get(5));
                // Set the picker mode through reflection; failures are ignored.
                try {
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    Class<?> pickerClass = datePicker.getClass();
                    pickerClass.getMethod("setMode", new Class[]{Integer.TYPE}).invoke(datePicker, new Object[]{1});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Button -1 is the positive button and -2 the negative one; the cancel button gets
                // no listener, so pressing it only closes the dialog.
                datePickerDialog.setButton(-1, fragment.getString(R.string.btn_confirm), new ConfirmDateListener(datePickerDialog, fragment, 0));
                datePickerDialog.setButton(-2, (CharSequence) fragment.getString(R.string.btn_cancel), (DialogInterface.OnClickListener) null);
                datePickerDialog.show();
                // Colors are set after show because getButton can return null before the dialog is
                // shown; a failure here is printed and the dialog stays open.
                try {
                    TextView textView = (TextView) datePickerDialog.getButton(-1);
                    if (textView != null) {
                        textView.setTextColor(fragment.requireContext().getColor(R.color.primary_record));
                    }
                    TextView textView2 = (TextView) datePickerDialog.getButton(-2);
                    if (textView2 != null) {
                        textView2.setTextColor(fragment.requireContext().getColor(R.color.slate_600));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 2:
                fragment.imagePickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                return;
            case 3:
                fragment.imagePickerLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                return;
            default:
                NavigationHelper.findController(fragment).navigateUp();
                return;
        }
    }
}
