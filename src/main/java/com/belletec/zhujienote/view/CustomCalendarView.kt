/*
 * Draws one month as a row of weekday labels above a fixed 6×7 grid, filling the leading and
 * trailing cells with greyed days from the neighboring months, and reports taps on days of the
 * shown month. monthCalendar, kept on day 1, is the only month state. setYearMonth changes it and
 * notifies the month listener. onDraw and onTouchEvent each recompute the same Sunday-first offset
 * and cell geometry from it, so the two must change together. Record and task markers are bare day
 * numbers, matched against whichever month is shown. Everything is painted directly, and the view
 * lays out no children.
 */
package com.belletec.zhujienote.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import com.belletec.zhujienote.R

import java.util.Calendar

import androidx.core.content.ContextCompat

/**
 * 自定义日历控件，显示日历网格，支持日期点击和圆点标记
 */
class CustomCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Stored as a midnight copy; it is highlighted only while its year and month match the shown
     * month.
     */
    private var selectedDate: Calendar? = null
    private var dateClickListener: ((Calendar) -> Unit)? = null
    private var monthChangeListener: ((Calendar) -> Unit)? = null

    /**
     * Held at day 1 so that switching months cannot overflow, as day 31 would when moving into a
     * shorter month.
     */
    private val monthCalendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * These carry no month, so the caller must replace them when the month changes, or the dots
     * land on the same day numbers of the new month.
     */
    private var datesWithRecords: Set<Int> = emptySet()
    private var datesWithTasks: Set<Int> = emptySet()

    private val weekdayLabels = arrayOf("日", "一", "二", "三", "四", "五", "六")

    init {
        // A ViewGroup skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false)
    }

    /** 设置当前显示的年月 */
    fun setYearMonth(year: Int, month: Int) {
        // month uses Calendar's 0-based numbering. Calendar is lenient by default, so month 12
        // rolls into January of the next year and -1 into December of the year before.
        monthCalendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        invalidate()
        requestLayout()
        // The listener receives the view's own instance rather than a copy, so changing it changes
        // the shown month.
        monthChangeListener?.invoke(monthCalendar)
    }

    /** 设置选中的日期，null 表示取消选中 */
    fun setSelectedDate(date: Calendar?) {
        // Copying means later changes to the caller's object do not move the highlight.
        selectedDate = date?.let {
            Calendar.getInstance().apply {
                timeInMillis = it.timeInMillis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }
        invalidate()
    }

    /** 设置有记录的日期集合（仅 day，如 5, 12, 17） */
    fun setDatesWithRecords(dates: Set<Int>) {
        datesWithRecords = dates
        invalidate()
    }

    /** 设置有待办任务的日期集合（仅 day，如 5, 12, 17） */
    fun setDatesWithTasks(dates: Set<Int>) {
        datesWithTasks = dates
        invalidate()
    }

    /** 获取当前显示的月份 */
    fun getCurrentMonth(): Calendar = monthCalendar.clone() as Calendar

    fun setOnDateClickListener(listener: (Calendar) -> Unit) {
        dateClickListener = listener
    }

    fun setOnMonthChangeListener(listener: (Calendar) -> Unit) {
        monthChangeListener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 自定义绘制，不使用子视图
    }

    /**
     * Height ignores its spec: header 32dp + 6 rows × 48dp + 2 × 8dp padding = 336dp, which is
     * 1008px at density 3. Width is taken from the spec as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val padding = dpToPx(8f).toInt()
        val headerHeight = dpToPx(32f)
        val cellHeight = dpToPx(48f)
        val h = (headerHeight + cellHeight * 6 + padding * 2).toInt()
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val padding = dpToPx(8f)
        // The seven columns share the width left after the side padding.
        val cellWidth = (w - padding * 2) / 7f
        val headerHeight = dpToPx(32f)
        val cellHeight = dpToPx(48f)

        // 绘制星期头
        val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.text_sub_light)
            textSize = spToPx(12f)
            textAlign = Paint.Align.CENTER
        }

        for (i in 0..6) {
            val x = padding + cellWidth * i + cellWidth / 2f
            // Adding a third of the text size to the midpoint roughly centers the glyphs
            // vertically on it.
            val y = headerHeight / 2f + headerPaint.textSize / 3f
            canvas.drawText(weekdayLabels[i], x, y, headerPaint)
        }

        // 计算本月第一天是星期几
        val firstDay = Calendar.getInstance().apply {
            set(Calendar.YEAR, monthCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK) // 1=Sunday
        // This maps Sunday (1) to 0, Wednesday (4) to 3 and Saturday (7) to 6, which is how many
        // leading cells the grid needs.
        val startOffset = if (firstDayOfWeek == Calendar.SUNDAY) 0 else firstDayOfWeek - 1
        val daysInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 获取前一个月天数（用于显示上月尾部日期）
        val prevMonth = Calendar.getInstance().apply {
            set(Calendar.YEAR, monthCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // For January, MONTH - 1 is -1, which leniency turns into December of the previous year.
        val prevMonthDays = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 日期文字画笔
        val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.text_main_light)
            textSize = spToPx(14f)
            textAlign = Paint.Align.CENTER
        }
        val otherMonthPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, android.R.color.darker_gray)
            textSize = spToPx(14f)
            textAlign = Paint.Align.CENTER
        }
        val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, android.R.color.white)
            textSize = spToPx(14f)
            textAlign = Paint.Align.CENTER
        }

        // 绿色圆圈画笔（先画圆，再画文字）
        val circleGreenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.primary_bamboo_green)
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f)
        }
        val fillGreenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.primary_bamboo_green)
            style = Paint.Style.FILL
        }

        // 圆点画笔
        val greenDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.primary_bamboo_green)
            style = Paint.Style.FILL
        }
        val yellowDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.task_yellow)
            style = Paint.Style.FILL
        }

        val today = Calendar.getInstance()
        val isCurrentMonth = today.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR) && today.get(
            Calendar.MONTH
        ) == monthCalendar.get(Calendar.MONTH)

        var currentIndex = 0

        // 绘制上月的尾部日期
        for (i in 0 until startOffset) {
            // With prevMonthDays 30 and startOffset 3, this draws 28, 29 and 30.
            val day = prevMonthDays - startOffset + i + 1
            val col = currentIndex % 7
            val row = currentIndex / 7
            val cx = padding + cellWidth * col + cellWidth / 2f
            val baseline = headerHeight + cellHeight * row + cellHeight / 2f + dayPaint.textSize / 3f
            canvas.drawText(day.toString(), cx, baseline, otherMonthPaint)
            currentIndex++
        }

        // 绘制本月日期
        for (day in 1..daysInMonth) {
            val col = currentIndex % 7
            val row = currentIndex / 7
            val cx = padding + cellWidth * col + cellWidth / 2f
            val cy = headerHeight + cellHeight * row + cellHeight / 2f
            val baseline = cy + dayPaint.textSize / 3f

            // Compared only against the day field, so isCurrentMonth must already hold.
            val isToday = isCurrentMonth && day == today.get(Calendar.DAY_OF_MONTH)
            val isSelected = selectedDate?.let {
                it.get(Calendar.YEAR) == monthCalendar.get(Calendar.YEAR) && it.get(Calendar.MONTH) == monthCalendar.get(
                    Calendar.MONTH
                ) && it.get(Calendar.DAY_OF_MONTH) == day
            } == true
            val hasRecord = datesWithRecords.contains(day)
            val hasTask = datesWithTasks.contains(day)

            // Selection wins over the today marker when both apply to a cell.
            if (isSelected) {
                // 选中状态：填充绿色 + 白色文字（优先于今日标记）
                canvas.drawCircle(cx, baseline - dayPaint.textSize / 3f, dpToPx(16f), fillGreenPaint)
                canvas.drawText(day.toString(), cx, baseline, todayPaint)
            } else if (isToday) {
                // 今日标记（绿色空心圈，未选中时）
                canvas.drawCircle(cx, baseline - dayPaint.textSize / 3f, dpToPx(16f), circleGreenPaint)
                canvas.drawText(day.toString(), cx, baseline, dayPaint)
            } else {
                canvas.drawText(day.toString(), cx, baseline, dayPaint)
            }

            // 绘制圆点（选中/今日时不绘制圆点，避免视觉噪音）
            if (!isSelected && !isToday) {
                val dotRadius = dpToPx(2f)
                // The dot sits half a text height below the baseline, plus one dot diameter of
                // gap.
                val dotY = baseline + dayPaint.textSize / 2f + dotRadius * 2
                if (hasRecord && hasTask) {
                    // 同时有记录和待办任务：绿色 + 黄色双点
                    val dotSpacing = dpToPx(4f)
                    canvas.drawCircle(cx - dotSpacing / 2f, dotY, dotRadius, greenDotPaint)
                    canvas.drawCircle(cx + dotSpacing / 2f, dotY, dotRadius, yellowDotPaint)
                } else if (hasRecord) {
                    canvas.drawCircle(cx, dotY, dotRadius, greenDotPaint)
                } else if (hasTask) {
                    canvas.drawCircle(cx, dotY, dotRadius, yellowDotPaint)
                }
            }

            currentIndex++
        }

        // 绘制下月的头部日期
        val remainingCells = 42 - currentIndex // 6 rows * 7 cols
        var nextDay = 1
        for (i in 0 until remainingCells) {
            val col = currentIndex % 7
            val row = currentIndex / 7
            val cx = padding + cellWidth * col + cellWidth / 2f
            val cy = headerHeight + cellHeight * row + cellHeight / 2f
            val baseline = cy + dayPaint.textSize / 3f
            canvas.drawText(nextDay.toString(), cx, baseline, otherMonthPaint)
            nextDay++
            currentIndex++
        }
    }

    /**
     * Only ACTION_DOWN is handled. A press on a day of the shown month fires the listener at once
     * and consumes the event; every other touch goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val w = width.toFloat()
            val padding = dpToPx(8f)
            val cellWidth = (w - padding * 2) / 7f
            val headerHeight = dpToPx(32f)
            val cellHeight = dpToPx(48f)

            // Presses on the weekday header, or below the view, never map to a cell.
            if (y <= headerHeight || y >= height) {
                return super.onTouchEvent(event)
            }

            val row = ((y - headerHeight) / cellHeight).toInt()
            // toInt truncates toward zero, so a press up to one cell width into the left padding
            // still lands in column 0.
            val col = ((x - padding) / cellWidth).toInt()

            if (row in 0..5 && col in 0..6) {
                val cellIndex = row * 7 + col
                val firstDay = Calendar.getInstance().apply {
                    set(Calendar.YEAR, monthCalendar.get(Calendar.YEAR))
                    set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH))
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                val firstDayOfWeek = firstDay.get(Calendar.DAY_OF_WEEK)
                val startOffset = if (firstDayOfWeek == Calendar.SUNDAY) 0 else firstDayOfWeek - 1
                val daysInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH)

                // Greyed cells from the neighboring months are not clickable.
                if (cellIndex >= startOffset && cellIndex < startOffset + daysInMonth) {
                    val day = cellIndex - startOffset + 1
                    val clickedDate = Calendar.getInstance().apply {
                        set(Calendar.YEAR, monthCalendar.get(Calendar.YEAR))
                        set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH))
                        set(Calendar.DAY_OF_MONTH, day)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // The selection is not changed here; the highlight moves only when
                    // setSelectedDate is called.
                    dateClickListener?.invoke(clickedDate)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * Sizes scale with both screen density and the user's font-size setting, the same way sp units
     * do.
     */
    fun spToPx(sp: Float): Float = sp * resources.displayMetrics.density * resources.configuration.fontScale
}
