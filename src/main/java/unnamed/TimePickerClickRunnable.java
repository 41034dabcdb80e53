/*
 * Clicks an input button found in a time picker dialog's window: it reads the dialog's picker
 * field by reflection, climbs to the picker's root view, and lets a search helper find the button.
 * Every kind runs the same steps. A non-picker field value, a root that is not a view group or no
 * button found ends the run quietly, while reflection failures reach the caller unchecked.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.lang.reflect.Field;

import com.belletec.zhujienote.TaskListDialogFragment;

public final class TimePickerClickRunnable implements Runnable {

    public final int kind;
    public final TimePickerDialog dialog;

    public TimePickerClickRunnable(TimePickerDialog timePickerDialog, TaskListDialogFragment taskListDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = timePickerDialog;
    }

    @Override
    public void run() {
        try {
            switch (this.kind) {
                case 0:
                    // getDeclaredField searches only the dialog's exact runtime class, so a
                    // subclass of the dialog gives NoSuchFieldException here, which sneakyThrow
                    // passes on.
                    Field pickerField = this.dialog.getClass().getDeclaredField("mTimePicker");
                    // Lets get read the field even when it is not public.
                    pickerField.setAccessible(true);
                    Object pickerValue = pickerField.get(this.dialog);
                    TimePicker picker;
                    // instanceof is false for null, so an unset field also takes the null path.
                    if (pickerValue instanceof TimePicker)
                        picker = (TimePicker) pickerValue;
                    else
                        picker = null;

                    if (picker != null) {
                        // The root is the top of the picker's view hierarchy, so the search covers
                        // the whole window, not just the picker.
                        View rootView = picker.getRootView();
                        if (rootView != null) {
                            ViewGroup group;
                            if (rootView instanceof ViewGroup)
                                group = (ViewGroup) rootView;
                            else
                                group = null;

                            if (group != null) {
                                // A null result means no matching button, and nothing is clicked.
                                View button = TaskListDialogFragment.findInputButton(group);
                                if (button != null) {
                                    // performClick runs the button's click listener as if it were
                                    // tapped.
                                    button.performClick();
                                }
                            }
                        }
                    }

                    break;
                case 1:
                    // Same steps as kind 0.
                    Field pickerFieldA = this.dialog.getClass().getDeclaredField("mTimePicker");
                    pickerFieldA.setAccessible(true);
                    Object pickerValueA = pickerFieldA.get(this.dialog);
                    TimePicker pickerA;
                    if (pickerValueA instanceof TimePicker)
                        pickerA = (TimePicker) pickerValueA;
                    else
                        pickerA = null;

                    if (pickerA != null) {
                        View rootView = pickerA.getRootView();
                        if (rootView != null) {
                            ViewGroup group;
                            if (rootView instanceof ViewGroup)
                                group = (ViewGroup) rootView;
                            else
                                group = null;

                            if (group != null) {
                                View button = TaskListDialogFragment.findInputButton(group);
                                if (button != null) {
                                    button.performClick();
                                }
                            }
                        }
                    }

                    break;
                default:
                    Field pickerFieldB = this.dialog.getClass().getDeclaredField("mTimePicker");
                    pickerFieldB.setAccessible(true);
                    Object pickerValueB = pickerFieldB.get(this.dialog);
                    TimePicker pickerB;
                    if (pickerValueB instanceof TimePicker)
                        pickerB = (TimePicker) pickerValueB;
                    else
                        pickerB = null;

                    if (pickerB != null) {
                        View rootView = pickerB.getRootView();
                        if (rootView != null) {
                            ViewGroup group;
                            if (rootView instanceof ViewGroup)
                                group = (ViewGroup) rootView;
                            else
                                group = null;

                            if (group != null) {
                                View button = TaskListDialogFragment.findInputButton(group);
                                if (button != null) {
                                    button.performClick();
                                }
                            }
                        }
                    }

                    break;
            }

        } catch (Throwable throwable) {
            // Rethrows checked reflection exceptions unchanged although run declares none;
            // unchecked ones pass through as they are.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * The cast to T lets the compiler accept throwing a checked exception; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
