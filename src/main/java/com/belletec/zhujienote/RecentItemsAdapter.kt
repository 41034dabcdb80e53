/*
 * Binds each Task to an item_recent_record row, held in an ExpenseViewHolder. The row gets a
 * title, a single date line, a coloured status label and a click that hands the task to
 * onTaskClick. The type, misc-summary and relation views the holder also carries are hidden on
 * every bind.
 */
package com.belletec.zhujienote

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belletec.zhujienote.data.Task

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.ExpenseViewHolder

/**
 * 日历下方当天的任务列表（item_recent_record 行）。unnamed.RecentItemsAdapter 的任务行
 * （viewType 4）与之相同，那个合并类还连着别处的行类型，尚不能编译。
 */
class RecentItemsAdapter(
    val items: List<Task>,
    val onTaskClick: (Task) -> Unit
) : RecyclerView.Adapter<ExpenseViewHolder>() {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder =
        ExpenseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_record, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ExpenseViewHolder, position: Int) {
        val task = items[position]
        // A new formatter for each bound row; it shows month and day only, with no year.
        val format = SimpleDateFormat("MM月dd日", Locale.getDefault())
        holder.titleView.text = task.content.ifEmpty { "无标题" }
        // 完成时间、开始日期、完成日期、创建时间，取第一个有的
        holder.timeView.text = when {
            // Example: a completed task with completedAt shows it even when it also has a
            // startDate; an unfinished task with both shows its start date.
            task.isCompleted && task.completedAt != null -> "完成于 " + format.format(task.completedAt)
            task.startDate != null -> "开始于 " + format.format(task.startDate)
            // Reached only by a task that has completedAt but is not marked completed and has no
            // start date.
            task.completedAt != null -> "完成日期 " + format.format(task.completedAt)
            else -> "创建于 " + format.format(task.createdAt)
        }
        val context = holder.itemView.context
        holder.amountView.text = if (task.isCompleted) "已完成" else "进行中"
        // Completed tasks get the subdued text colour, open ones the green accent.
        holder.amountView.setTextColor(context.getColor(if (task.isCompleted) R.color.text_sub_light else R.color.primary_bamboo_green))
        holder.typeView.visibility = android.view.View.GONE
        holder.miscSummaryView.visibility = android.view.View.GONE
        // All three views are hidden on every bind, so a reused holder never shows them.
        holder.relationView.visibility = android.view.View.GONE
        holder.itemView.setOnClickListener { onTaskClick(task) }
    }
}
