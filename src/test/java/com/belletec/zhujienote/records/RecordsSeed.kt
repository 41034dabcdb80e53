package com.belletec.zhujienote.records

import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.view.CustomCalendarView
import kotlinx.coroutines.runBlocking
import java.util.Calendar

/** 10:00 on [day] of the month [monthsBack] months before this one. */
fun dayAt(day: Int, monthsBack: Int = 0, hour: Int = 10): Long = Calendar.getInstance().apply {
    add(Calendar.MONTH, -monthsBack)
    set(Calendar.DAY_OF_MONTH, day)
    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** Two days of this month that are not today (today's cell draws no dots). */
val recordDays: List<Int> = listOf(8, 16, 24).filter { it != Calendar.getInstance().get(Calendar.DAY_OF_MONTH) }.take(2)

/** What the tests made: a project with a sub-project, records across two months, expenses, tasks. */
class Seed(val db: AppDatabase) {
    var projectId = 0L
    var subProjectId = 0L
    /** On recordDays[0]: 60 min on the sub-project (with a 12.50 expense) and 30 min. */
    var firstDay = listOf<Long>()
    /** On recordDays[1]: 45 min. */
    var secondDay = 0L
    /** Last month, the 5th: 120 min. */
    var lastMonth = 0L
    val taskDay = listOf(recordDays[1] + 2, recordDays[1] + 3).first { it != Calendar.getInstance().get(Calendar.DAY_OF_MONTH) }

    init {
        runBlocking {
            projectId = db.projectDao().insertProject(Project(name = "合同审查", description = "", address = "", hourlyRate = 600.0, addDate = 0L))
            subProjectId = db.subProjectDao().insertSubProject(SubProject(parentProjectId = projectId, name = "一期", hourlyRate = 0.0, description = "", addDate = 0L))
            val dao = db.timeRecordDao()
            val d = recordDays[0]
            val a = dao.insertRecord(TimeRecord(0L, projectId, subProjectId, "合同审查", "起草意见书", dayAt(d), dayAt(d) + 3_600_000L, 60.0, 600.0))
            val b = dao.insertRecord(TimeRecord(0L, projectId, null, "合同审查", "电话沟通", dayAt(d, hour = 14), dayAt(d, hour = 14) + 1_800_000L, 30.0, 600.0))
            firstDay = listOf(a, b)
            secondDay = dao.insertRecord(TimeRecord(0L, null, null, "", "整理卷宗", dayAt(recordDays[1]), dayAt(recordDays[1]) + 2_700_000L, 45.0, 0.0))
            lastMonth = dao.insertRecord(TimeRecord(0L, projectId, null, "合同审查", "出庭", dayAt(5, 1), dayAt(5, 1) + 7_200_000L, 120.0, 600.0))
            db.expenseDao().insertExpense(Expense(0L, a, "打印", 12.5, "办公", null))
            db.taskDao().insertTask(Task(content = "准备材料", startDate = dayAt(taskDay)))
        }
    }
}

/** Day number → colours of the small dots the calendar draws under it, for the month it shows. */
fun CustomCalendarView.dots(): Map<Int, List<Int>> {
    layOut()
    val found = mutableListOf<Pair<Float, Float>>()
    val colors = mutableListOf<Int>()
    draw(object : Canvas() {
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            if (radius == dpToPx(2f)) { found += cx to cy; colors += paint.color }
        }
    })
    return found.indices.groupBy({ dayAt(found[it].first, found[it].second) }, { colors[it] })
}

/** Taps the cell of [day] in the month the calendar shows. */
fun CustomCalendarView.tapDay(day: Int) {
    layOut()
    val index = getCurrentMonth().get(Calendar.DAY_OF_WEEK) - 1 + day - 1
    val cellWidth = (width - 2 * dpToPx(8f)) / 7f
    val x = dpToPx(8f) + cellWidth * (index % 7) + cellWidth / 2
    val y = dpToPx(32f) + dpToPx(48f) * (index / 7) + dpToPx(24f)
    val now = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
}

private fun CustomCalendarView.dayAt(x: Float, y: Float): Int {
    val cellWidth = (width - 2 * dpToPx(8f)) / 7f
    val index = ((y - dpToPx(32f)) / dpToPx(48f)).toInt() * 7 + ((x - dpToPx(8f)) / cellWidth).toInt()
    return index - (getCurrentMonth().get(Calendar.DAY_OF_WEEK) - 1) + 1
}

private fun CustomCalendarView.layOut() {
    if (width == 0) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
