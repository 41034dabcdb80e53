/*
 * Fills the edit form from a loaded TimeRecord. Project and sub-project names are looked up by id
 * through their DAOs, the times come from the fragment's startTime and endTime fields rather than
 * from the record, and the description comes from the record. Each section has its own try/catch,
 * so a failure in one is logged and the later ones still run. The fragment's expenses list is then
 * pushed into the ExpenseImageAdapter, and its sum is shown as the total.
 */
package com.belletec.zhujienote

import android.view.View
import android.view.ViewGroup
import com.belletec.zhujienote.data.TimeRecord
import unnamed.ExpenseImageAdapter

internal suspend fun EditRecordFragment.applyLoadedRecord(record: TimeRecord): Int {
    // This runs outside every try block, so a null binding throws to the caller before anything is
    // filled in.
    val binding = binding!!
    // 设置项目选择 - 使用恢复的缓存数据
    try {
        // 使用记录的项目ID来获取正确的项目名称
        val projectId = record.projectId
        // Falls back to record.clientCase when there is no project id or no project matches it.
        val projectName = if (projectId != null) {
            val project = database.projectDao().getProjectById(projectId)
            project?.name ?: record.clientCase
        } else {
            record.clientCase
        }
        binding.projectInput.setText(projectName, false)
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "设置项目名称失败", e)
    }

    // 设置子项目选择 - 使用恢复的缓存数据
    try {
        // 使用记录的子项目ID来获取正确的子项目名称
        val subProjectId = record.subProjectId
        // Left empty when there is no sub-project id or the lookup finds nothing.
        val subProjectName = if (subProjectId != null) {
            val subProject = database.subProjectDao().getSubProjectById(subProjectId)
            subProject?.name ?: ""
        } else {
            ""
        }
        binding.subProjectInput.setText(subProjectName, false)
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "设置子项目名称失败", e)
    }

    // 设置时间显示
    try {
        // A null startTime throws here and is caught below, leaving both time fields unset; a null
        // endTime just leaves the end field blank.
        binding.startTimeInput.setText(timeFormat.format(startTime!!.time))
        if (endTime != null) {
            binding.endTimeInput.setText(timeFormat.format(endTime!!.time))
        }
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "设置时间显示失败", e)
    }

    // 设置活动描述
    try {
        binding.descriptionInput.setText(record.activityDescription)
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "设置活动描述失败", e)
    }

    // 加载费用记录
    try {
        // 确保费用列表容器是可见的
        val container = binding.root.findViewById<ViewGroup?>(R.id.layout_expenses_container)
        container?.visibility = View.VISIBLE
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "无法找到费用列表容器", e)
    }

    // 确保适配器已初始化
    var adapter = binding.recyclerActions.adapter as? ExpenseImageAdapter
    if (adapter == null) {
        // 如果适配器不存在，重新初始化
        android.util.Log.w("EditRecordFragment", "适配器为null，重新初始化")
        // setupExpenseAdapter is expected to attach a new adapter, so the adapter is read back and
        // checked again.
        setupExpenseAdapter()
        adapter = binding.recyclerActions.adapter as? ExpenseImageAdapter
    }

    // 确保 adapter 不为 null
    if (adapter != null) {
        adapter.setItems(expenses)  // 使用setItems确保数据正确设置

        // 延迟强制刷新RecyclerView
        binding.recyclerActions.post {
            // 再次确保RecyclerView显示正确
            val currentAdapter = binding.recyclerActions.adapter
            // This block runs after the current frame, and it only logs the item count and asks
            // for a redraw.
            if (currentAdapter != null) {
                val recyclerCount = currentAdapter.itemCount
                android.util.Log.d(
                    "EditRecordFragment", "RecyclerView中的元素数量: $recyclerCount"
                )
                binding.recyclerActions.invalidate()
                binding.recyclerActions.requestLayout()
            }
        }
    } else {
        android.util.Log.e("EditRecordFragment", "适配器仍然为null，无法更新费用列表")
    }

    // 更新总金额
    val total = expenses.sumOf { it.amount }
    // The Int that is returned is whatever the final Log.d or Log.e call returns.
    return try {
        // The default locale sets the decimal separator, so some devices show ¥19,50.
        binding.totalText.text = String.format(java.util.Locale.getDefault(), "¥%.2f", total)
        android.util.Log.d("EditRecordFragment", "总金额已更新: $total")
    } catch (e: Exception) {
        android.util.Log.e("EditRecordFragment", "更新总金额失败", e)
    }
}
