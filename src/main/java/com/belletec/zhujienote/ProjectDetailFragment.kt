/*
 * Shows one project's details: it reads a projectId from the arguments, loads the project row and
 * then fills the header, the sub-project chips, a four-value summary and the record and expense
 * lists, each in its own coroutine on lifecycleScope. The sub-loads start only after the project
 * row is found, so the summary, sub-projects and lists need a valid projectId. Selection state
 * (selectionMode and the two id sets) lives on the fragment and is shared by reference with the
 * adapters and the ProjectDetailClickHandler/ProjectDetailClickListener objects, which receive the
 * fragment itself. The suspend delete methods clear that state and reload both the lists and the
 * summary.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.databinding.FragmentProjectDetailBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ExpenseAdapter
import unnamed.IdValueLookup
import unnamed.ProjectDetailClickHandler
import unnamed.ProjectDetailClickListener
import unnamed.RecordAdapter
import unnamed.SubProjectChipAdapter
import unnamed.formatDurationNumber
import unnamed.isHourUnit

class ProjectDetailFragment : Fragment() {
    
    private var _binding: FragmentProjectDetailBinding? = null
    /**
     * Non-null view binding; it throws when read between onDestroyView and the next onCreateView,
     * because _binding is null then.
     */
    val binding get() = _binding!!

    private lateinit var database: AppDatabase
    @JvmField var projectId: Long = 0
    @JvmField var projectName: String = ""
    /**
     * The Chinese year/month/day markers are replaced after formatting, so the pattern effectively
     * yields yyyy-MM-dd.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    private var subProjectAdapter: SubProjectChipAdapter? = null
    @JvmField var recordAdapter: RecordAdapter? = null
    @JvmField var expenseAdapter: ExpenseAdapter? = null
    @JvmField var selectionMode = false
    /**
     * This set is handed to RecordAdapter by reference, so the adapter and the fragment see the
     * same selection. LinkedHashSet keeps the order of selection, which is also the order
     * deletions run in.
     */
    @JvmField val selectedRecordIds = LinkedHashSet<Long>()
    @JvmField val selectedExpenseIds = LinkedHashSet<Long>()

    /**
     * Clears both id sets in place instead of replacing them, so the adapters that hold these sets
     * stay in sync. It then hides the batch buttons and redraws every row so no row stays marked.
     */
    fun exitSelectionMode() {
        selectionMode = false
        selectedRecordIds.clear()
        selectedExpenseIds.clear()
        binding.btnCancelMultiple.visibility = View.GONE
        binding.btnDeleteMultiple.visibility = View.GONE
        recordAdapter?.notifyDataSetChanged()
        expenseAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and released in onDestroyView; any code using binding must
        // run between the two.
        _binding = FragmentProjectDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // ========== 1. 初始化数据库 ==========
        database = AppDatabase.getDatabase(requireContext())
        
        // ========== 2. 验证并获取 projectId ==========
        projectId = arguments?.getLong("projectId") ?: 0
        
        // 关键检查：如果 projectId 无效，直接返回
        if (projectId == 0L) {
            Toast.makeText(
                requireContext(), 
                getString(R.string.error_project_id_invalid), 
                Toast.LENGTH_SHORT
            ).show()
            // The return skips all listener setup and loading, so nothing runs against projectId
            // 0.
            findNavController().navigateUp()
            return
        }
        
        // ========== 3. 设置事件监听器 ==========
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // 点击项目信息区域跳转到紧凑模式
        binding.root.setOnClickListener {
            val b = Bundle()
            b.putLong("projectId", projectId)
            findNavController().navigate(R.id.action_projectDetailFragment_to_compactModeFragment, b)
        }
        binding.btnAddSubproject.setOnClickListener {
            // Navigate to AddSubProjectFragment with parentProjectId
            val bundle = Bundle()
            bundle.putLong("parentProjectId", projectId)
            findNavController().navigate(R.id.action_projectDetailFragment_to_addSubProjectFragment, bundle)
        }

        // 编辑项目：跳转到项目编辑页面
        binding.btnEditProject.setOnClickListener(ProjectDetailClickListener(this, 5))

        binding.btnDeleteProject.setOnClickListener(ProjectDetailClickListener(this, 6))
        binding.btnAddRecord.setOnClickListener(ProjectDetailClickListener(this, 3))
        
        // 初始显示执行记录，隐藏费用信息
        binding.recyclerRecords.visibility = View.VISIBLE
        binding.recyclerExpenses.visibility = View.GONE
        binding.btnTabRecords.setOnClickListener(ProjectDetailClickListener(this, 1))
        binding.btnTabExpenses.setOnClickListener(ProjectDetailClickListener(this, 2))
        
        binding.btnCancelMultiple.setOnClickListener {
            // 取消多选
            exitSelectionMode()
        }
        // 批量删除：根据当前信息类型删除已选条目（确认后由 ProjectDeleteConfirmListener 删除）
        binding.btnDeleteMultiple.setOnClickListener(ProjectDetailClickListener(this, 8))
        
        // ========== 4. 加载数据 ==========
        loadProjectDetail()
    }

    /**
     * 加载项目基本信息，成功后再加载子项目、汇总信息和执行记录/费用信息
     */
    private fun loadProjectDetail() {
        lifecycleScope.launch {
            try {
                // Every step below runs only when this lookup returns a row. A thrown exception
                // shows the load-error toast and leaves the screen open.
                val project = database.projectDao().getProjectById(projectId)
                
                if (project != null) {
                    projectName = project.name
                    
                    // 更新UI
                    binding.textProjectName.text = project.name
                    // The year, month and day markers become dashes, and the day marker is
                    // removed. For example "2023年07月09日" becomes "2023-07-09".
                    binding.textProjectAddDate.text = dateFormat.format(project.addDate).replace("年", "-").replace("月", "-").replace("日", "")
                    binding.textProjectDescription.text = project.description.ifEmpty { "暂无描述" }
                    binding.textProjectAddress.text = project.address.ifEmpty { "未设置地址" }
                    // %,.0f rounds half up to whole units and groups thousands by locale, so a
                    // rate of 1234.5 shows as "¥1,235" in an English locale.
                    binding.textHourlyRate.text = String.format(Locale.getDefault(), "¥%,.0f", project.hourlyRate)
                    
                    // 加载项目封面
                    if (project.imagePath != null) {
                        // The cover is loaded only when a path is set and the file still exists.
                        // Otherwise the layout's own image stays.
                        val imageFile = File(project.imagePath)
                        if (imageFile.exists()) {
                            binding.imageProjectLogo.load(imageFile)
                        }
                    }
                    
                    // 加载子项目
                    loadSubProjects()

                    // 加载汇总信息（顶部四项数据）
                    loadSummary()

                    // 加载执行记录和费用信息
                    loadRecordsAndExpenses()
                } else {
                    // A missing project shows a toast and leaves the screen. None of the sub-loads
                    // are started.
                    Toast.makeText(requireContext(), getString(R.string.error_project_not_found), Toast.LENGTH_SHORT).show()
                    findNavController().navigateUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), getString(R.string.error_load_project_detail), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadSubProjects() {
        lifecycleScope.launch {
            try {
                val subProjects = database.subProjectDao().getSubProjectsByParentId(projectId)
                
                // The layout manager and adapter are replaced on every call, so a reload rebuilds
                // the chip row from fresh data.
                binding.recyclerSubitems.layoutManager = LinearLayoutManager(
                    requireContext(), 
                    LinearLayoutManager.HORIZONTAL, 
                    false
                )
                // 点击子项目时打开 SubProjectDetailFragment
                subProjectAdapter = SubProjectChipAdapter(subProjects, ProjectDetailClickHandler(this@ProjectDetailFragment, 2))
                binding.recyclerSubitems.adapter = subProjectAdapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Also runs after each batch delete; the adapters are rebuilt with the current selection sets
     * and fresh query results.
     */
    private fun loadRecordsAndExpenses() {
        lifecycleScope.launch {
            try {
                // Records
                val records = database.timeRecordDao().getRecordsByProjectId(projectId)

                // Build maps for adapter: total amount per record, expense sum, and record title
                val totalMap = mutableMapOf<Long, Double>()
                val expenseMap = mutableMapOf<Long, Double>()
                val titleMap = mutableMapOf<Long, String>()

                for (r in records) {
                    // Duration is treated as minutes. For example 90 minutes at a rate of 100
                    // costs 150.0, and with 30 in linked expenses the total for that record is
                    // 180.0.
                    val timeCost = (r.duration / 60.0) * r.hourlyRate
                    // One expense query runs per record, plus up to two project or sub-project
                    // lookups for the title, so the number of queries grows with the record count.
                    val expensesForRecord = database.expenseDao().getExpensesByRecordId(r.id)
                    val rExpenseSum = expensesForRecord.sumOf { it.amount }
                    totalMap[r.id] = timeCost + rExpenseSum
                    expenseMap[r.id] = rExpenseSum
                    // 构建项目层级字符串 "项目名 -> 子项目名" 或只用 "项目名"
                    val titleStr = buildString {
                        // With a sub-project, the title is "project -> sub-project" when both rows
                        // are found, or just the sub-project name when the project is missing.
                        // Without one, it is only the project name.
                        if (r.subProjectId != null) {
                            val subProject = database.subProjectDao().getSubProjectById(r.subProjectId)
                            val project = r.projectId?.let { database.projectDao().getProjectById(it) }
                            if (project != null && subProject != null) {
                                append(project.name)
                                append(" -> ")
                                append(subProject.name)
                            } else if (subProject != null) {
                                append(subProject.name)
                            }
                        } else if (r.projectId != null) {
                            val project = database.projectDao().getProjectById(r.projectId)
                            if (project != null) {
                                append(project.name)
                            }
                        }
                    }
                    // Records whose names all failed to resolve get no titleMap entry, so the
                    // lookup has no value for them.
                    if (titleStr.isNotEmpty()) titleMap[r.id] = titleStr
                }

                binding.recyclerRecords.layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false
                )
                // The record list is copied into a new ArrayList, while selectedRecordIds is
                // passed as the live shared set.
                recordAdapter = RecordAdapter(
                    ArrayList(records), 
                    selectedRecordIds,
                    ProjectDetailClickHandler(this@ProjectDetailFragment, 0),
                    IdValueLookup(totalMap, 0), 
                    IdValueLookup(expenseMap, 1), 
                    IdValueLookup(titleMap, 3)
                )
                // wire long press into multi-select mode: selection mode on, batch buttons shown,
                // the pressed record selected
                recordAdapter?.selectionListener = ProjectDetailClickHandler(this@ProjectDetailFragment, 1)
                binding.recyclerRecords.adapter = recordAdapter

                // Expenses
                val expenses = database.expenseDao().getExpensesByProjectId(projectId)
                binding.recyclerExpenses.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // The expense list comes from a per-project query, not from the per-record
                // expenses summed above.
                expenseAdapter = ExpenseAdapter(expenses).apply {
                    // as the record rows: long press selects and turns selection mode on, a tap then toggles
                    selectedIds = selectedExpenseIds
                    clickListener = ProjectDetailClickHandler(this@ProjectDetailFragment, 3)
                    selectionListener = ProjectDetailClickHandler(this@ProjectDetailFragment, 4)
                }
                binding.recyclerExpenses.adapter = expenseAdapter

                // toggle empty view
                binding.textEmptyExpenses.visibility = if (expenses.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadSummary() {
        lifecycleScope.launch {
            try {
                val records = database.timeRecordDao().getRecordsByProjectId(projectId)
                // total time in minutes
                val totalMinutes = records.sumOf { it.duration.toDouble() }

                // compute time cost from duration and hourly rate
                var timeCostTotal = 0.0
                for (r in records) {
                    val hours = r.duration / 60.0
                    timeCostTotal += r.hourlyRate * hours
                }

                binding.textTotalTime.text = formatDurationNumber(requireContext(), totalMinutes)
                // The unit label follows isHourUnit, the same setting that decides how
                // the total is formatted.
                binding.textTotalTimeUnit.text = if (isHourUnit(requireContext())) "小时" else "分钟"
                // The time cost uses the same duration/60 × hourlyRate rule as the per-record
                // totals, rounded to whole units with grouping.
                binding.textTimeCost.text = String.format(Locale.getDefault(), "%,.0f", timeCostTotal)

                // expenses total for display
                var expenseTotal = 0.0
                // The expense total is summed per record, so it covers only expenses linked to a
                // record that getRecordsByProjectId returns.
                for (r in records) {
                    val expensesForRecord = database.expenseDao().getExpensesByRecordId(r.id)
                    expenseTotal += expensesForRecord.sumOf { it.amount }
                }

                binding.textTotalExpense.text = String.format(Locale.getDefault(), "%,.0f", expenseTotal)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal suspend fun deleteProject() {
        try {
            // On success it logs only when LokiLogger is initialised, then shows a toast and
            // navigates up. On failure the screen stays and the exception message goes into the
            // error toast.
            database.projectDao().deleteProject(projectId)
            
            // Loki日志：项目删除成功
            if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
                com.belletec.zhujienote.logger.LokiLogger.getInstance().info(
                    "删除项目成功",
                    tags = mapOf(
                        "module" to "project",
                        "action" to "delete",
                        "screen" to "ProjectDetailFragment"
                    ),
                    context = mapOf(
                        "projectId" to projectId
                    )
                )
            }
            
            Toast.makeText(
                requireContext(), 
                getString(R.string.success_project_deleted), 
                Toast.LENGTH_SHORT
            ).show()
            
            findNavController().navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            
            // Loki日志：项目删除失败
            if (com.belletec.zhujienote.logger.LokiLogger.isInitialized()) {
                com.belletec.zhujienote.logger.LokiLogger.getInstance().error(
                    "删除项目失败",
                    throwable = e,
                    tags = mapOf(
                        "module" to "project",
                        "action" to "delete",
                        "screen" to "ProjectDetailFragment"
                    ),
                    context = mapOf(
                        "projectId" to projectId
                    )
                )
            }
            
            Toast.makeText(
                requireContext(), 
                getString(R.string.error_delete_failed, e.message ?: ""), 
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    internal suspend fun deleteSelectedExpenses() {
        try {
            // Deletes run one at a time. If one throws, the loop stops, earlier deletions remain,
            // and selection mode stays on with all ids still selected.
            selectedExpenseIds.forEach { expenseId ->
                database.expenseDao().deleteExpense(expenseId)
            }
            
            // The count is read before exitSelectionMode clears the set. Swapping the order would
            // always report 0.
            Toast.makeText(
                requireContext(), 
                getString(R.string.success_expenses_deleted, selectedExpenseIds.size), 
                Toast.LENGTH_SHORT
            ).show()
            
            // 退出多选模式并重新加载数据
            exitSelectionMode()
            // Both reloads are needed: the list shows the remaining expenses, and the summary's
            // expense total comes from record-linked expenses.
            loadRecordsAndExpenses()
            loadSummary()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(), 
                getString(R.string.error_delete_failed, e.message ?: ""), 
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Records are marked through markAsDeleted, unlike expenses, which go through deleteExpense.
     */
    internal suspend fun deleteSelectedRecords() {
        try {
            selectedRecordIds.forEach { recordId ->
                database.timeRecordDao().markAsDeleted(recordId)
            }
            
            // As with expenses, the size must be read before exitSelectionMode empties
            // selectedRecordIds.
            Toast.makeText(
                requireContext(), 
                getString(R.string.success_records_deleted, selectedRecordIds.size), 
                Toast.LENGTH_SHORT
            ).show()
            
            // 退出多选模式并重新加载数据
            exitSelectionMode()
            // Records feed the time total, the time cost, the per-record totals and the summary's
            // expense total, so both views are reloaded.
            loadRecordsAndExpenses()
            loadSummary()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(), 
                getString(R.string.error_delete_failed, e.message ?: ""), 
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
