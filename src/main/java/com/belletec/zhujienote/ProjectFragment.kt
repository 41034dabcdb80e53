/*
 * Shows the project list and lets the user search it, restrict it to projects that have
 * subprojects, and flip its date order. Both the view model's `projects` flow and a direct
 * database load write the shared `projects` field. Each change to the source list, the search text
 * or the two toggles then runs `filterProjects`, which rebuilds the visible list, hands it to the
 * adapter and switches between the list and the empty-state text. The adapter is built twice:
 * first with lookups that return zero or empty values, then again once per-project hours and
 * subproject counts have been gathered into maps. `filterProjects` reads `database` and
 * `projectAdapter`, so both lateinit fields have to be assigned before it runs.
 */
package com.belletec.zhujienote

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.ui.viewmodel.ProjectListViewModel
import kotlinx.coroutines.launch
import unnamed.ProjectAdapter
import unnamed.NavigationHelper
import unnamed.ProjectBinding
import unnamed.ProjectNavigator

class ProjectFragment : Fragment() {

    private var _binding: ProjectBinding? = null
    /**
     * Non-null view of `_binding`. The `!!` throws if this is read before `onCreateView` or after
     * `onDestroyView`, so it is only usable while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The view model is created through the factory returned by `ProjectListViewModel.factory`,
     * using this fragment's context.
     */
    private val viewModel: ProjectListViewModel by viewModels { ProjectListViewModel.factory(requireContext()) }

    private lateinit var database: AppDatabase
    private lateinit var projectAdapter: ProjectAdapter
    /**
     * UI state read by `filterProjects`. The two flags are flipped by their buttons, and
     * `projects` holds the unfiltered source list that every filter pass starts from.
     */
    private var filterSubProjects = false
    private var sortByRecent = true
    private var projects: List<Project> = listOf()

    /**
     * Derives the displayed list in a fixed order: name search, then the optional subproject
     * filter, then date sorting. It does this inside a coroutine because the subproject check
     * queries the database.
     */
    fun filterProjects(query: String) {
        lifecycleScope.launch {
            try {
                // An empty query keeps every project. Otherwise the match is a case-insensitive
                // substring, so "ab" matches "Lab Work".
                var filteredProjects = if (query.isEmpty()) {
                    projects
                } else {
                    projects.filter { project ->
                        project.name.contains(query, ignoreCase = true)
                    }
                }
                
                // 子项目筛选
                if (filterSubProjects) {
                    // Makes one subproject query per remaining project and keeps only those whose
                    // result list is non-empty.
                    filteredProjects = filteredProjects.filter { project ->
                        // 检查是否有子项目
                        val subProjects = database.subProjectDao().getSubProjectsByParentId(project.id)
                        subProjects.isNotEmpty()
                    }
                }
                
                // 应用排序
                filteredProjects = if (sortByRecent) {
                    // When `sortByRecent` is true, the largest `addDate` comes first. When it is
                    // false, the order is ascending, so the oldest comes first.
                    filteredProjects.sortedByDescending { it.addDate }
                } else {
                    filteredProjects.sortedBy { it.addDate }
                }
                
                // 更新适配器数据
                projectAdapter.updateProjects(filteredProjects)
                
                // 检查筛选结果并处理空状态显示
                if (filteredProjects.isEmpty()) {
                    // With nothing to show, the list is hidden and the empty-state text appears.
                    // The else branch restores the list.
                    binding.recyclerProjects.visibility = View.GONE
                    binding.textEmptyProjects.visibility = View.VISIBLE
                } else {
                    binding.recyclerProjects.visibility = View.VISIBLE
                    binding.textEmptyProjects.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Any failure is printed and swallowed, so the adapter and the visibility of both
                // views keep whatever state they had before.
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Gives the filter button a green fill with white text and icon while the subproject filter is
     * on, and a light fill with green text and icon while it is off.
     */
    private fun updateFilterButton() {
        val button = binding.btnFilterSubprojects
        if (filterSubProjects) {
            button.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.primary_bamboo_green)
            button.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            button.iconTint = ContextCompat.getColorStateList(requireContext(), android.R.color.white)
        } else {
            button.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.secondary_light)
            button.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_bamboo_green))
            button.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.primary_bamboo_green)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to `container`, because the fragment framework
        // adds the returned root itself.
        _binding = ProjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed, so the fragment does not keep the old view
        // hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 记录界面加载事件
        if (LokiLogger.isInitialized()) {
            // Each log call in this fragment first checks `isInitialized`, so nothing is logged
            // before the logger has been set up.
            LokiLogger.getInstance().info("进入项目列表界面", mapOf(
                "module" to "project",
                "action" to "view",
                "screen" to "ProjectFragment"
            ))
        }

        // Assigned before any coroutine below can call `filterProjects`, which needs it for the
        // subproject check.
        database = AppDatabase.getDatabase(requireContext())
        
        // 刷新项目数据
        viewModel.refreshProjects()
        
        // 观察项目数据变化
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is scoped to the view lifecycle. Every emission replaces the source
            // list and reruns the filter with the current search text.
            viewModel.projects.collect { projectList ->
                projects = projectList
                filterProjects(binding.editSearch.text.toString())
            }
        }

        // 设置添加项目按钮点击事件
        binding.btnAddProject.setOnClickListener {
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info("点击添加项目按钮", mapOf(
                    "module" to "project",
                    "action" to "click",
                    "button" to "add_project",
                    "screen" to "ProjectFragment"
                ))
            }
            // Goes to the add-project destination.
            NavigationHelper.findNavController(this).navigate(R.id.addProjectFragment)
        }
        
        // 设置搜索功能
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The log entry and the filter both use the text after the edit, with a null
            // `Editable` treated as an empty query.
            override fun afterTextChanged(s: Editable?) {
                if (LokiLogger.isInitialized()) {
                    LokiLogger.getInstance().info("项目搜索", mapOf(
                        "module" to "project",
                        "action" to "search",
                        "query" to (s?.toString() ?: ""),
                        "screen" to "ProjectFragment"
                    ))
                }
                filterProjects(s?.toString() ?: "")
            }
        })
        
        // 设置子项目筛选按钮
        binding.btnFilterSubprojects.setOnClickListener {
            // The flag is flipped before logging, so `filter_enabled` records the new state, and
            // before restyling and refiltering, which both read the flag.
            filterSubProjects = !filterSubProjects
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info("子项目筛选", mapOf(
                    "module" to "project",
                    "action" to "filter",
                    "filter_enabled" to filterSubProjects.toString(),
                    "screen" to "ProjectFragment"
                ))
            }
            // Restyles the button, then rebuilds the list while keeping the current search text.
            updateFilterButton()
            filterProjects(binding.editSearch.text.toString())
        }
        
        // 设置排序按钮
        binding.btnSort.setOnClickListener {
            sortByRecent = !sortByRecent
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().info("项目排序", mapOf(
                    "module" to "project",
                    "action" to "sort",
                    "sort_by" to if (sortByRecent) "recent" else "oldest",
                    "screen" to "ProjectFragment"
                ))
            }
            // Writes the new order into the button label before refiltering with the current
            // search text.
            binding.btnSort.text = if (sortByRecent) "排序：最近" else "排序：最早"
            filterProjects(binding.editSearch.text.toString())
        }
        
        // 初始化按钮UI
        updateFilterButton()
        // Brings the button styling and sort label in line with the initial flag values, because
        // the click handlers only update them after a toggle.
        binding.btnSort.text = if (sortByRecent) "排序：最近" else "排序：最早"

        // 设置RecyclerView
        binding.recyclerProjects.layoutManager = LinearLayoutManager(requireContext())
        
        // 初始适配器，数据加载完成后替换
        projectAdapter = ProjectAdapter(
            projects = emptyList(),
            context = { requireActivity() },
            getProjectHours = { projectId -> 0.0 },
            getSubProjectsForProject = { projectId -> emptyList() },
            getProjectAvatarResId = { context, position -> R.drawable.default_project_avatar },
            getSubProjectRecordCount = { subId -> 0 },
            getSubProjectExpenseCount = { subId -> 0 },
            getSubProjectHours = { subId -> 0.0 },
            onProjectClick = ProjectNavigator(this, 0),
            onSubProjectClick = ProjectNavigator(this, 2)
        )
        // The placeholder adapter returns zero hours, no subprojects, zero counts and a default
        // avatar, so the list can be attached at once while the statistics are still loading.
        binding.recyclerProjects.adapter = projectAdapter
        
        // Loads all projects straight from the DAO and precomputes the statistics the final
        // adapter looks up by id.
        lifecycleScope.launch {
            try {
                // 准备数据
                val allProjects = database.projectDao().getAllProjects()
                // Overwrites the shared source list. Whichever of this load and the flow collector
                // writes last is what later filter passes start from.
                projects = allProjects
                
                // These maps are captured by the lambdas of the final adapter. Ids missing from a
                // map fall back to 0, 0.0 or an empty list in those lambdas.
                val projectHoursMap = mutableMapOf<Long, Double>()
                val subProjectsMap = mutableMapOf<Long, List<SubProject>>()
                val subProjectRecordCountMap = mutableMapOf<Long, Int>()
                val subProjectExpenseCountMap = mutableMapOf<Long, Int>()
                val subProjectHoursMap = mutableMapOf<Long, Double>()
                
                for (project in allProjects) {
                    val records = database.timeRecordDao().getRecordsByProjectId(project.id)
                    val totalMinutes = records.sumOf { it.duration }
                    // The project's record durations are summed and divided by 60.0. A sum of 90
                    // gives 1.5 in `projectHoursMap`.
                    val totalHours = totalMinutes / 60.0
                    projectHoursMap[project.id] = totalHours
                    
                    // Each project's subprojects are cached here, and the inner loop gathers
                    // per-subproject figures from them.
                    val subProjects = database.subProjectDao().getSubProjectsByParentId(project.id)
                    subProjectsMap[project.id] = subProjects
                    
                    for (subProject in subProjects) {
                        // 计算子项目的记录数
                        val recordCount = database.timeRecordDao().getRecordCountBySubProjectId(subProject.id)
                        // Each subproject's record count, expense count and hours come from three
                        // separate queries. The hours use the same divide-by-60.0 step as for
                        // projects.
                        subProjectRecordCountMap[subProject.id] = recordCount
                        
                        // 计算子项目的报销数
                        val expenseCount = database.expenseDao().getExpenseCountBySubProjectId(subProject.id)
                        subProjectExpenseCountMap[subProject.id] = expenseCount
                        
                        // 计算子项目工时
                        val subRecords = database.timeRecordDao().getRecordsBySubProjectId(subProject.id)
                        val subTotalMinutes = subRecords.sumOf { it.duration }
                        val subTotalHours = subTotalMinutes / 60.0
                        subProjectHoursMap[subProject.id] = subTotalHours
                    }
                }
                
                // 创建最终的适配器实例（需要传入数据）
                projectAdapter = ProjectAdapter(
                    projects = emptyList(), // 初始为空，会在筛选时更新
                    context = { requireActivity() },
                    getProjectHours = { projectHoursMap[it] ?: 0.0 },
                    getSubProjectsForProject = { subProjectsMap[it] ?: emptyList() },
                    getProjectAvatarResId = { context, position ->
                        AvatarUtil.getProjectAvatarResId(context, position)
                    },
                    getSubProjectRecordCount = { subProjectRecordCountMap[it] ?: 0 },
                    getSubProjectExpenseCount = { subProjectExpenseCountMap[it] ?: 0 },
                    getSubProjectHours = { subProjectHoursMap[it] ?: 0.0 },
                    onProjectClick = ProjectNavigator(this@ProjectFragment, 1),
                    onSubProjectClick = ProjectNavigator(this@ProjectFragment, 2)
                )
                
                // The replacement adapter starts with an empty list, so the filter is run again to
                // fill it with the current search, subproject filter and sort order.
                binding.recyclerProjects.adapter = projectAdapter
                // 重新应用搜索过滤和排序
                filterProjects(binding.editSearch.text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
