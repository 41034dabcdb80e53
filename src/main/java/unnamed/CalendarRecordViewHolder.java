/*
 * Holds the five text views of one calendar row. They are looked up once, when the holder is
 * built, so binding can set them without searching the row's view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;

/** Row of the calendar day list (item_calendar_record), bound by RecordListAdapter in calendar mode. */
public final class CalendarRecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final TextView descriptionView;
    public final TextView amountView;
    public final TextView miscFeeView;
    public final TextView extraView;

    public CalendarRecordViewHolder(View view) {
        // findViewById returns null for an id the inflated row lacks, and that null is stored in
        // the field as is.
        super(view);
        this.timeView = view.findViewById(R.id.text_record_time);
        this.descriptionView = view.findViewById(R.id.text_record_description);
        this.amountView = view.findViewById(R.id.text_record_amount);
        this.miscFeeView = view.findViewById(R.id.text_record_misc_fee);
        // The field named extraView holds the view with id text_record_project.
        this.extraView = view.findViewById(R.id.text_record_project);
    }
}
