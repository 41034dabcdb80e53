/*
 * Loads the first page of time records for the selected day, or for the displayed month when no
 * day is selected, while holding loadLock. The records are sorted and the empty-state views are
 * toggled. Three per-record caches are then rebuilt: total amount, expense sum and project label.
 * Finally the total-duration text and a new adapter are set, and recordPage is set to 1 for later
 * pages. setNoMoreData(true) at the start and setNoMoreData(false) in finally bracket every run,
 * including failed ones.
 */
package com.belletec.zhujienote

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import kotlinx.coroutines.sync.withLock

import unnamed.RecordListAdapter
import unnamed.formatDurationLong

/**
 * 加载记录
 */
suspend fun RecordFragment.loadRecords() = loadLock.withLock {
    // Any exception from the queries or the view binding ends the load with a toast instead of
    // propagating.
    try {
        setNoMoreData(true)

        // selectedDate is read once, so the query and the empty-state message below always use the
        // same value.
        val selectedDateTimestamp = selectedDate
        val records = if (selectedDateTimestamp != null) {
            // This truncates to local midnight, e.g. 14:35:10.250 becomes 00:00:00.000 on the same
            // day, and that value is passed with offset 0.
            val startOfDay = Calendar.getInstance().apply {
                timeInMillis = selectedDateTimestamp
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            
            // 加载第一页数据
            database.timeRecordDao().getRecordsByDatePaged(
                startOfDay,
                pageSize,
                0
            )
        } else {
            // Calendar months are zero-based, so March (2) becomes "03"; both year and month go to
            // the DAO as strings.
            val year = calendar.get(Calendar.YEAR).toString()
            val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
            database.timeRecordDao().getRecordsByMonthPaged(
                year,
                month,
                pageSize,
                0
            )
        }
        
        // hasMoreRecords is true whenever a full page came back, e.g. pageSize 20 and exactly 20
        // records gives true even if none remain. An empty result overrides it to false below.
        hasMoreRecords = records.size >= pageSize
        
        // 排序记录列表
        val sortedRecords = when (preferencesManager.getRecordDisplaySortMode()) {
            "last_edit" -> records.sortedByDescending { it.updatedAt }
            else -> records.sortedByDescending { it.startTime }
        }
        
        // On an empty page only emptyText is shown; emptyLayout and hintText stay hidden in both
        // branches.
        if (sortedRecords.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.hintText.visibility = View.GONE
            
            if (selectedDateTimestamp != null) {
                binding.emptyText.text = getString(R.string.text_no_records_today)
            } else {
                binding.emptyText.text = getString(R.string.text_no_records_month, "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月")
            }

            // This forces false even though the size check above already yields false for an empty
            // list.
            hasMoreRecords = false
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
            binding.hintText.visibility = View.GONE
        }

        // 清空缓存
        recordCache.clear()
        // All three caches are cleared before refilling, so ids from a previous day or month leave
        // no entries behind.
        taskCache.clear()
        dateCache.clear()

        // 填充缓存
        for (record in sortedRecords) {
            // Each record costs one expense query, plus up to two project queries below.
            val expenses = database.expenseDao().getExpensesByRecordId(record.id)

            // 缓存总费用（duration 以分钟计，hourlyRate 按小时）
            val totalAmount = record.duration / 60 * record.hourlyRate + expenses.sumOf { it.amount }
            recordCache[record.id] = totalAmount
            // recordCache holds labour plus expenses, while taskCache holds the expense sum alone.
            taskCache[record.id] = expenses.sumOf { it.amount }

            // 缓存项目名称
            val projectTextBuilder = StringBuilder()

            if (record.projectId != null) {
                val project = database.projectDao().getProjectById(record.projectId)
                // A missing project falls back to clientCase, and to "未知项目" when clientCase is
                // empty.
                val projectName = project?.name ?: record.clientCase.ifEmpty { "未知项目" }
                projectTextBuilder.append(projectName)

                if (record.subProjectId != null) {
                    val subProject = database.subProjectDao().getSubProjectById(record.subProjectId)
                    val subProjectName = subProject?.name ?: ""
                    // A sub-project name is appended only when it is non-empty, e.g. "Alpha ->
                    // Design".
                    if (subProjectName.isNotEmpty()) {
                        projectTextBuilder.append(" -> $subProjectName")
                    }
                }
            } else if (record.clientCase.isNotEmpty()) {
                projectTextBuilder.append(record.clientCase)
            }

            val projectText = projectTextBuilder.toString()
            // Records that produce no project text get no dateCache entry at all.
            if (projectText.isNotEmpty()) {
                dateCache[record.id] = projectText
            }
        }

        // This sums only the first page that was loaded, not every record of the day or month.
        val totalDuration = sortedRecords.sumOf { it.duration }
        binding.totalText.text = "总计: ${formatDurationLong(requireContext(), totalDuration)}"

        // A new layout manager and adapter replace the previous ones on every load.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Row tap opens the detail; the providers give the row's amount, misc fee and project text
        // from the caches filled above.
        recordAdapter = RecordListAdapter(
            ArrayList(sortedRecords),
            recordCallback(2),
            recordCallback(3),
            recordCallback(4),
            recordCallback(5)
        )
        binding.recyclerView.adapter = recordAdapter
        
        // 更新页码
        recordPage = 1
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.error_load_record), Toast.LENGTH_SHORT).show()
    } finally {
        // 重置标志
        setNoMoreData(false)
    }
}
