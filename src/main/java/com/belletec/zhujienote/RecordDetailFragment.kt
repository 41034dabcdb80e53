/*
 * Shows one time record's details and lets the user edit or soft-delete it. onViewCreated reads
 * recordId from the arguments, wires the back, edit and delete buttons, and then calls
 * loadRecordDetail. loadRecordDetail reads the record, its project, its subproject and its
 * expenses from AppDatabase inside lifecycleScope coroutines and writes them into the binding
 * views. When a fragment result under "addRecordResult" reports success, a near copy of that
 * loading code refreshes the same views. The delete button runs showDeleteConfirmDialog and then
 * deleteRecord, which marks the record as deleted and navigates up.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.databinding.FragmentRecordDetailBinding
import com.belletec.zhujienote.logger.LokiLogger

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

import unnamed.ExpenseAdapter
import unnamed.NavigationHelper
import unnamed.formatDurationNumber
import unnamed.formatDurationShort
import unnamed.isHourUnit

class RecordDetailFragment : Fragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView. The binding getter uses !!, so
     * reading it while _binding is null throws a NullPointerException.
     */
    private var _binding: FragmentRecordDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned at the start of onViewCreated, before any listener or coroutine that queries it is
     * set up.
     */
    private lateinit var database: AppDatabase
    /**
     * The value -1L means no id was supplied; both the check in onViewCreated and the DAO queries
     * depend on this field.
     */
    private var recordId: Long = -1L
    /**
     * Written with the current recordId just before the edit screen opens.
     */
    private var lastViewedRecordId: Long = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves it to the fragment manager to attach the
        // returned root to the container.
        _binding = FragmentRecordDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view tree be collected while the fragment
        // instance itself may still be alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the early return below, because the lateinit field is read by every
        // coroutine in this class.
        database = AppDatabase.getDatabase(requireContext())

        // 获取记录ID
        recordId = arguments?.getLong("recordId", -1L) ?: -1L
        
        // 记录查看详情日志
        if (recordId > 0 && LokiLogger.isInitialized()) {
            // Logs only when the id is positive and the logger is ready. An id of 0 passes the -1
            // check below but produces no log entry.
            LokiLogger.getInstance().info("查看记录详情", 
                tags = mapOf(
                    "module" to "record",
                    "action" to "view",
                    "screen" to "RecordDetailFragment"
                ),
                context = mapOf("recordId" to recordId)
            )
        }
        // Both missing arguments and a missing "recordId" key end up as -1L. Returning here skips
        // all listener setup and loading, so no query ever runs with this value.
        if (recordId == -1L) {
            Toast.makeText(requireContext(), getString(R.string.error_record_not_found), Toast.LENGTH_SHORT).show()
            NavigationHelper.findNavController(this).navigateUp()
            return
        }

        // 设置返回按钮
        try {
            // findViewById with a safe call sets no listener when the layout has no btn_back view,
            // and the surrounding try swallows any exception from the lookup.
            binding.root.findViewById<ImageButton>(R.id.btn_back)?.setOnClickListener {
                NavigationHelper.findNavController(this).navigateUp()
            }
        } catch (e: Exception) {
        }

        // 设置编辑按钮
        try {
            // Records the current id and opens editRecordFragment with the id and isEditMode set
            // to true. The refresh listener registered below picks up the result that comes back.
            binding.btnEdit.setOnClickListener {
                // 在跳转前保存当前记录ID
                lastViewedRecordId = recordId
                
                // 创建bundle传递记录ID和编辑模式
                val bundle = Bundle().apply {
                    // The edit screen reads the id with getLong.
                    putLong("recordId", recordId)
                    putBoolean("isEditMode", true)
                }
                
                // 跳转到编辑记录页
                NavigationHelper.findNavController(this).navigate(R.id.editRecordFragment, bundle)
            }
        } catch (e: Exception) {
        }

        // 设置删除按钮
        binding.btnDelete.setOnClickListener {
            // Deletion never runs straight from the click; it only runs after the user confirms in
            // the dialog.
            showDeleteConfirmDialog()
        }

        // 注册 FragmentResultListener 监听编辑后的通知
        parentFragmentManager.setFragmentResultListener("addRecordResult", this) { _, result ->
            val success = result.getBoolean("success", false)
            // The success flag defaults to false, so a result without it leaves the screen
            // unchanged. Because the listener is tied to this fragment's lifecycle, results are
            // delivered once it is started again.
            if (success) {
                // 如果编辑成功，刷新页面
                lifecycleScope.launch {
                    // Reads the record again using the same recordId, so edits made on the edit
                    // screen replace the values currently shown.
                    try {
                        val record = database.timeRecordDao().getRecordById(recordId)
                        // A missing record is ignored here without any message. loadRecordDetail
                        // instead shows a toast and navigates up in that case.
                        if (record != null) {
                            // 更新记录详情视图
                            binding.textActivityDescription.text = record.activityDescription
                            
                            // 解析客户案件字段
                            val clientCase = record.clientCase
                            
                            var caseName: String? = null
                            // Unlike loadRecordDetail, the subproject row's visibility is only
                            // updated when the record has a projectId. A record without one leaves
                            // the row as it was before.
                            if (record.projectId != null) {
                                val project = database.projectDao().getProjectById(record.projectId)
                                // Uses the project's name when the project is found, otherwise
                                // clientCase. If both are null the TextView is given null and
                                // shows empty text.
                                caseName = project?.name ?: clientCase
                                binding.textProjectName.text = caseName
                                
                                var subprojectName: String? = null
                                if (record.subProjectId != null) {
                                    val subProject = database.subProjectDao().getSubProjectById(record.subProjectId)
                                    subprojectName = subProject?.name
                                }
                                
                                // 设置分案名称
                                val layoutSubproject = binding.root.findViewById<LinearLayout>(R.id.layout_subproject)
                                
                                // Only null or empty names hide the row, so a name made only of
                                // spaces still makes the row visible.
                                if (subprojectName != null && subprojectName.isNotEmpty()) {
                                    binding.textSubprojectName.text = subprojectName
                                    layoutSubproject?.visibility = View.VISIBLE
                                } else {
                                    layoutSubproject?.visibility = View.GONE
                                }
                            }
                            
                            // 设置日期
                            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                            // HH is a 24-hour pattern, so half past nine in the evening shows as
                            // "21:30".
                            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                            binding.textDate.text = dateFormat.format(record.startTime)
                            binding.textStartTime.text = timeFormat.format(record.startTime)
                            
                            // A null endTime is treated as an activity that is still running.
                            if (record.endTime != null) {
                                binding.textEndTime.text = timeFormat.format(record.endTime)
                                // 更新结束日期，如果有
                                try {
                                    val textEndDate = binding.root.findViewById<TextView>(R.id.text_end_date)
                                    textEndDate?.text = dateFormat.format(record.endTime)
                                } catch (e: Exception) {
                                    // 忽略异常
                                }
                            } else {
                                // The in-progress text replaces the end time, and the end-date
                                // view is hidden. The branch above sets the end-date text but
                                // never changes its visibility.
                                binding.textEndTime.text = getString(R.string.text_in_progress)
                                // 如果结束日期视图存在，隐藏它
                                try {
                                    val textEndDate = binding.root.findViewById<TextView>(R.id.text_end_date)
                                    textEndDate?.visibility = View.GONE
                                } catch (e: Exception) {
                                    // 忽略异常
                                }
                            }
                            
                            // 更新总时长显示
                            try {
                                // 数值和单位分别显示
                                val textTotalHours = binding.root.findViewById<TextView>(R.id.text_total_hours)
                                // A layout without these views makes findViewById return null,
                                // which skips each assignment. The combined-view fallback in the
                                // catch only runs when an exception is thrown, not when the views
                                // are simply absent.
                                if (textTotalHours != null) {
                                    // 使用公共方法格式化数值显示，不包含单位
                                    // 设置格式化后的时长数值
                                    textTotalHours.text = formatDurationNumber(requireContext(), record.duration)
                                }
                                
                                // 设置单位显示
                                val textTotalHoursUnit = binding.root.findViewById<TextView>(R.id.text_total_hours_unit)
                                if (textTotalHoursUnit != null) {
                                    // 设置单位文本（小时或分钟）
                                    textTotalHoursUnit.text = if (isHourUnit(requireContext())) getString(R.string.detail_hours_unit) else getString(R.string.detail_minutes_unit)
                                }
                            } catch (e: Exception) {
                                // 如果使用分别显示的TextView失败，尝试使用合并的TextView
                                try {
                                    // 使用公共方法格式化显示时长
                                    val textTotalDuration = binding.root.findViewById<TextView>(R.id.text_total_duration)
                                    if (textTotalDuration != null) {
                                        // Used only when setting the separate number and unit
                                        // views threw an exception.
                                        textTotalDuration.text = formatDurationShort(requireContext(), record.duration)
                                    }
                                } catch (e2: Exception) {
                                    // 所有尝试都失败，忽略异常
                                }
                            }
                            
                            // 加载费用列表
                            val expenses = database.expenseDao().getExpensesByRecordId(recordId)
                            
                            // 计算费用总额
                            var totalAmount = 0.0
                            // Amounts are added into a Double. An empty list gives 0.0 and shows
                            // "¥0.00". Adding 0.1 and 0.2 gives 0.30000000000000004, which the
                            // %.2f format rounds to "¥0.30".
                            for (expense in expenses) {
                                totalAmount += expense.amount
                            }
                            
                            // 显示费用列表
                            binding.recyclerExpenses.layoutManager = LinearLayoutManager(requireContext())
                            // A new layout manager and adapter are created on every refresh,
                            // replacing the previous list.
                            binding.recyclerExpenses.adapter = ExpenseAdapter(expenses)
                            
                            // 显示费用总额
                            binding.textTotalAmount.text = String.format(Locale.getDefault(), "¥%.2f", totalAmount)
                        }
                    } catch (e: Exception) {
                        // Failures during the refresh are only printed, and the views keep
                        // whatever they had already been given.
                        e.printStackTrace()
                    }
                }
            }
        }

        // 加载记录详情
        loadRecordDetail()
    }

    /**
     * Fills every detail view for recordId inside a coroutine on lifecycleScope. It is called once
     * from onViewCreated, and its body is mirrored by the result listener's refresh. Any exception
     * stops the remaining steps, leaving later views unfilled, and shows an error toast.
     */
    internal fun loadRecordDetail() {
        lifecycleScope.launch {
            try {
                val record = database.timeRecordDao().getRecordById(recordId)
                // Also covers ids that were never -1 but match no row. return@launch ends only
                // this coroutine; the navigateUp call is what leaves the screen.
                if (record == null) {
                    Toast.makeText(requireContext(), getString(R.string.error_record_not_found), Toast.LENGTH_SHORT).show()
                    NavigationHelper.findNavController(this@RecordDetailFragment).navigateUp()
                    return@launch
                }

                // 设置工作内容（无论是否有项目信息都显示）
                binding.textActivityDescription.text = record.activityDescription

                // 解析客户案件字段
                val clientCase = record.clientCase

                var caseName: String? = null

                // Stays null unless the record has both a projectId and a subProjectId and the
                // subproject is found. In every other case the row is hidden below.
                var subprojectName: String? = null

                // 显示项目名称和子项目名称
                if (record.projectId != null) {
                    // 获取项目详情
                    val project = database.projectDao().getProjectById(record.projectId)
                    // 优先使用项目名称，如果没有则使用record中的clientCase字段
                    caseName = project?.name ?: clientCase
                    // Project and subproject lookups only happen when projectId is set; otherwise
                    // textProjectName keeps its layout default.
                    binding.textProjectName.text = caseName
                    
                    // 获取子项目详情
                    if (record.subProjectId != null) {
                        val subProject = database.subProjectDao().getSubProjectById(record.subProjectId)
                        subprojectName = subProject?.name
                    }
                }

                // 设置分案名称
                val layoutSubproject = binding.root.findViewById<LinearLayout>(R.id.layout_subproject)
                
                // Unlike the refresh path, visibility is decided here for every record, including
                // records with no project.
                if (subprojectName != null && subprojectName.isNotEmpty()) {
                    binding.textSubprojectName.text = subprojectName
                    layoutSubproject?.visibility = View.VISIBLE
                } else {
                    layoutSubproject?.visibility = View.GONE
                }

                // 设置日期和时间
                val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                
                binding.textDate.text = dateFormat.format(record.startTime)
                binding.textStartTime.text = timeFormat.format(record.startTime)
                
                // The end time and end date are formatted with the same two patterns used for the
                // start.
                if (record.endTime != null) {
                    binding.textEndTime.text = timeFormat.format(record.endTime)
                    // 更新结束日期，如果有
                    try {
                        val textEndDate = binding.root.findViewById<TextView>(R.id.text_end_date)
                        textEndDate?.text = dateFormat.format(record.endTime)
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                } else {
                    binding.textEndTime.text = getString(R.string.text_in_progress)
                    // 如果结束日期视图存在，隐藏它
                    try {
                        val textEndDate = binding.root.findViewById<TextView>(R.id.text_end_date)
                        textEndDate?.visibility = View.GONE
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                }
                
                // 设置总时长显示
                try {
                    // 数值和单位分别显示
                    val textTotalHours = binding.root.findViewById<TextView>(R.id.text_total_hours)
                    // The separate number and unit views are tried first. The combined view is
                    // only a fallback when that attempt throws.
                    if (textTotalHours != null) {
                        // 使用公共方法格式化数值显示，不包含单位
                        // 设置格式化后的时长数值
                        textTotalHours.text = formatDurationNumber(requireContext(), record.duration)
                    }
                    
                    // 设置单位显示
                    val textTotalHoursUnit = binding.root.findViewById<TextView>(R.id.text_total_hours_unit)
                    if (textTotalHoursUnit != null) {
                        // 设置单位文本（小时或分钟）
                        textTotalHoursUnit.text = if (isHourUnit(requireContext())) getString(R.string.detail_hours_unit) else getString(R.string.detail_minutes_unit)
                    }
                } catch (e: Exception) {
                    // 如果使用分别显示的TextView失败，尝试使用合并的TextView
                    try {
                        // 使用公共方法格式化显示时长
                        val textTotalDuration = binding.root.findViewById<TextView>(R.id.text_total_duration)
                        if (textTotalDuration != null) {
                            textTotalDuration.text = formatDurationShort(requireContext(), record.duration)
                        }
                    } catch (e2: Exception) {
                        // 所有尝试都失败，忽略异常
                    }
                }

                // 加载费用列表
                val expenses = database.expenseDao().getExpensesByRecordId(recordId)
                
                // 计算费用总额
                var totalAmount = 0.0
                // Uses the same summing and "¥%.2f" formatting as the refresh path, so both paths
                // show an identical total for the same rows.
                for (expense in expenses) {
                    totalAmount += expense.amount
                }
                
                // 显示费用列表
                binding.recyclerExpenses.layoutManager = LinearLayoutManager(requireContext())
                // The adapter receives the list exactly as the DAO returned it, in the DAO's
                // order.
                binding.recyclerExpenses.adapter = ExpenseAdapter(expenses)
                
                // 显示费用总额
                binding.textTotalAmount.text = String.format(Locale.getDefault(), "¥%.2f", totalAmount)
            } catch (e: Exception) {
                e.printStackTrace()
                // The toast is shown only while the view still exists; otherwise the error is only
                // printed.
                if (_binding != null) {
                    Toast.makeText(requireContext(), getString(R.string.error_load_record), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog with a fixed message. Confirming runs deleteRecord, and
     * cancelling just dismisses the dialog.
     */
    private fun showDeleteConfirmDialog() {
        // 创建确认对话框
        // 先查询所有关联的费用记录
        lifecycleScope.launch {
            // The dialog is built only after this query returns, so it appears once the coroutine
            // resumes.
            val expenses = database.expenseDao().getExpensesByRecordId(recordId)

            val message = getString(R.string.dialog_delete_single_message)

            // A null listener on the negative button means cancelling only closes the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_delete_title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_confirm) { _, _ ->
                    // 执行软删除（不删除关联的费用记录）
                    lifecycleScope.launch {
                        // deleteRecord starts its own coroutine, so this outer launch only wraps a
                        // call that returns immediately.
                        deleteRecord()
                    }
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }
    }

    /**
     * Logs a warning for positive ids, then calls markAsDeleted in a coroutine instead of removing
     * the row. On success it shows a toast and leaves the screen; on failure it prints the error,
     * shows a toast and stays.
     */
    internal fun deleteRecord() {
        // 记录删除记录日志
        if (recordId > 0 && LokiLogger.isInitialized()) {
            LokiLogger.getInstance().warn("删除记录", 
                tags = mapOf(
                    "module" to "record",
                    "action" to "delete",
                    "screen" to "RecordDetailFragment"
                ),
                context = mapOf("recordId" to recordId)
            )
        }
        lifecycleScope.launch {
            try {
                // 使用软删除
                database.timeRecordDao().markAsDeleted(recordId)
                // The toast and navigateUp run only after markAsDeleted returns without throwing,
                // so a failed delete never leaves the screen.
                Toast.makeText(requireContext(), getString(R.string.success_record_deleted), Toast.LENGTH_SHORT).show()
                NavigationHelper.findNavController(this@RecordDetailFragment).navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
                // The user stays on the detail screen and can try deleting again.
                Toast.makeText(requireContext(), getString(R.string.error_delete_failed_simple), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
