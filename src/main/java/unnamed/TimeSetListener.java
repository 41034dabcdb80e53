package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 时间选择监听器
 * 当用户在时间选择器中选择时间后触发
 * 
 * @param calendar 要设置时间的Calendar对象
 * @param callback 时间设置完成后的回调
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TimePickedCallback callback;
    
    public TimeSetListener(Calendar calendar, TimePickedCallback callback) {
        this.calendar = calendar;
        this.callback = callback;
    }

    /** The task editor's time pickers: kind 0 start, 1 end, seeded with the date being edited. */
    public TimeSetListener(int kind, long time, TimePickedCallback callback) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTimeInMillis(time);
        this.callback = callback;
    }
    
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change; the date, seconds and milliseconds already in the shared
        // calendar are kept.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        
        // 回调时间戳
        Long timeInMillis = calendar.getTimeInMillis();
        // The calendar is mutated in place before the callback, so its creator sees the new time
        // too.
        callback.invoke(timeInMillis);
    }
}
