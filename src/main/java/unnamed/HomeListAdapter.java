/*
 * RecyclerView adapter that runs in one of two modes fixed by its constructor: a flattened list of
 * record rows, each followed by its expense rows, or a list of tasks fed through an
 * AsyncListDiffer. The type field picks the branch in every override, and the shared fields
 * primaryResultHandler, secondary, tertiary and extra hold mode-specific objects that are cast
 * where they are used. getItemCount, getItemViewType and onBindViewHolder all walk the same
 * record-then-expenses order, so a position means the same row in each. Task rows are styled from
 * the completion flag and the optional start and end dates measured against the current time,
 * using the two static date helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.belletec.zhujienote.ActionDispatcher;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.Expense;
import com.belletec.zhujienote.data.Task;
import com.belletec.zhujienote.data.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeListAdapter extends RecyclerView.Adapter {

    // 0: recent records with their expenses, 1: tasks
    public final int type;
    /**
     * Type 0 holds the ReportEvent callback from the first constructor; type 1 holds the
     * ActionDispatcher.
     */
    public final Object secondary;
    /**
     * Type 0 holds the caller's List of ReportEvent, read in place; type 1 holds the
     * AsyncListDiffer that owns the current task list. Every read casts it according to type, so a
     * mismatch fails with ClassCastException.
     */
    public final Object primaryResultHandler;
    /**
     * Type 0 holds the Expense and ReportEvent callback; type 1 holds the first TaskDialogHandler.
     */
    public final Object tertiary;
    // Date format for the records list, dialog handler for the task list
    public final Object extra;

    /**
     * Splits the gap from nowMillis to targetMillis into whole days and leftover whole hours,
     * dropping minutes; a target at or before now gives (0, 0), so callers never see negative
     * counts.
     */
    public static Pair daysAndHoursBetween(long targetMillis, long nowMillis) {
        long diff = targetMillis - nowMillis;
        if (diff <= 0) {
            return new Pair(0, 0);
        }
        // 86400000 ms is one day and 3600000 ms one hour: a 25.5-hour gap of 91800000 ms gives 1
        // day and 1 hour.
        return new Pair(Integer.valueOf((int) (diff / 86400000)), Integer.valueOf((int) ((diff % 86400000) / 3600000)));
    }

    /**
     * Builds the overdue label from the end date, formatted as yyyy/M/d in the default locale, and
     * the whole days elapsed since that date.
     */
    public static String buildDaysExceedEndText(long endTime, long timeToday, Context context) {
        long diff = timeToday - endTime;
        // Days are truncated and clamped to 0 when timeToday is not after endTime, e.g. an end 3.5
        // days ago shows 3.
        return context.getString(R.string.text_days_exceed_end, new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(endTime)), Integer.valueOf(diff > 0 ? (int) (diff / 86400000) : 0));
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                // Type 0 counts one row per record plus one per expense, so records with 3 and 0
                // expenses give 2 + 3 = 5 rows.
                int sum = 0;
                for (ReportEvent group : (List<ReportEvent>) this.primaryResultHandler) {
                    sum += group.expenses.size();
                }
                return ((List) this.primaryResultHandler).size() + sum;
            default:
                // Type 1 counts only the list the differ last committed, not one that is still
                // being diffed.
                return ((AsyncListDiffer) this.primaryResultHandler).getCurrentList().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.type) {
            case 0:
                // Replays the flattened order of each record followed by its expenses: with 3 and
                // 0 expenses, position 0 is a record (0), positions 1 to 3 are expenses (1) and
                // position 4 is the second record (0).
                Iterator it = ((List) this.primaryResultHandler).iterator();
                int i = 0;
                while (it.hasNext()) {
                    ReportEvent group = (ReportEvent) it.next();
                    if (i == position) {
                        return 0;
                    }
                    i++;
                    int size = group.expenses.size();
                    for (int j = 0; j < size; j++) {
                        if (i == position) {
                            return 1;
                        }
                        i++;
                    }
                }
                // A position past the end falls back to the record type.
                return 0;
            default:
                // Task rows use the adapter's default view type of 0, so the task branch of
                // onCreateViewHolder ignores it.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.type) {
            case 0:
                // Walks positions in the same order as getItemViewType, so the holder cast below
                // matches the holder created for this position.
                int i = 0;
                for (ReportEvent reportEvent : (List<ReportEvent>) this.primaryResultHandler) {
                    if (i == position) {
                        RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
                        HomeListAdapter homeListAdapter = this;
                        TimeRecord timeRecord = reportEvent.record;
                        String subtitle = reportEvent.subtitle;
                        String title = reportEvent.title;
                        // An empty subtitle leaves the title alone; a title Work with a subtitle
                        // Docs shows Work - Docs.
                        if (subtitle.length() > 0) {
                            title = title + " - " + subtitle;
                        }
                        recordViewHolder.titleView.setText(title);
                        // extra must be the SimpleDateFormat from the first constructor; the start
                        // time is boxed to Long, which format reads as milliseconds.
                        recordViewHolder.timeView.setText(((SimpleDateFormat) homeListAdapter.extra).format(Long.valueOf(timeRecord.getStartTime())));
                        recordViewHolder.miscSummaryView.setText(timeRecord.getActivityDescription());
                        recordViewHolder.itemView.setOnClickListener(new DispatchClickListener(homeListAdapter, reportEvent, 5));
                        return;
                    }
                    i++;
                    for (Expense expense : (List<Expense>) reportEvent.expenses) {
                        if (i == position) {
                            ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) viewHolder;
                            expenseViewHolder.titleView.setText(expense.getDescription());
                            // Formats the amount to two decimals after a yen sign in the default
                            // locale, so 12.5 shows as ¥12.50 where the decimal separator is a
                            // dot; the copied one-element array is the varargs argument.
                            expenseViewHolder.amountView.setText(String.format(Locale.getDefault(), "¥%.2f", Arrays.copyOf(new Object[]{Double.valueOf(expense.getAmount())}, 1)));
                            expenseViewHolder.typeView.setText(expense.getExpenseType());
                            expenseViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 3, expense, reportEvent));
                            return;
                        }
                        i++;
                    }
                }
                // A position beyond the last row binds nothing.
                return;
            default:
                TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
                TextView textView = taskViewHolder.dateText;
                // Reads the differ's committed list, the same list getItemCount sized.
                Task task = (Task) ((AsyncListDiffer) this.primaryResultHandler).getCurrentList().get(position);
                taskViewHolder.contentText.setText(task.getContent());
                // Clears the previous listener before setChecked, so restoring a recycled row's
                // checked state does not report a toggle.
                taskViewHolder.checkBox.setOnCheckedChangeListener(null);
                taskViewHolder.checkBox.setChecked(task.isCompleted());
                if (task.isCompleted()) {
                    TextView contentText = taskViewHolder.contentText;
                    // Completed tasks set paint-flag bit 16 and get grey text and tint; the else
                    // branch clears that same bit with & -17, its complement, because a recycled
                    // view may still carry it.
                    contentText.setPaintFlags(contentText.getPaintFlags() | 16);
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                    CompoundButtonCompat.setButtonTintList(taskViewHolder.checkBox, ContextCompat.getColorStateList(taskViewHolder.itemView.getContext(), R.color.text_sub_light));
                } else {
                    TextView contentText = taskViewHolder.contentText;
                    contentText.setPaintFlags(contentText.getPaintFlags() & -17);
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_main_light));
                    CompoundButtonCompat.setButtonTintList(taskViewHolder.checkBox, ContextCompat.getColorStateList(taskViewHolder.itemView.getContext(), R.color.primary_bamboo_green));
                }
                // The listener is attached only after the state is set, so it reacts only to the
                // user's toggles.
                taskViewHolder.checkBox.setOnCheckedChangeListener(new TaskCheckedListener(task, this));
                // Content taps are wired to the card's first child, and only when the item view is
                // a MaterialCardView whose first child is a ViewGroup; otherwise the row has no
                // content click.
                View childAt = taskViewHolder.itemView instanceof MaterialCardView ? ((MaterialCardView) taskViewHolder.itemView).getChildAt(0) : null;
                ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                if (viewGroup != null) {
                    viewGroup.setOnClickListener(new ActionClickListener(task, 4, taskViewHolder, this));
                }
                taskViewHolder.checkBox.setOnClickListener(new NoOpClickListener());
                taskViewHolder.deleteView.setOnClickListener(new DispatchClickListener(this, task, 13));
                MaterialCardView materialCardView = taskViewHolder.itemView instanceof MaterialCardView ? (MaterialCardView) taskViewHolder.itemView : null;
                // One timestamp feeds both the card style and the date label below, so the two
                // cannot disagree if a boundary is crossed during the bind.
                long currentTimeMillis = System.currentTimeMillis();
                boolean hasStarted = task.getStartDate() != null && currentTimeMillis >= task.getStartDate().longValue();
                boolean hasEnded = task.getEndDate() != null && currentTimeMillis >= task.getEndDate().longValue();
                // With no start date, hasStarted and notStarted are both false; hasEnded likewise
                // needs an end date.
                boolean notStarted = task.getStartDate() != null && currentTimeMillis < task.getStartDate().longValue();
                // Card styles are tested in order and the first match wins: future start; started
                // with no end; no start but past end; both dates and past end; otherwise the plain
                // card. Each branch sets background and elevation, so a recycled card drops the
                // previous task's look.
                if (notStarted) {
                    // The dashed drawable replaces the card background and the stroke is removed,
                    // and the text and tint turn grey whatever the completion state.
                    Drawable drawable = taskViewHolder.itemView.getContext().getDrawable(R.drawable.task_card_dashed);
                    if (materialCardView != null) {
                        materialCardView.setBackground(drawable);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeWidth(0);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardElevation(0.0f);
                    }
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                    CompoundButtonCompat.setButtonTintList(taskViewHolder.checkBox, ContextCompat.getColorStateList(taskViewHolder.itemView.getContext(), R.color.text_sub_light));
                } else if (hasStarted && task.getEndDate() == null && !task.isCompleted()) {
                    if (materialCardView != null) {
                        materialCardView.setStrokeWidth(1);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeColor(taskViewHolder.itemView.getContext().getColor(R.color.gray_200));
                    }
                    int color = taskViewHolder.itemView.getContext().getColor(R.color.task_overdue_start_bg);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(color);
                    // The corner radius is 8 dp converted to pixels, e.g. 16 px at density 2.0.
                    gradientDrawable.setCornerRadius(taskViewHolder.itemView.getContext().getResources().getDisplayMetrics().density * 8.0f);
                    if (materialCardView != null) {
                        materialCardView.setBackground(gradientDrawable);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardBackgroundColor(color);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardElevation(0.0f);
                    }
                    // This text colour replaces the one chosen from completion above; the same
                    // holds in the next three branches.
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_main_light));
                } else if (task.getStartDate() == null && task.getEndDate() != null && hasEnded && !task.isCompleted()) {
                    if (materialCardView != null) {
                        materialCardView.setStrokeWidth(1);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeColor(taskViewHolder.itemView.getContext().getColor(R.color.gray_200));
                    }
                    int color = taskViewHolder.itemView.getContext().getColor(R.color.task_overdue_start_bg);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(color);
                    gradientDrawable.setCornerRadius(taskViewHolder.itemView.getContext().getResources().getDisplayMetrics().density * 8.0f);
                    if (materialCardView != null) {
                        materialCardView.setBackground(gradientDrawable);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardBackgroundColor(color);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardElevation(0.0f);
                    }
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_main_light));
                } else if (hasEnded && task.getStartDate() != null && task.getEndDate() != null) {
                    if (materialCardView != null) {
                        materialCardView.setStrokeWidth(1);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeColor(taskViewHolder.itemView.getContext().getColor(R.color.gray_200));
                    }
                    int color = taskViewHolder.itemView.getContext().getColor(R.color.task_overdue_end_bg);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(color);
                    gradientDrawable.setCornerRadius(taskViewHolder.itemView.getContext().getResources().getDisplayMetrics().density * 8.0f);
                    if (materialCardView != null) {
                        materialCardView.setBackground(gradientDrawable);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardBackgroundColor(color);
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardElevation(0.0f);
                    }
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_main_light));
                } else {
                    if (materialCardView != null) {
                        materialCardView.setBackground((Drawable) null);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeWidth(1);
                    }
                    if (materialCardView != null) {
                        materialCardView.setStrokeColor(taskViewHolder.itemView.getContext().getColor(R.color.gray_200));
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardBackgroundColor(taskViewHolder.itemView.getContext().getColor(R.color.card_light));
                    }
                    if (materialCardView != null) {
                        materialCardView.setCardElevation(0.0f);
                    }
                    taskViewHolder.contentText.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_main_light));
                }
                // Date labels use their own ordered checks: days to start; days since start with
                // no end; days and hours to end while running; days past end, with both dates or
                // only an end; hidden; and days to an end-only deadline.
                if (notStarted) {
                    textView.setVisibility(0);
                    Long startDate = task.getStartDate();
                    long startMillis = startDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    // Counts whole days only, truncated, so a start 2.5 days away shows 2.
                    int days = ((Number) daysAndHoursBetween(startMillis, currentTimeMillis).getFirst()).intValue();
                    textView.setText(context.getString(R.string.text_days_before_start_date, new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(startMillis)), Integer.valueOf(days)));
                    textView.setTypeface(null, 0);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                } else if (hasStarted && task.getEndDate() == null && !task.isCompleted()) {
                    textView.setVisibility(0);
                    Long startDate = task.getStartDate();
                    long startMillis = startDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    long elapsed = currentTimeMillis - startMillis;
                    // Days since the start, truncated and clamped at 0, e.g. 49 hours after the
                    // start shows 2.
                    int days = elapsed > 0 ? (int) (elapsed / 86400000) : 0;
                    textView.setText(context.getString(R.string.text_days_exceed_start_new, new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(startMillis)), Integer.valueOf(days)));
                    textView.setTypeface(null, 1);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(android.R.color.holo_red_dark));
                } else if (hasStarted && !hasEnded && task.getEndDate() != null) {
                    textView.setVisibility(0);
                    Long endDate = task.getEndDate();
                    long endMillis = endDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    Pair pair = daysAndHoursBetween(endMillis, currentTimeMillis);
                    int days = ((Number) pair.getFirst()).intValue();
                    int hours = ((Number) pair.getSecond()).intValue();
                    String formattedDate = new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(endMillis));
                    // A gap with no leftover hours uses the days-only string: exactly 48 hours
                    // left shows 2 days, while 30 hours shows 1 day and 6 hours.
                    if (hours == 0) {
                        textView.setText(context.getString(R.string.text_days_before_end_days_only, formattedDate, Integer.valueOf(days)));
                    } else {
                        textView.setText(context.getString(R.string.text_days_before_end, formattedDate, Integer.valueOf(days), Integer.valueOf(hours)));
                    }
                    textView.setTypeface(null, 1);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                } else if (hasEnded && task.getStartDate() != null && task.getEndDate() != null) {
                    textView.setVisibility(0);
                    Long endDate = task.getEndDate();
                    long endMillis = endDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    textView.setText(buildDaysExceedEndText(endMillis, currentTimeMillis, context));
                    textView.setTypeface(null, 1);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(android.R.color.holo_red_dark));
                } else if (task.getStartDate() == null && task.getEndDate() != null && hasEnded && !task.isCompleted()) {
                    textView.setVisibility(0);
                    Long endDate = task.getEndDate();
                    long endMillis = endDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    textView.setText(buildDaysExceedEndText(endMillis, currentTimeMillis, context));
                    textView.setTypeface(null, 1);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(android.R.color.holo_red_dark));
                } else if (task.getStartDate() != null || task.getEndDate() == null || hasEnded || task.isCompleted()) {
                    textView.setVisibility(8);
                } else {
                    // Reached only by an incomplete task with no start date and an end still in
                    // the future.
                    textView.setVisibility(0);
                    Long endDate = task.getEndDate();
                    long endMillis = endDate.longValue();
                    Context context = taskViewHolder.itemView.getContext();
                    Pair pair = daysAndHoursBetween(endMillis, currentTimeMillis);
                    int days = ((Number) pair.getFirst()).intValue();
                    int hours = ((Number) pair.getSecond()).intValue();
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(endMillis);
                    int hour = instance.get(11);
                    int minute = instance.get(12);
                    int second = instance.get(13);
                    // An end time at midnight shows only the date and the day count
                    if (hour == 0 && minute == 0 && second == 0) {
                        textView.setText(context.getString(R.string.text_days_before_end_days_only, new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(endMillis)), Integer.valueOf(days)));
                    } else {
                        // An end that is not at midnight shows its time as HH:mm alongside the day
                        // and hour counts.
                        textView.setText(context.getString(R.string.text_days_before_end, new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault()).format(new Date(endMillis)), Integer.valueOf(days), Integer.valueOf(hours)));
                    }
                    textView.setTypeface(null, 0);
                    textView.setTextColor(taskViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                // View type 0 inflates the record layout and 1 the expense layout, matching
                // getItemViewType; inflating with attachToRoot false leaves the attaching to
                // RecyclerView.
                if (i == 0) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_record_for_dialog, viewGroup, false);
                    return new RecordViewHolder(view);
                } else if (i != 1) {
                    // Any other view type in record mode fails fast.
                    throw new IllegalStateException("Invalid view type: " + i);
                } else {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_expense, viewGroup, false);
                    return new ExpenseViewHolder(view);
                }
            default:
                // Task mode has a single view type, so every row inflates the task layout.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task, viewGroup, false);
                return new TaskViewHolder(view);
        }
    }

    /** Task list: shows the given tasks, diffed against the current ones off the main thread. */
    public final void submitList(List list, Runnable commitCallback) {
        ((AsyncListDiffer) this.primaryResultHandler).submitList(list, commitCallback);
    }

    /** Task list: a tap on a task's content opens its editor. */
    public final void onTaskClick(Task task) {
        ((Function1) this.extra).invoke(task);
    }

    public HomeListAdapter(ArrayList arrayList, Function1<ReportEvent, Unit> dispatchCallback, Function2<Expense, ReportEvent, Unit> resultFormatter) {
        this.type = 0;
        // The caller's list is stored as is, not copied, so later changes to it show up only after
        // the adapter is notified.
        List list = arrayList;
        this.primaryResultHandler = list;
        this.secondary = dispatchCallback;
        this.tertiary = resultFormatter;
        // One default-locale formatter per adapter, reused for every record's start time.
        this.extra = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    public HomeListAdapter(ActionDispatcher actionDispatcher, TaskDialogHandler taskDialogHandler, TaskDialogHandler otherTaskDialogHandler) {
        this.type = 1;
        // CacheHolder is passed where AsyncDifferConfig.Builder expects the DiffUtil.ItemCallback
        // that compares old and new tasks.
        CacheHolder cacheHolder = new CacheHolder(8);
        // Forwards each computed diff to this adapter as item insert, remove, move and change
        // notifications.
        AdapterListUpdateCallback delegateHolder = new AdapterListUpdateCallback(this);
        // The config's build() creates the shared two-thread diff pool once and reuses it for
        // every task adapter; nothing here shuts it down.
        this.primaryResultHandler = new AsyncListDiffer(delegateHolder, new AsyncDifferConfig.Builder(cacheHolder).build());
        this.secondary = actionDispatcher;
        this.tertiary = taskDialogHandler;
        this.extra = otherTaskDialogHandler;
    }
}
