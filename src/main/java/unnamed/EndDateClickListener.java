/*
 * Builds an end timestamp when a date dialog button is clicked, from the picked day plus the hour
 * and minute of a stored time of day. If no end date was given, the time becomes the last
 * millisecond of that day. A result before the optional start shows a toast and stops; any other
 * result goes to the callback.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

import com.belletec.zhujienote.TaskListDialogFragment;

public final class EndDateClickListener implements DialogInterface.OnClickListener {

    public final DatePickerDialog datePicker;
    public final Long startDate;
    public final TaskListDialogFragment fragment;
    public final DateCallback callback;
    public final Calendar timeOfDay;
    /**
     * Only tested for null, which selects the end-of-day time below; its value is never read.
     */
    public final Long endDate;

    public EndDateClickListener(DatePickerDialog datePicker, Long startDate, TaskListDialogFragment fragment, DateCallback callback, Calendar timeOfDay, Long endDate) {
        this.datePicker = datePicker;
        this.startDate = startDate;
        this.fragment = fragment;
        this.callback = callback;
        this.timeOfDay = timeOfDay;
        this.endDate = endDate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DatePickerDialog datePicker = this.datePicker;
        final Long startDate = this.startDate;
        TaskListDialogFragment fragment = this.fragment;
        final DateCallback callback = this.callback;
        Calendar timeOfDay = this.timeOfDay;
        Long endDate = this.endDate;
        int year = datePicker.getDatePicker().getYear();
        int month = datePicker.getDatePicker().getMonth();
        int day = datePicker.getDatePicker().getDayOfMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(
            year,
            month,
            day,
            timeOfDay.get(Calendar.HOUR_OF_DAY),
            timeOfDay.get(Calendar.MINUTE),
            0
        );
        // The six-field set keeps the milliseconds from getInstance(), so they are cleared here to
        // give a whole-second time.
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: timeOfDay at 09:30 with a null endDate still yields 23:59:59.999 on the picked
        // day.
        if (endDate == null) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
        }

        // An end equal to the start passes. Only a strictly earlier one is rejected, and then the
        // callback is not called.
        if (startDate != null && calendar.getTimeInMillis() < startDate) {
            Toast.makeText(fragment.requireContext(), "结束日期不能早于开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        final Long endTime = calendar.getTimeInMillis();
        callback.invoke(endTime);
    }
}
