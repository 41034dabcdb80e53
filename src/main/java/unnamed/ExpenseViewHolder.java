/*
 * Holds the text views of one record row for a RecyclerView list, looked up once when the holder
 * is built so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletec.zhujienote.R;

public final class ExpenseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * All text view fields are final and set only in the constructor.
     */
    public final TextView titleView;
    public final TextView timeView;
    public final TextView amountView;
    public final TextView typeView;
    public final TextView miscSummaryView;
    public final TextView relationView;

    public ExpenseViewHolder(View view) {
        super(view);
        View iconRecord = view.findViewById(R.id.icon_record);
        ImageView iconView = (ImageView) iconRecord;
        // Each lookup is cast directly, so a view with one of these ids that is not a TextView
        // throws ClassCastException. An id absent from the layout leaves its field null.
        View textRecordTitle = view.findViewById(R.id.text_record_title);
        this.titleView = (TextView) textRecordTitle;
        View textRecordTime = view.findViewById(R.id.text_record_time);
        this.timeView = (TextView) textRecordTime;
        View textRecordAmount = view.findViewById(R.id.text_record_amount);
        this.amountView = (TextView) textRecordAmount;
        View textRecordType = view.findViewById(R.id.text_record_type);
        this.typeView = (TextView) textRecordType;
        View textMiscExpenseSummary = view.findViewById(R.id.text_misc_expense_summary);
        this.miscSummaryView = (TextView) textMiscExpenseSummary;
        View textProjectRelation = view.findViewById(R.id.text_project_relation);
        this.relationView = (TextView) textProjectRelation;
    }
}
