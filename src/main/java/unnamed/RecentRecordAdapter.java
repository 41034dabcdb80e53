/*
 * Feeds a list of time records to a RecyclerView. The row count equals the list size.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder fills in the title,
 * time range, value and type label from the record at that position. The lookup's result for each
 * record decides between a money display and a duration display. Each bound row gets its own click
 * listener, kind 8, built from the adapter and that record.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter for the recent-records list. It binds each TimeRecord to a ExpenseViewHolder and
 * shows either an amount or a duration in the value field.
 */
public final class RecentRecordAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied, so changes the owner makes appear once the adapter is notified.
     */
    public final List records;
    public final UnaryFunction listener;
    /**
     * Maps a record to a Number. Its double value chooses the display: above zero with a zero
     * hourly rate shows money, and anything else shows the duration.
     */
    public final IdValueLookup amountCalculator;

    public RecentRecordAdapter(List list, UnaryFunction listener, IdValueLookup idValueLookup) {
        super();
        // getClass() is called only to throw NullPointerException at once when the list is null.
        list.getClass();
        this.records = list;
        this.listener = listener;
        this.amountCalculator = idValueLookup;
    }

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ExpenseViewHolder holder = (ExpenseViewHolder)viewHolder;
        holder.getClass();
        final TimeRecord timeRecord = (TimeRecord)this.records.get(position);
        String activityDescription = timeRecord.getActivityDescription();
        // A null description falls back to a fixed placeholder title.
        if (activityDescription == null) {
            activityDescription = "\u65e0\u6807\u9898";
        }
        holder.titleView.setText(activityDescription);
        final StringBuilder sb = new StringBuilder();
        // The label is the start stamp in the device locale, then " - ", then the end's hour and
        // minute. When the end time is null, a fixed text replaces the end.
        sb.append(new SimpleDateFormat("MM\u6708dd\u65e5, HH:mm", Locale.getDefault()).format(timeRecord.getStartTime()));
        sb.append(" - ");
        String format;
        if (timeRecord.getEndTime() != null) {
            format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeRecord.getEndTime());
        }
        else {
            format = "\u8fdb\u884c\u4e2d";
        }
        sb.append(format);
        holder.timeView.setText(sb.toString());
        final double doubleValue = ((Number)this.amountCalculator.invoke(timeRecord)).doubleValue();
        // A positive amount on a record without an hourly rate is shown as a reimbursement
        if (doubleValue > 0.0 && timeRecord.getHourlyRate() == 0.0) {
            // Shows the amount with two decimals after the fixed prefix, formatted in the default
            // locale; 12.5 prints as 12.50.
            holder.amountView.setText(String.format("\u00a5 %.2f", Arrays.copyOf(new Object[] { doubleValue }, 1)));
            holder.amountView.setTextColor(holder.itemView.getContext().getColor(R.color.text_main_light));
            holder.typeView.setText(holder.itemView.getContext().getString(R.string.text_reimbursement));
        }
        else {
            // Every other case, including a zero or negative amount, shows the duration in the
            // accent colour. A value of 0 with hourly rate 30 lands here and gets the first label,
            // because the rate is above zero.
            final TextView valueView = holder.amountView;
            final Context context = holder.itemView.getContext();
            context.getClass();
            valueView.setText(DurationFormat.formatDurationShort(context, timeRecord.getDuration()));
            holder.amountView.setTextColor(holder.itemView.getContext().getColor(R.color.primary_bamboo_green));
            String text;
            if (timeRecord.getHourlyRate() > 0.0) {
                text = "\u8ba1\u8d39";
            }
            else {
                text = "\u975e\u8ba1\u8d39";
            }
            holder.typeView.setText(text);
        }
        // A new listener is made on each bind, so a recycled row always points at the record it
        // now shows.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, timeRecord, 8));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        viewGroup.getClass();
        // attachToRoot is false, so the parent's layout params apply but the RecyclerView adds the
        // view itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_record, viewGroup, false);
        return new ExpenseViewHolder(Objects.requireNonNull(inflate));
    }
}
