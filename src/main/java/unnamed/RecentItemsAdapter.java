/*
 * One RecyclerView adapter serves five kinds of list, chosen by viewType at construction: expense
 * categories (0), recent projects (1), subproject chips (2), priority labels (3) and tasks (any
 * other value). The same value decides which layout is inflated, which holder is made and how a
 * row is bound. Items must therefore have the type that kind expects: Strings for 0 and 3, and
 * Project, SubProject or Task for the others. Row clicks go through DispatchClickListener, built
 * from this adapter, the item and a numeric code.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.Project;
import com.belletec.zhujienote.data.SubProject;
import com.belletec.zhujienote.data.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RecentItemsAdapter extends RecyclerView.Adapter {
    /**
     * The RecyclerView view type passed to onCreateViewHolder is not used, so every row of one
     * adapter instance gets the same layout.
     */
    public final int viewType;
    public final List items;
    /**
     * Callback given at construction. The priority kind reads it directly during binding and casts
     * it to DispatchCallback.
     */
    public final UnaryFunction listener;

    /**
     * General constructor: the caller picks the kind, and the list is stored as given, without a
     * null check.
     */
    public RecentItemsAdapter(ArrayList arrayList, UnaryFunction unaryFunction, int viewType) {
        this.viewType = viewType;
        this.items = arrayList;
        this.listener = unaryFunction;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the kind never changes the count.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Fixes the recent-project kind and throws on a null list.
     */
    public RecentItemsAdapter(List list, ProjectClickHandler projectClickHandler) {
        this.viewType = 1;
        this.items = (List) Objects.requireNonNull(list);
        this.listener = projectClickHandler;
    }

    /**
     * Fixes the subproject-chip kind and throws on a null list.
     */
    public RecentItemsAdapter(List list, ProjectDetailClickHandler projectDetailClickHandler) {
        this.viewType = 2;
        this.items = (List) Objects.requireNonNull(list);
        this.listener = projectDetailClickHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the RecyclerView.
        switch (this.viewType) {
            case 0:
                Objects.requireNonNull(parent);
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_category, parent, false);
                Objects.requireNonNull(inflate);
                return new CategoryViewHolder(inflate);
            case 1:
                Objects.requireNonNull(parent);
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_project, parent, false);
                Objects.requireNonNull(inflate2);
                return new RecentProjectViewHolder(inflate2);
            case 2:
                Objects.requireNonNull(parent);
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subproject_chip, parent, false);
                Objects.requireNonNull(inflate3);
                return new SubProjectViewHolder2(inflate3);
            case 3:
                Objects.requireNonNull(parent);
                View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_priority, parent, false);
                Objects.requireNonNull(inflate4);
                return new PriorityViewHolder(inflate4);
            default:
                Objects.requireNonNull(parent);
                View inflate5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_record, parent, false);
                Objects.requireNonNull(inflate5);
                return new ExpenseViewHolder(inflate5);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                Objects.requireNonNull(categoryViewHolder);
                // The category string serves both as the label and as the value handed to the
                // click dispatcher with code 1.
                String str = (String) this.items.get(position);
                categoryViewHolder.labelView.setText(str);
                categoryViewHolder.clickView.setOnClickListener(new DispatchClickListener(this, str, 1));
                return;
            case 1:
                RecentProjectViewHolder recentProjectViewHolder = (RecentProjectViewHolder) viewHolder;
                Objects.requireNonNull(recentProjectViewHolder);
                Project project = (Project) this.items.get(position);
                recentProjectViewHolder.nameView.setText(project.getName());
                // The add date is boxed as a Long, so DateFormat.format(Object) reads it as epoch
                // milliseconds. It is shown as month and day in the default locale inside the
                // last-update string.
                recentProjectViewHolder.dateView.setText(recentProjectViewHolder.itemView.getContext().getString(R.string.text_last_update, new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Long.valueOf(project.getAddDate()))));
                // Posted so that the width is read after the row has been laid out rather than
                // while it is being bound.
                recentProjectViewHolder.itemView.post(() -> {
                    // Once the row has a width, the image takes 75% of it (integer math truncates).
                    int itemWidth = recentProjectViewHolder.itemView.getWidth();
                    if (itemWidth > 0) {
                        ViewGroup.LayoutParams params = recentProjectViewHolder.imageView.getLayoutParams();
                        // For example, a width of 1001 gives 750.
                        params.width = itemWidth * 75 / 100;
                        recentProjectViewHolder.imageView.setLayoutParams(params);
                    }
                });
                // A click hands over the project with code 7.
                recentProjectViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, project, 7));
                return;
            case 2:
                SubProjectViewHolder2 subProjectViewHolder2 = (SubProjectViewHolder2) viewHolder;
                Objects.requireNonNull(subProjectViewHolder2);
                SubProject subProject = (SubProject) this.items.get(position);
                subProjectViewHolder2.nameView.setText(subProject.getName());
                // A click hands over the subproject with code 12.
                subProjectViewHolder2.itemView.setOnClickListener(new DispatchClickListener(this, subProject, 12));
                return;
            case 3:
                PriorityViewHolder priorityViewHolder = (PriorityViewHolder) viewHolder;
                Objects.requireNonNull(priorityViewHolder);
                TextView textView = priorityViewHolder.textView;
                String str2 = (String) this.items.get(position);
                // This kind requires the listener to be a DispatchCallback, or the cast throws
                // ClassCastException. The callback maps each item string to the text shown.
                DispatchCallback dispatchCallback = (DispatchCallback) this.listener;
                textView.setText((CharSequence) dispatchCallback.invoke(str2));
                return;
            default:
                ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) viewHolder;
                Objects.requireNonNull(expenseViewHolder);
                TextView textView2 = expenseViewHolder.amountView;
                Task task = (Task) this.items.get(position);
                // Empty content shows the no-title placeholder instead of a blank title.
                expenseViewHolder.titleView.setText(task.getContent().length() == 0 ? "无标题" : task.getContent());
                StringBuilder sb = new StringBuilder();
                // The date line prefers the completion date of a completed task that has one, then
                // the start date, then any completion date, then the creation time, each with its
                // own prefix. For example, an unfinished task with no start date but a completion
                // date gets the third prefix.
                if (task.isCompleted() && task.getCompletedAt() != null) {
                    sb.append("完成于 ".concat(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(task.getCompletedAt())));
                } else if (task.getStartDate() != null) {
                    sb.append("开始于 ".concat(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(task.getStartDate())));
                } else if (task.getCompletedAt() != null) {
                    sb.append("完成日期 ".concat(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(task.getCompletedAt())));
                } else {
                    // The creation time is a long, boxed so that the formatter reads it as epoch
                    // milliseconds.
                    sb.append("创建于 ".concat(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Long.valueOf(task.getCreatedAt()))));
                }
                String sb2 = sb.toString();
                expenseViewHolder.timeView.setText(sb2);
                // The status text and colour depend only on completion, whichever date was shown
                // above.
                if (task.isCompleted()) {
                    textView2.setText("已完成");
                    textView2.setTextColor(expenseViewHolder.itemView.getContext().getColor(R.color.text_sub_light));
                } else {
                    textView2.setText("进行中");
                    textView2.setTextColor(expenseViewHolder.itemView.getContext().getColor(R.color.primary_bamboo_green));
                }
                // 8 is View.GONE, so these three views take no space in task rows.
                expenseViewHolder.typeView.setVisibility(8);
                expenseViewHolder.miscSummaryView.setVisibility(8);
                expenseViewHolder.relationView.setVisibility(8);
                // A click hands over the task with code 14.
                expenseViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, task, 14));
                return;
        }
    }
}
