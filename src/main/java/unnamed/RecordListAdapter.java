/*
 * Feeds a RecyclerView with one of two row shapes, chosen by mode. Calendar rows show a time
 * record's start time, description, amount or duration, fees and extra text. Sub-project rows show
 * a name and a total duration. The items list holds row data, and the four UnaryFunction providers
 * compute derived values or act on clicks. onCreateViewHolder inflates the layout for the mode and
 * onBindViewHolder casts to the matching holder, so both depend on the same mode value.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.SubProject;
import com.belletec.zhujienote.data.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RecordListAdapter extends RecyclerView.Adapter {

    /** Backing store for {@link TimeRecord} items (calendar mode) or {@link SubProject} items (sub-project mode). */
    public final List items;
    /**
     * 0 for calendar rows and 1 for sub-project rows; set once by the chosen constructor and read
     * by every adapter callback.
     */
    public final int mode;
    /**
     * Both modes call it from the row click listener with the bound item.
     */
    public final UnaryFunction labelProvider;
    public final UnaryFunction amountProvider;
    public final UnaryFunction miscFeeProvider;
    /**
     * In calendar mode it yields the extra text under a record; in sub-project mode it yields a
     * number that bind multiplies by 60.
     */
    public final UnaryFunction descriptionProvider;

    /** Calendar-mode constructor. */
    public RecordListAdapter(ArrayList items, UnaryFunction labelProvider, UnaryFunction amountProvider, UnaryFunction miscFeeProvider, UnaryFunction descriptionProvider) {
        // Java picks this overload whenever the list's static type is ArrayList. Calendar mode
        // needs that, since its methods cast items back to ArrayList. No null checks are done
        // here.
        this.mode = 0;
        this.items = items;
        this.labelProvider = labelProvider;
        this.amountProvider = amountProvider;
        this.miscFeeProvider = miscFeeProvider;
        this.descriptionProvider = descriptionProvider;
    }

    /** Sub-project-mode constructor. */
    public RecordListAdapter(List items, UnaryFunction labelProvider, UnaryFunction amountProvider, UnaryFunction miscFeeProvider, UnaryFunction descriptionProvider) {
        // Objects.requireNonNull throws at construction for any null argument in this mode.
        this.mode = 1;
        this.items = Objects.requireNonNull(items);
        this.labelProvider = Objects.requireNonNull(labelProvider);
        this.amountProvider = Objects.requireNonNull(amountProvider);
        this.miscFeeProvider = Objects.requireNonNull(miscFeeProvider);
        this.descriptionProvider = Objects.requireNonNull(descriptionProvider);
    }

    public void addItems(List items) {
        Objects.requireNonNull(items);
        // Appending needs an ArrayList backing list; any other list throws ClassCastException.
        ArrayList records = (ArrayList) this.items;
        // The old size is where the new rows start: with 5 rows and 3 added, positions 5 to 7 are
        // announced, so existing rows are not rebound.
        int positionStart = records.size();
        records.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    /**
     * Every item must be a TimeRecord or the cast throws; an empty list gives 0.0.
     */
    public double totalDuration() {
        double total = 0.0;
        ArrayList items = ((ArrayList) this.items);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object next = items.get(i);
            TimeRecord r = (TimeRecord) next;
            double duration = r.getDuration();
            total += duration;
        }
        return total;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                return ((ArrayList) this.items).size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                CalendarRecordViewHolder vh = (CalendarRecordViewHolder) holder;
                TimeRecord record = (TimeRecord) ((ArrayList) this.items).get(position);
                // A new formatter on each bind renders the start time as 24-hour hours and minutes
                // in the device locale.
                String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(record.getStartTime());
                vh.timeView.setText(time);
                String desc = record.getActivityDescription();
                // An empty description shows a fixed placeholder; a null one would throw here.
                if (desc.length() == 0) {
                    desc = "无描述";
                }
                vh.descriptionView.setText(desc);
                double amount = ((Number) amountProvider.invoke(record)).doubleValue();
                // A positive amount with a zero hourly rate is shown in orange as a whole-yuan
                // price, so 12.6 becomes ¥ 13. Otherwise the record's duration is shown in green.
                if (amount > 0 && record.getHourlyRate() == 0) {
                    vh.amountView.setText(String.format(Locale.getDefault(), "¥ %.0f", Arrays.copyOf(new Object[]{amount}, 1)));
                    vh.amountView.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.orange_500));
                } else {
                    vh.amountView.setText(DurationFormat.formatDurationLong(vh.itemView.getContext(), record.getDuration()));
                    vh.amountView.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.primary_bamboo_green));
                }
                double miscFee = ((Number) miscFeeProvider.invoke(record)).doubleValue();
                // Holders are recycled, so a fee of zero or less must set the view GONE (8) rather
                // than leave old text visible; 0 is VISIBLE.
                if (miscFee > 0) {
                    vh.miscFeeView.setText(String.format(Locale.getDefault(), "杂项费用：¥%.2f", Arrays.copyOf(new Object[]{miscFee}, 1)));
                    vh.miscFeeView.setVisibility(0);
                } else {
                    vh.miscFeeView.setVisibility(8);
                }
                String description = (String) descriptionProvider.invoke(record);
                if (description.length() > 0) {
                    vh.extraView.setText(description);
                    vh.extraView.setVisibility(0);
                } else {
                    vh.extraView.setVisibility(8);
                }
                // Holders are recycled, so the click target is replaced on every bind. It hands
                // the row to labelProvider (DispatchClickListener kinds 0 and 11, which does not
                // compile yet).
                vh.itemView.setOnClickListener(v -> labelProvider.invoke(record));
                return;
            }
            default: {
                SubProjectViewHolder vh = (SubProjectViewHolder) holder;
                SubProject sp = (SubProject) items.get(position);
                vh.nameView.setText(sp.getName());
                // The provider's value is scaled by 60 before short formatting, so 1.5 becomes
                // 90.0.
                double duration = ((Number) descriptionProvider.invoke(sp)).doubleValue() * 60.0;
                vh.durationView.setText(DurationFormat.formatDurationShort(vh.itemView.getContext(), duration));
                vh.detailView.setVisibility(8);
                vh.itemView.setOnClickListener(v -> labelProvider.invoke(sp));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getClass only forces a NullPointerException for a null parent.
        parent.getClass();
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_record, parent, false);
                return new CalendarRecordViewHolder(Objects.requireNonNull(view));
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subproject, parent, false);
                return new SubProjectViewHolder(Objects.requireNonNull(view));
            }
        }
    }
}
