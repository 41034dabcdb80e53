/*
 * Fetches the displayed month's time records and reduces each start time to a day-of-month number,
 * then passes that set and the task dates to the calendar view; failures are only printed.
 */
package com.belletec.zhujienote

import java.util.Calendar

suspend fun RecordFragment.loadDatesWithRecords() {
    try {
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, so March (2) becomes 2 + 1 = 3, padded to "03" for the
        // query.
        val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)

        val records = database.timeRecordDao().getRecordsByMonth(year, month)
        val datesWithRecords = records.map { record ->
            val cal = Calendar.getInstance().apply {
                timeInMillis = record.startTime
            }
            cal.get(Calendar.DAY_OF_MONTH)
        }.toSet()
        
        // 加载有任务的日期集合
        val datesWithTasks = loadTaskDatesForMonth()

        // 更新日历UI
        binding.calendarView.setDatesWithRecords(datesWithRecords)
        binding.calendarView.setDatesWithTasks(datesWithTasks)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
