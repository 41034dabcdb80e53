/*
 * Drives the home screen. onViewCreated builds the login store, preferences, database and
 * week-chart loader, and wires the buttons, drag and pull-down listeners and fragment results. It
 * then calls reloadData and updateSummary, which query the database in the view lifecycle's
 * coroutine scope and write straight into the binding. weekOffset is the only navigation state:
 * the previous and next buttons change it and pass it to the chart loader. loadWeekChartData draws
 * the seven-day bar chart for a given offset using startOfWeek, and all durations from the DAO are
 * minutes divided by 60 for display as hours.
 */
package com.belletec.zhujienote

import unnamed.NavigationClickListener
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.service.PreferencesSyncService
import com.belletec.zhujienote.ui.viewmodel.HomeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import android.widget.FrameLayout
import unnamed.HomeBinding
import unnamed.HomeResultListener
import unnamed.LoginStateStore
import unnamed.PreferencesManager
import unnamed.PullDownTouchListener

/**
 * 首页：统计、周工时图、快捷操作、可拖动的任务按钮和下拉语录
 */
class HomeFragment : Fragment() {

    /**
     * Public because the top-level loadWeekChartData writes the chart and week range into it.
     */
    lateinit var binding: HomeBinding
    lateinit var preferencesManager: PreferencesManager
    lateinit var loginStateManager: LoginStateStore
    private lateinit var database: AppDatabase

    /**
     * The fragment-ktx delegate creates the view model on first access, using the factory built
     * from the context.
     */
    private val viewModel: HomeViewModel by viewModels { HomeViewModel.factory(requireContext()) }

    // 周图：0 为本周，-1 为上周
    private var weekOffset = 0
    /**
     * Assigned in onViewCreated before any click or reload calls it; it takes the week offset as
     * its argument.
     */
    private lateinit var weekChartLoader: (Any?) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login store must exist first, because the preferences manager is scoped to its
        // userId.
        loginStateManager = LoginStateStore(requireContext())
        preferencesManager = PreferencesManager(requireContext(), loginStateManager.userId)
        database = AppDatabase.getDatabase(requireContext())
        // Must be set before reloadData at the end of this method, which calls it.
        weekChartLoader = FragmentInvoker(this, database, FragmentInvoker.ACTION_WEEK_CHART)

        // The saved position is applied before the drag listener is attached.
        restoreFabPosition()
        // Each onViewCreated hands in new Ref holders, all starting at zero or false.
        binding.fab.setOnTouchListener(
            FabDragTouchListener(Ref.FloatRef(), Ref.FloatRef(), Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef(), this)
        )
        // weekOffset has no bounds: every tap moves one more week back or forward and reloads the
        // chart for that offset.
        binding.btnPrevWeek.setOnClickListener { weekOffset--; weekChartLoader(weekOffset) }
        binding.btnNextWeek.setOnClickListener { weekOffset++; weekChartLoader(weekOffset) }
        binding.fab.setOnClickListener(NavigationClickListener(this, 0))
        binding.btnEditUser.setOnClickListener(NavigationClickListener(this, 1))
        binding.btnAddRecord.setOnClickListener(NavigationClickListener(this, 3))
        binding.btnRecords.setOnClickListener(NavigationClickListener(this, 4))
        binding.btnTodayRecords.setOnClickListener(NavigationClickListener(this, 5))
        binding.btnProjects.setOnClickListener(NavigationClickListener(this, 6))
        binding.scrollView.setOnTouchListener(
            PullDownTouchListener(this, binding.scrollView, Ref.FloatRef(), Ref.BooleanRef())
        )
        // 任务数角标跟随按钮右上角
        binding.fab.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            binding.overlay.x = (v.right - binding.overlay.width).toFloat()
            binding.overlay.y = v.top.toFloat()
        }
        // With viewLifecycleOwner these results are delivered only while the view is at least
        // started, and the listeners are removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("task_dialog_dismissed", viewLifecycleOwner, HomeResultListener(this, 0))
        parentFragmentManager.setFragmentResultListener("task_changed", viewLifecycleOwner, HomeResultListener(this, 1))

        // combine emits only after both flows have produced a value, then again on each change of
        // either; a null count shows as 0.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userCount.combine(viewModel.projectCount) { users, projects ->
                getString(R.string.home_counts, users ?: 0, projects ?: 0)
            }.collect { binding.textCounts.text = it }
        }
        // 内容在下，按钮在上，角标在最上
        binding.root.post {
            binding.frameContainer.bringToFront()
            binding.fab.bringToFront()
            binding.overlay.bringToFront()
            // Posted so this runs on a later main-thread pass rather than inside onViewCreated.
            // The z values also put the badge above the button by elevation, not just by child
            // order.
            binding.fab.z = 101.0f
            binding.overlay.z = 102.0f
            binding.frameContainer.invalidate()
            binding.frameContainer.requestLayout()
        }
        // Both launch their own coroutines, so their results land in whatever order the queries
        // finish.
        reloadData()
        updateSummary()
    }

    /** 按保存的左/上边距放回按钮 */
    private fun restoreFabPosition() {
        // Nothing moves unless both the X and the Y position were saved.
        val x = preferencesManager.getFabPositionX() ?: return
        val y = preferencesManager.getFabPositionY() ?: return
        // The parent must be a FrameLayout or the cast throws; clearing gravity makes the margins
        // count from the parent's top-left corner.
        val params = binding.fab.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.NO_GRAVITY
        // The saved floats are truncated to whole pixels.
        params.leftMargin = x.toInt()
        params.topMargin = y.toInt()
        params.rightMargin = 0
        params.bottomMargin = 0
        binding.fab.layoutParams = params
    }

    /** 重新加载计数、周图和任务数角标 */
    fun reloadData() {
        viewModel.refreshCounts()
        weekChartLoader(weekOffset)
        viewLifecycleOwner.lifecycleScope.launch {
            val taskCount = database.taskDao().getTaskCount()
            val showBadge = preferencesManager.prefs.getBoolean("show_task_count_badge", true)
            binding.textTaskCount.text = taskCount.toString()
            // The badge shows only when the preference allows it (default on), at least one task
            // exists, and isOrWillBeShown reports the button as shown or about to be.
            binding.overlay.visibility =
                if (showBadge && taskCount > 0 && binding.fab.isOrWillBeShown) View.VISIBLE else View.GONE
        }
    }

    /** 今日、本周工时与记录数；开启趋势时与上周比较 */
    fun updateSummary() {
        viewLifecycleOwner.lifecycleScope.launch {
            val dao = database.timeRecordDao()
            // today starts at local midnight; after the add below it holds the next midnight, so
            // todayStart up to that minus 1 ms covers exactly one day.
            val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            val todayStart = today.timeInMillis
            today.add(Calendar.DAY_OF_MONTH, 1)
            val weekStart = startOfWeek(0).timeInMillis
            val nextWeekStart = startOfWeek(1).timeInMillis
            // Every range ends 1 ms before the next boundary: tomorrow's midnight, or next Monday
            // for the week.
            val todayMinutes = dao.getTotalDurationByDateRange(todayStart, today.timeInMillis - 1)
            val weekMinutes = dao.getTotalDurationByDateRange(weekStart, nextWeekStart - 1)
            val weekCount = dao.getRecordCountByDateRange(weekStart, nextWeekStart - 1)
            // Minute totals are divided by 60, so 150 minutes is passed as 2.5 hours.
            binding.textSummary.text = getString(R.string.home_summary, todayMinutes / 60, weekMinutes / 60, weekCount)

            // The trend defaults to off; when it is off the text is hidden and the extra last-week
            // query is skipped.
            val trendEnabled = preferencesManager.prefs.getBoolean("home_trend_indicator_enabled", false)
            binding.textTrend.visibility = if (trendEnabled) View.VISIBLE else View.GONE
            if (trendEnabled) {
                val lastWeekMinutes = dao.getTotalDurationByDateRange(startOfWeek(-1).timeInMillis, weekStart - 1)
                // Example: 600 minutes this week against 480 last week gives 2.0, the up text. Any
                // nonzero gap counts, so 600 against 597 still shows up with 0.05.
                val diffHours = (weekMinutes - lastWeekMinutes) / 60
                binding.textTrend.text = when {
                    diffHours > 0 -> getString(R.string.home_trend_up, diffHours)
                    // The down text receives the positive amount.
                    diffHours < 0 -> getString(R.string.home_trend_down, -diffHours)
                    else -> getString(R.string.home_trend_flat)
                }
            }
        }
    }

    /** 把当前用户的偏好设置同步到服务器 */
    suspend fun syncPreferencesToServer(userId: String) {
        // A separate manager for the given userId, not the fragment's own preferencesManager.
        val manager = PreferencesManager(requireContext(), userId)
        // 0 when no modification time was ever stored.
        val lastModifiedAt = manager.prefs.getLong("last_modified_at", 0)
        val result = PreferencesSyncService(requireContext()).syncPreferences(userId, manager.exportPreferencesJson(), lastModifiedAt)
        // A failed sync only logs a warning; nothing is thrown or shown to the user.
        if (!result.success) Log.w("HomeFragment", "偏好设置同步失败: " + result.message)
    }
}

/** 周一 00:00，weekOffset 周之后（负数为之前） */
private fun startOfWeek(weekOffset: Int): Calendar = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // 周日为 1、周一为 2：退回到本周一
    add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7) + 7 * weekOffset)
}

/** 读取一周七天的工时并画成柱状图 */
suspend fun loadWeekChartData(fragment: HomeFragment, db: AppDatabase, weekOffset: Int) {
    // day walks forward one day per pass. Calendar.getTime returns a new Date, so first keeps the
    // Monday for the range label.
    val day = startOfWeek(weekOffset)
    val first = day.time
    val hours = DoubleArray(7)
    // Each pass covers one local day, midnight to 1 ms before the next midnight, and stores it as
    // hours; index 0 is Monday and 6 is Sunday.
    for (i in 0 until 7) {
        val start = day.timeInMillis
        day.add(Calendar.DAY_OF_MONTH, 1)
        hours[i] = db.timeRecordDao().getTotalDurationByDateRange(start, day.timeInMillis - 1) / 60
    }
    // The queries can outlast the view; if it has been destroyed, nothing is drawn.
    if (fragment.view == null) return
    // After the loop day sits on the following Monday; one day back gives the Sunday for the
    // label.
    day.add(Calendar.DAY_OF_MONTH, -1)
    val format = SimpleDateFormat("M/d", Locale.getDefault())
    val binding = fragment.binding
    binding.textWeekRange.text = fragment.getString(R.string.home_week_range, format.format(first), format.format(day.time))
    val context = fragment.requireContext()
    val density = fragment.resources.displayMetrics.density
    // The tallest bar is 100 dp. Scaling is against at least 1 hour, so in a week where no day
    // reaches an hour, 0.5 hours gives a 50 dp bar.
    val max = maxOf(hours.max(), 1.0)
    val labels = arrayOf("一", "二", "三", "四", "五", "六", "日")
    // Old columns are removed so every load rebuilds all seven columns from scratch.
    binding.layoutWeekChart.removeAllViews()
    hours.forEachIndexed { i, h ->
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        column.addView(TextView(context).apply { text = String.format(Locale.getDefault(), "%.1f", h); textSize = 10f })
        column.addView(View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.primary_bamboo_green))
        }, LinearLayout.LayoutParams((16 * density).toInt(), (h / max * 100 * density).toInt()))
        column.addView(TextView(context).apply { text = labels[i] })
        // Zero width with weight 1 gives the seven columns equal shares of the row.
        binding.layoutWeekChart.addView(column, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }
}
