/*
 * Binds the caller's list of ReportHistoryItem to item_report_history rows, each showing a type
 * icon, a "type - creation time" line, the covered date range and the project names. A row click
 * passes its item to onItemClick. The adapter reads the list by reference and never changes it, so
 * the caller must notify after editing it.
 */
package com.belletec.zhujienote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.ReportHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 报销历史记录列表适配器
 */
class ReportHistoryAdapter(
	private val historyItems: MutableList<ReportHistoryItem>,
	private val onItemClick: (ReportHistoryItem) -> Unit
) : RecyclerView.Adapter<ReportHistoryAdapter.ViewHolder>() {

	/**
	 * Both formats are built once per adapter and reused on every bind, with fixed Chinese
	 * patterns and the default locale.
	 */
	private val dateTimeFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
	private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

	/**
	 * The four views are looked up once per holder, so a recycled row skips findViewById when
	 * rebound.
	 */
	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val textCreateDate: TextView = itemView.findViewById(R.id.text_create_date)
		val textDateRange: TextView = itemView.findViewById(R.id.text_date_range)
		val textProjectNames: TextView = itemView.findViewById(R.id.text_project_names)
		val iconType: ImageView = itemView.findViewById(R.id.icon_history_type)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// Passing parent supplies layout params; attachToRoot is false because RecyclerView
		// attaches the row itself.
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_report_history, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = historyItems[position]

		// 根据类型设置不同的图标
		when (item.type) {
			ReportHistoryItem.HistoryType.SHARE_IMAGE -> {
				holder.iconType.setImageResource(android.R.drawable.ic_menu_gallery)
			}
			// HTML and XLSX records share both the icon and the label below.
			ReportHistoryItem.HistoryType.DETAIL_RECORD_HTML -> {
				holder.iconType.setImageResource(android.R.drawable.ic_menu_sort_by_size)
			}
			ReportHistoryItem.HistoryType.DETAIL_RECORD_XLSX -> {
				holder.iconType.setImageResource(android.R.drawable.ic_menu_sort_by_size)
			}
			ReportHistoryItem.HistoryType.REPORT_PACKAGE -> {
				// 检查是否是ZIP报销压缩档
				val isReportZip = item.filePath?.endsWith(".zip", ignoreCase = true) ?: false
				holder.iconType.setImageResource(
					if (isReportZip) android.R.drawable.ic_menu_compass
					else android.R.drawable.ic_menu_sort_by_size
				)
			}
		}

		// 显示创建时间
		val createDate = dateTimeFormat.format(item.createdAt)
		// As an expression with no else, this when must cover every HistoryType, so adding a type
		// makes this fail to compile until it gets a label.
		val typeText = when (item.type) {
			ReportHistoryItem.HistoryType.SHARE_IMAGE -> "分享长图"
			ReportHistoryItem.HistoryType.DETAIL_RECORD_HTML -> "明细记录"
			ReportHistoryItem.HistoryType.DETAIL_RECORD_XLSX -> "明细记录"
			ReportHistoryItem.HistoryType.REPORT_PACKAGE -> "报销资料"
		}
		holder.textCreateDate.text = "$typeText - $createDate"

		// 显示日期范围
		val dateRangeText = if (item.dateRangeStart == -1L && item.dateRangeEnd == -1L) {
			"全部"
		} else {
			// Both bounds at -1 means no date filter; otherwise each bound is formatted as a date.
			val start = dateFormat.format(item.dateRangeStart)
			// 结束时间减1毫秒后显示
			val endForDisplay = item.dateRangeEnd - 1
			val end = dateFormat.format(endForDisplay)
			"$start - $end"
		}
		holder.textDateRange.text = dateRangeText

		// 显示项目名称
		if (item.projectNames.isEmpty()) {
			// An empty list means no project filter, so the text_all_projects string is shown.
			holder.textProjectNames.text = holder.itemView.context.getString(R.string.text_all_projects)
		} else {
			holder.textProjectNames.text = item.projectNames.joinToString("、")
		}

		// 点击事件
		holder.itemView.setOnClickListener {
			// The listener is replaced on every bind, so a recycled row reports the item it
			// currently shows.
			onItemClick(item)
		}
	}

	/**
	 * The count reads the list size live, matching whatever the caller's list holds at layout
	 * time.
	 */
	override fun getItemCount(): Int = historyItems.size

	companion object {
		/** The item click, as DispatchClickListener kind 10 hands it on. */
		@JvmStatic
		fun handleItemClick(adapter: ReportHistoryAdapter, item: ReportHistoryItem, view: View) {
			// Forwards to the same private onItemClick the row listener uses; the companion can
			// reach it because it belongs to the class.
			adapter.onItemClick(item)
		}
	}
}
