/*
 * Shows the tasks for the fragment's selected date under the calendar. The selected millis are cut
 * to local midnight, all calendar tasks are read from the DAO and filtered to that day, and either
 * the empty message or a new RecentItemsAdapter is shown. taskListExpanded and the expand icon's
 * rotation are kept in step, and an expanded list is scrolled after layout, either to
 * lastAddedTaskId (today only) or to the last item, with a visibility check 100 ms later.
 */
package com.belletec.zhujienote

import android.view.View
import java.util.Calendar

suspend fun RecordFragment.loadTasksForSelectedDate() {
    try {
        // Normalizes the selected millis to 00:00:00.000 in the default time zone, so 14:35 on a
        // day becomes that day's midnight; a null selectedDate leaves this null.
        val selectedDateStart = selectedDate?.let { dateMillis ->
            val cal = Calendar.getInstance()
            cal.timeInMillis = dateMillis
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.timeInMillis
        }

        if (selectedDateStart == null) {
            // 没有选中日期，隐藏任务列表和空提示
            binding.taskRecyclerView.visibility = View.GONE
            binding.emptyTaskText.visibility = View.GONE
            // 确保列表收起
            if (taskListExpanded) {
                // Runs only while taskListExpanded is true, so a list that is already collapsed is
                // left alone when no date is selected.
                expandTaskList()
            }
            return
        }

        // 从数据库中加载任务
        val allTasksFromDatabase = database.taskDao().getAllTasksForCalendar()

        // 筛选出当前选中日期的任务
        val tasksForSelectedDate = allTasksFromDatabase.filter { task ->
            val dateMs = getTaskDisplayDate(task) ?: return@filter false
            // A task is kept only when getTaskDisplayDate gives a non-null date on the same day as
            // the selected midnight; tasks with a null date are dropped just above.
            RecordFragment.isSameDay(dateMs, selectedDateStart)
        }

        // 检查是否是今天
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Only today's list tries to scroll to the task matching lastAddedTaskId.
        val isToday = RecordFragment.isSameDay(selectedDateStart, todayStart)

        // 更新任务列表显示
        if (tasksForSelectedDate.isEmpty()) {
            binding.emptyTaskText.text = getString(R.string.text_no_tasks_current_date)
            binding.emptyTaskText.visibility = View.VISIBLE
            binding.taskRecyclerView.visibility = View.GONE
            binding.taskCountText.text = getString(R.string.label_tasks)
            // 没有任务时收起列表
            if (taskListExpanded) {
                // Collapses by resetting the flag and icon directly, not through expandTaskList;
                // 0f is the collapsed icon angle and 180f the expanded one.
                taskListExpanded = false
                binding.expandIcon.rotation = 0f
            }
        } else {
            binding.emptyTaskText.visibility = View.GONE
            // A new layout manager and adapter are built on every call, and the scroll code below
            // casts the layout manager back to LinearLayoutManager.
            binding.taskRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            binding.taskRecyclerView.adapter = RecentItemsAdapter(
                items = tasksForSelectedDate,
                onTaskClick = { task ->
                    onTaskClick?.invoke(task)
                }
            )
            // 更新任务数量显示
            val taskCount = tasksForSelectedDate.size
            binding.taskCountText.text = "${getString(R.string.label_tasks)} ${getString(R.string.label_tasks_count, taskCount)}"
            
            // 有任务时默认展开列表
            if (taskCount > 0) {
                // A day with any tasks forces the list open, and that is what lets the scroll
                // block below run.
                if (!taskListExpanded) {
                    taskListExpanded = true
                    binding.expandIcon.rotation = 180f
                }
                binding.taskRecyclerView.visibility = View.VISIBLE
            }

            // 列表展开时滚动到目标任务位置
            // 使用多重post确保RecyclerView布局完成
            if (taskListExpanded) {
                // Two nested posts plus a 200 ms delay wait for the new adapter's layout pass, so
                // positions are not read from a list whose items are not laid out yet.
                binding.taskRecyclerView.post {
                binding.taskRecyclerView.post {
                    binding.taskRecyclerView.postDelayed({
                        // 重新获取itemCount，确保数据已更新
                        val itemCount = binding.taskRecyclerView.adapter?.itemCount ?: 0
                        if (itemCount > 0) {
                            // With no pending id, or on any other day, the else branch scrolls to
                            // the last item instead.
                            if (isToday && lastAddedTaskId != null) {
                                // 今天加载任务列表时：定位到最后添加的任务
                                val taskIndex = (binding.taskRecyclerView.adapter as? RecentItemsAdapter)?.items
                                    ?.indexOfFirst { task -> task.id == lastAddedTaskId } ?: -1
                                // The index is -1 when the adapter is not a RecentItemsAdapter or
                                // no task has that id.
                                if (taskIndex >= 0) {
                                    // 找到任务，滚动到该位置
                                    val layoutManager = binding.taskRecyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                                    layoutManager?.let {
                                        // Offset 0 puts the target item at the top edge, as far as
                                        // the list can scroll.
                                        it.scrollToPositionWithOffset(taskIndex, 0)
                                        // 验证滚动是否成功，如果没有滚动到，再次尝试
                                        binding.taskRecyclerView.postDelayed({
                                            val firstVisible = it.findFirstVisibleItemPosition()
                                            val lastVisible = it.findLastVisibleItemPosition()
                                            // For example, taskIndex 7 with rows 0..5 visible
                                            // triggers a smooth scroll, while 3 inside 0..5 counts
                                            // as success. Only success clears lastAddedTaskId, so
                                            // after a smooth scroll the id stays set and the next
                                            // load of today aims at it again.
                                            if (taskIndex < firstVisible || taskIndex > lastVisible) {
                                                // 未滚动到，使用smoothScrollToPosition强制滚动
                                                binding.taskRecyclerView.smoothScrollToPosition(taskIndex)
                                            } else {
                                                // 滚动成功后，清除 id 避免重复滚动
                                                lastAddedTaskId = null
                                            }
                                        }, 100)
                                    }
                                } else {
                                    // 未找到任务，定位到最后位置（兜底方案）
                                    binding.taskRecyclerView.scrollToPosition(itemCount - 1)
                                }
                            } else {
                                // 其他情况：定位到最后一个任务（兜底方案）
                                val lastIndex = itemCount - 1
                                // For example, itemCount 4 gives lastIndex 3. This branch never
                                // clears lastAddedTaskId.
                                val layoutManager = binding.taskRecyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                                layoutManager?.let {
                                    it.scrollToPositionWithOffset(lastIndex, 0)
                                    // 验证滚动是否成功，如果没有滚动到，再次尝试
                                    binding.taskRecyclerView.postDelayed({
                                        val firstVisible = it.findFirstVisibleItemPosition()
                                        val lastVisible = it.findLastVisibleItemPosition()
                                        if (lastIndex < firstVisible || lastIndex > lastVisible) {
                                            // 未滚动到，使用smoothScrollToPosition强制滚动
                                            binding.taskRecyclerView.smoothScrollToPosition(lastIndex)
                                        }
                                    }, 100)
                                }
                            }
                        }
                    }, 200) // 延迟200ms确保布局完成
                }
            }
            }
        }
        // 注意：如果任务列表已收起（taskListExpanded为false），不需要定位位置
    } catch (e: Exception) {
        // Failures from the DAO or view updates are only printed, and the views keep whatever
        // state they had reached.
        e.printStackTrace()
    }
}
