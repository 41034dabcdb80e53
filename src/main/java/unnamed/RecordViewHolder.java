/*
 * Holds the views of one record row in a RecyclerView list, looking each up by id once at
 * construction so binding code can reuse them. Each lookup is followed by getClass(), which throws
 * NullPointerException at once if the row layout lacks that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView timeView;
    public final TextView amountView;
    public final TextView typeView;
    public final TextView miscSummaryView;
    public final TextView projectRelationView;

    public RecordViewHolder(View itemView) {
        super(itemView);

        // The icon view must exist too; a layout without it makes the constructor throw.
        View found = itemView.findViewById(R.id.icon_record);
        found.getClass();
        ImageView iconView = (ImageView) found;

        found = itemView.findViewById(R.id.text_record_title);
        found.getClass();
        this.titleView = (TextView) found;

        found = itemView.findViewById(R.id.text_record_time);
        found.getClass();
        this.timeView = (TextView) found;

        found = itemView.findViewById(R.id.text_record_amount);
        found.getClass();
        this.amountView = (TextView) found;

        found = itemView.findViewById(R.id.text_record_type);
        found.getClass();
        this.typeView = (TextView) found;

        found = itemView.findViewById(R.id.text_misc_expense_summary);
        found.getClass();
        this.miscSummaryView = (TextView) found;

        // The casts require each of these ids to name a TextView; any other view type throws
        // ClassCastException.
        found = itemView.findViewById(R.id.text_project_relation);
        found.getClass();
        this.projectRelationView = (TextView) found;
    }
}
