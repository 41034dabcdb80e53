/*
 * Reads the calendar style from a Context's theme once and builds a CalendarItemStyle from each
 * item style resource it names. It also builds a Paint coloured for range fills. Every field is
 * final and set only in the constructor, so later theme changes are not picked up.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;
import com.belletec.zhujienote.R;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarStyle {

    public final CalendarItemStyle dayStyle;

    public final Paint fillPaint;

    public final CalendarItemStyle rangeFillStyle;

    public final CalendarItemStyle selectedDayStyle;

    public final CalendarItemStyle selectedYearStyle;

    public final CalendarItemStyle todayDayStyle;

    public final CalendarItemStyle todayYearStyle;

    public final CalendarItemStyle yearStyle;

    public CalendarStyle(Context context) {
        // Resolves the materialCalendarStyle theme attribute to a style resource and reads the
        // calendar styleable attributes from that style, for use by all the reads below.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(CanvasZUtil.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data, StyleableIds.MATERIAL_CALENDAR_STYLEABLE);
        // Each number is a position in the styleable array. An attribute that is not set yields
        // resource id 0, which is then handed to CalendarItemStyle.create as is.
        this.yearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
        this.dayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
        this.selectedDayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
        this.todayDayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(5, 0));
        ColorStateList colorStateList = CoroutineIntrinsics.getColorStateList(context, obtainStyledAttributes, 7);
        this.selectedYearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
        this.rangeFillStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
        this.todayYearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(10, 0));
        // Only the default colour of the list read at index 7 is used, so any state-dependent
        // colours in it are dropped.
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled last, after every read, because a TypedArray must not be read once recycled.
        obtainStyledAttributes.recycle();
    }
}
