/*
 * Binds a list of time records into item_recent_record rows for a RecyclerView. Caller-supplied
 * functions compute an amount, an extra fee and a note for each record, and another function
 * receives a record when its row is tapped. Each bind sets the text, colour, visibility and
 * listeners of the recycled row afresh, so nothing from the record it showed before carries over.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;

public final class RecordAdapter extends RecyclerView.Adapter {
    /**
     * Called on each bind with the record; its result must be a Number and is read as a double
     * amount.
     */
    public final UnaryFunction amountFn;
    /**
     * Follows the same contract as amountFn and gives the extra fee shown in the misc summary
     * line.
     */
    public final UnaryFunction extraFeeFn;
    /**
     * Returns the note text as a String; null or empty hides the line.
     */
    public final UnaryFunction noteFn;
    public UnaryFunction selectionListener;
    /**
     * Invoked with the record when its row is tapped.
     */
    public final UnaryFunction titleFn;
    /**
     * Backing list read by getItemCount and onBindViewHolder; changes to it appear only after the
     * adapter is notified.
     */
    public final ArrayList records;

    /**
     * Keeps the records list by reference, so the adapter and its caller share one list.
     */
    public RecordAdapter(ArrayList records, LinkedHashSet selectedIds, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, UnaryFunction unaryFunction3, UnaryFunction unaryFunction4) {
        this.records = records;
        this.titleFn = unaryFunction;
        this.amountFn = unaryFunction2;
        this.extraFeeFn = unaryFunction3;
        this.noteFn = unaryFunction4;
    }

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder nVar, int i) {
        RecordViewHolder holder = (RecordViewHolder) nVar;
        TimeRecord timeRecord = (TimeRecord) this.records.get(i);
        TextView textView = holder.titleView;
        String activityDescription = timeRecord.getActivityDescription();
        textView.setText(activityDescription.length() > 0 ? activityDescription : "");
        String format = new SimpleDateFormat("", Locale.getDefault()).format(Long.valueOf(timeRecord.getStartTime()));
        String str = "";
        // A record with a null end time shows only its start followed by " - ".
        if (timeRecord.getEndTime() != null) {
            str = new SimpleDateFormat("", Locale.getDefault()).format(timeRecord.getEndTime());
        }
        holder.timeView.setText(format + " - " + str);
        double amount = ((Number) this.amountFn.invoke(timeRecord)).doubleValue();
        // A positive amount is shown as money only for a record with no hourly rate. For example,
        // amount 50 with rate 0 shows the amount, while amount 50 with rate 30, or amount 0, shows
        // the duration instead.
        boolean z = amount > 0.0d && timeRecord.getHourlyRate() == 0.0d;
        TextView amountView = holder.amountView;
        if (z) {
            amountView.setText(String.format(Locale.getDefault(), "",
                    Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1)));
            amountView.setTextColor(holder.itemView.getContext().getColor(R.color.text_main_light));
        } else {
            Context context = holder.itemView.getContext();
            amountView.setText(DurationFormat.formatDurationShort(context, timeRecord.getDuration()));
            amountView.setTextColor(holder.itemView.getContext().getColor(R.color.primary_bamboo_green));
        }
        // 8 is View.GONE, so the type label is always hidden in this list.
        holder.typeView.setVisibility(8);
        double extraFee = ((Number) this.extraFeeFn.invoke(timeRecord)).doubleValue();
        TextView miscSummaryView = holder.miscSummaryView;
        // A positive fee is shown with two decimal places, and zero or less hides the line. Both
        // branches set visibility, so a recycled row never keeps an old fee visible.
        if (extraFee > 0.0d) {
            miscSummaryView.setText(String.format(Locale.getDefault(), "\u6742\u9879\u8d39\u7528\uff1a\u00a5%.2f",
                    Arrays.copyOf(new Object[]{Double.valueOf(extraFee)}, 1)));
            miscSummaryView.setVisibility(0);
        } else {
            miscSummaryView.setVisibility(8);
        }
        String str3 = (String) this.noteFn.invoke(timeRecord);
        // A null or empty note hides the relation line; showing it and hiding it are both explicit
        // for the same recycling reason.
        if (str3 != null && str3.length() != 0) {
            holder.projectRelationView.setText(str3);
            holder.projectRelationView.setVisibility(0);
        } else {
            holder.projectRelationView.setVisibility(8);
        }
        // A tap hands the record to the click function (the third constructor argument), as
        // DispatchClickListener's RecordAdapter branch does; a long press goes to selectionListener.
        holder.itemView.setOnClickListener(v -> this.titleFn.invoke(timeRecord));
        holder.itemView.setOnLongClickListener(new TimeRecordLongClickListener(this, timeRecord));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_record, viewGroup, false);
        return new RecordViewHolder(Objects.requireNonNull(inflate));
    }
}
