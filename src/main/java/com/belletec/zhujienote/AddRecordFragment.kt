/*
 * Drives a form that creates or edits one time record with its project, optional subproject, start
 * and end times, description and attached expenses. onCreateView binds the views by hand.
 * onViewCreated reads navigation arguments to choose between edit mode, a preset time range and a
 * default one-hour range, then wires listeners and starts coroutines that load the projects and,
 * in edit mode, the stored record. startCalendar and endCalendar are shared state that the time
 * fields, the duration field and the preset buttons all read and rewrite. Saving writes the
 * record, then its expenses and copied receipt files, then posts a fragment result and navigates
 * away.
 */
package com.belletec.zhujienote

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.logger.LokiLogger
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.RecordFormClickListener as AddRecordClickListener
import unnamed.TaskDispatcher as AddRecordExpenseCallback
import unnamed.AddRecordFocusListener
import unnamed.AddRecordResultCallback
import unnamed.AddRecordTextWatcher
import unnamed.ExpenseImageAdapter as ExpenseAdapter
import unnamed.BranchingFunction as ExpenseAdapterCallback
import unnamed.TitleHolder as ExpenseItem
import unnamed.ExpenseEditHolder as ExpenseViewHolder
import unnamed.FragmentAddRecordBinding
import unnamed.DispatchCallback as FragmentCallback
import unnamed.ProjectItemClickListener
import unnamed.RecordChangeNotifier
import unnamed.ScrollViewHelper
import unnamed.SubProjectItemClickListener
import unnamed.p4

/**
 * The form state lives in fields that helper objects created with this fragment read and write.
 * binding is only non-null between onCreateView and onDestroyView, which is why the coroutine
 * bodies check view and isAdded before they touch it.
 */
class AddRecordFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! elsewhere assumes the view
     * currently exists.
     */
    @JvmField internal var binding: FragmentAddRecordBinding? = null

    /**
     * Assigned at the start of onViewCreated; because the property is lateinit, any DAO use before
     * that throws.
     */
    internal lateinit var database: AppDatabase

    /**
     * Start of the record. saveRecordAndExpenses dereferences it with !!, so it must be set before
     * a save.
     */
    @JvmField internal var startCalendar: Calendar? = null

    /**
     * End of the record, also dereferenced with !! on save; it is null when an edited record has
     * no stored end time.
     */
    @JvmField internal var endCalendar: Calendar? = null

    /**
     * Id of the chosen project. Null means none is picked yet, which lets setupProjectDropdown
     * fall back to the project of the most recent record.
     */
    @JvmField internal var projectId: Long? = null

    /**
     * Chosen subproject id, seeded from the arguments and, in edit mode, from the stored record.
     */
    internal var subProjectId: Long? = null

    /**
     * Subproject name passed in the arguments; outside edit mode it prefills the subproject field
     * once its dropdown is built.
     */
    internal var subProjectName: String? = null

    /**
     * Date handed over by the calling screen and returned unchanged in the fragment result; a
     * missing or zero argument leaves it null.
     */
    internal var selectedDate: Long? = null

    /**
     * A positive recordId argument selects edit mode; zero or absence means a new record.
     */
    internal var recordId: Long? = null

    internal var isEditMode: Boolean = false

    /**
     * Minute-precision format shared by the start and end fields; seconds are not shown, but the
     * calendars keep them.
     */
    internal val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Empty until the loadProjects coroutine finishes; the dropdown and selection helpers return
     * early or disable the field while it is empty.
     */
    @JvmField internal var projects: List<Project> = emptyList()

    /**
     * Falls back to the current time when no calendarDate argument is given, and goes back in
     * every fragment result.
     */
    internal var calendarDate: Long = System.currentTimeMillis()

    /**
     * The same list instance is handed to the expense adapter, so rows added, removed or rebuilt
     * here must be followed by an adapter notification.
     */
    @JvmField internal val expenseRows = ArrayList<ExpenseItem>()

    /**
     * These launchers are registered from field initializers, that is, during construction, which
     * meets the rule that registerForActivityResult be called before the fragment is created. Each
     * gets its own callback index.
     */
    internal val pickReceiptLauncher = registerForActivityResult(p4(1), AddRecordResultCallback(this, 0))

    internal val pickReceiptsLauncher = registerForActivityResult(p4(2), AddRecordResultCallback(this, 1))

    @JvmField internal val takePhotoLauncher = registerForActivityResult(p4(1), AddRecordResultCallback(this, 2))

    internal val takePictureLauncher = registerForActivityResult(p4(1), AddRecordResultCallback(this, 3))

    /**
     * Each required view is looked up once, and the first one absent from the layout ends
     * inflation with a NullPointerException naming its resource.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_record, group, false)

        // Every view the layout must contain; a missing one aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btn15min = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_15min)
            ?: missingView(R.id.btn_15min)
        val btn30min = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_30min)
            ?: missingView(R.id.btn_30min)
        val btn45min = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_45min)
            ?: missingView(R.id.btn_45min)
        val btn60min = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_60min)
            ?: missingView(R.id.btn_60min)
        val btnAddExpense = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_add_expense)
            ?: missingView(R.id.btn_add_expense)
        // Checked for presence only and not kept in the binding; onViewCreated fetches the back
        // button again with findViewById.
        ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_back)
            ?: missingView(R.id.btn_back)
        val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_cancel)
            ?: missingView(R.id.btn_cancel)
        val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_save)
            ?: missingView(R.id.btn_save)
        val editActivityDescription =
            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_activity_description)
                ?: missingView(R.id.edit_activity_description)
        val editDurationMinutes = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_duration_minutes)
            ?: missingView(R.id.edit_duration_minutes)
        val editEndTime = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_end_time)
            ?: missingView(R.id.edit_end_time)
        val editProjectName = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.edit_project_name)
            ?: missingView(R.id.edit_project_name)
        val editStartTime = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_start_time)
            ?: missingView(R.id.edit_start_time)
        val editSubprojectName =
            ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.edit_subproject_name)
                ?: missingView(R.id.edit_subproject_name)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_expenses_container)
            ?: missingView(R.id.layout_expenses_container)
        val recyclerExpenses = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_expenses)
            ?: missingView(R.id.recycler_expenses)
        // Kept out of the binding; loadSubProjects and setupSubProjectDropdown look the hint up by
        // id and hide it.
        ViewBindings.findChildViewById<TextView>(view, R.id.text_subproject_count_hint)
            ?: missingView(R.id.text_subproject_count_hint)
        val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
            ?: missingView(R.id.toolbar_title)

        // The cast requires the layout's root element to be a CoordinatorLayout; any other root
        // type throws ClassCastException here.
        binding = FragmentAddRecordBinding(
            view as CoordinatorLayout,
            btn15min,
            btn30min,
            btn45min,
            btn60min,
            btnAddExpense,
            btnCancel,
            btnSave,
            editActivityDescription,
            editDurationMinutes,
            editEndTime,
            editProjectName,
            editStartTime,
            editSubprojectName,
            recyclerExpenses,
            toolbarTitle
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected; coroutines still running after this
        // point rely on their view and isAdded checks.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Must come first, because the coroutines started below use the DAOs.
        database = AppDatabase.getDatabase(requireContext())
        // A missing back button or a failure while setting its listener is ignored, so the rest of
        // setup still runs.
        try {
            val backButton = binding!!.root.findViewById<ImageButton>(R.id.btn_back)
            backButton?.setOnClickListener(AddRecordClickListener(this, 0))
        } catch (e: Exception) {
        }
        val args = arguments
        // getLong returns 0 for absent keys, so the takeIf { it > 0L } calls below turn a missing
        // id or date into null; a stored 0 is treated the same as an absent one.
        calendarDate = args?.getLong("calendarDate", System.currentTimeMillis()) ?: System.currentTimeMillis()
        selectedDate = args?.getLong("selectedDate")?.takeIf { it > 0L }
        val projectIdArg = args?.getLong("projectId")?.takeIf { it > 0L }
        val projectName = args?.getString("projectName")
        val subProjectIdArg = args?.getLong("subProjectId")?.takeIf { it > 0L }
        subProjectName = args?.getString("subProjectName")
        // Only a positive id overrides subProjectId, so a zero argument leaves it null.
        if (subProjectIdArg != null) {
            subProjectId = subProjectIdArg
        }
        recordId = args?.getLong("recordId")?.takeIf { it > 0L }
        isEditMode = recordId != null

        val b = binding!!
        b.recyclerExpenses.layoutManager = LinearLayoutManager(requireContext())
        // The row callback needs the adapter it belongs to, so it gets the reference before the adapter exists
        val adapterRef = Ref.ObjectRef<ExpenseAdapter>()
        // Only pickReceiptLauncher and takePictureLauncher go to the adapter, and it receives the
        // expenseRows list itself.
        adapterRef.element = ExpenseAdapter(
            expenseRows,
            pickReceiptLauncher,
            ExpenseAdapterCallback(this, adapterRef, 0),
            AddRecordExpenseCallback(this, 0),
            takePictureLauncher,
            FragmentCallback(this, 2),
            null
        )
        binding!!.recyclerExpenses.adapter = adapterRef.element

        try {
            binding!!.toolbarTitle.text =
                if (isEditMode) getString(R.string.text_edit_record) else getString(R.string.text_add_record)
        } catch (e: Exception) {
        }

        // Edit mode fills the form asynchronously from the database. The other branch uses a
        // preset range from the arguments or a one-hour default.
        if (isEditMode) {
            loadRecordForEdit()
        } else {
            val startTime = args?.getLong("startTime", 0L)?.takeIf { it > 0L }
            val endTime = args?.getLong("endTime", 0L)?.takeIf { it > 0L }
            // A preset range is used only when both bounds are positive.
            if (startTime != null && endTime != null) {
                startCalendar = Calendar.getInstance().apply { timeInMillis = startTime }
                endCalendar = Calendar.getInstance().apply { timeInMillis = endTime }
                // Ranges under one minute are stretched to exactly one minute: start 0 ms and end
                // 30000 ms give 0.5 minutes, so end becomes 60000 ms. A zero or negative range
                // fails minutes > 0.0 and is kept as it is.
                val minutes = (endTime - startTime) / 1000.0 / 60.0
                if (minutes > 0.0 && minutes < 1.0) {
                    endCalendar = Calendar.getInstance().apply { timeInMillis = startTime + 60000L }
                }

                val phoneNumber = args?.getString("phoneNumber")
                // Call records get a description built from the phone number. The block near the
                // end of this method writes the description again with the alt string, so that
                // later text is what stays in the field.
                if (args?.getBoolean("isCallRecord", false) == true) {
                    val text = if (phoneNumber.isNullOrEmpty()) {
                        getString(R.string.text_call_record)
                    } else {
                        getString(R.string.text_call_with_phone, phoneNumber)
                    }
                    binding!!.editActivityDescription.setText(text)
                }

                updateStartTimeField()
                updateEndTimeField()
                updateDurationHint()
            } else {
                // Without a preset range, the record starts now and ends one hour later.
                startCalendar = Calendar.getInstance()
                endCalendar = Calendar.getInstance().apply {
                    timeInMillis = startCalendar!!.timeInMillis
                    add(Calendar.HOUR_OF_DAY, 1)
                }
            }
        }

        // Starts the project load, which runs alongside loadRecordForEdit; whichever finishes
        // second completes the project selection through syncProjectSelection.
        loadProjects(projectIdArg, projectName)

        updateStartTimeField()
        binding!!.editStartTime.setOnClickListener(AddRecordClickListener(this, 8))

        updateEndTimeField()
        binding!!.editEndTime.setOnClickListener(AddRecordClickListener(this, 11))

        // Duration starts at 0 in edit mode or when no preset range was passed; a preset range
        // gets its minute count further down.
        try {
            val startTime = args?.getLong("startTime", 0L)?.takeIf { it > 0L }
            val endTime = args?.getLong("endTime", 0L)?.takeIf { it > 0L }
            if (isEditMode || startTime == null || endTime == null) {
                binding!!.editDurationMinutes.setText("0")
            }

            binding!!.editDurationMinutes.setOnFocusChangeListener(AddRecordFocusListener(this, 0))
            binding!!.editDurationMinutes.addTextChangedListener(AddRecordTextWatcher(this, 0))

            binding!!.btn15min.setOnClickListener(AddRecordClickListener(this, 1))
            binding!!.btn30min.setOnClickListener(AddRecordClickListener(this, 2))
            binding!!.btn45min.setOnClickListener(AddRecordClickListener(this, 3))
            binding!!.btn60min.setOnClickListener(AddRecordClickListener(this, 4))

            binding!!.editStartTime.setOnFocusChangeListener(AddRecordFocusListener(this, 1))
            binding!!.editEndTime.setOnFocusChangeListener(AddRecordFocusListener(this, 2))
        } catch (e: Exception) {
        }

        // The Today button is optional in the layout. findViewById may return null, and then no
        // listener is set.
        try {
            val todayButton = binding!!.root.findViewById<MaterialButton>(R.id.btn_today)
            todayButton?.setOnClickListener(AddRecordClickListener(this, 5))
        } catch (e: Exception) {
        }

        binding!!.btnCancel.setOnClickListener(AddRecordClickListener(this, 9))
        binding!!.btnSave.setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_ADD_RECORD))

        binding!!.btnAddExpense.setOnClickListener(AddRecordClickListener(this, 10))

        // Depth-first search of the view tree; only the first NestedScrollView found is attached.
        val nestedScrollView = findNestedScrollView(binding!!.root)
        if (nestedScrollView != null) {
            ScrollViewHelper.attach(binding!!.root, nestedScrollView)
        }

        // Runs after the listeners are installed, so the text watcher added above is notified of
        // the duration setText here.
        if (!isEditMode) {
            val startTime = args?.getLong("startTime", 0L)?.takeIf { it > 0L }
            val endTime = args?.getLong("endTime", 0L)?.takeIf { it > 0L }
            val phoneNumber = args?.getString("phoneNumber")
            val isCallRecord = args?.getBoolean("isCallRecord", false) ?: false
            if (startTime != null && endTime != null) {
                val start = startCalendar
                val end = endCalendar
                // Whole minutes by integer division, so 150000 ms gives 2. The calendars are used
                // when they are set, and they already hold the one-minute stretch from above.
                val totalMinutes = if (start != null && end != null) {
                    (end.timeInMillis - start.timeInMillis) / 60000L
                } else {
                    (endTime - startTime) / 60000L
                }
                val minutes = totalMinutes.toInt()
                // Only call records may show a duration below one minute
                val shownMinutes = if (!isCallRecord && minutes < 1) 1 else minutes
                binding!!.editDurationMinutes.setText(shownMinutes.toString())
                styleDurationButtons()
            }
            if (isCallRecord) {
                val text = if (phoneNumber.isNullOrEmpty()) {
                    getString(R.string.text_call_record)
                } else {
                    getString(R.string.text_call_with_phone_alt, phoneNumber)
                }
                binding!!.editActivityDescription.setText(text)
            }
        }
    }

    /**
     * Returns the first NestedScrollView found in a depth-first search in child order, starting
     * with view itself, or null if there is none.
     */
    private fun findNestedScrollView(view: View): NestedScrollView? {
        if (view is NestedScrollView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val result = findNestedScrollView(view.getChildAt(i))
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Returns at once when either calendar is null, and only acts on a positive span.
     */
    fun updateDurationHint() {
        val start = startCalendar ?: return
        val end = endCalendar ?: return
        val diff = end.timeInMillis - start.timeInMillis
        if (diff > 0) {
            val minutes = (diff / 60000).toInt()
            getString(R.string.text_duration_minutes, minutes)
        }
    }

    /**
     * Puts all four preset buttons back to the unselected look: white fill, slate text and a
     * 1-pixel slate stroke. Errors, such as a missing binding or context, are swallowed.
     */
    fun styleDurationButtons() {
        try {
            val buttons = listOf(binding!!.btn15min, binding!!.btn30min, binding!!.btn45min, binding!!.btn60min)
            buttons.forEach { b ->
                b.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(android.R.color.white)))
                b.setTextColor(requireContext().getColor(R.color.slate_500))
                b.strokeColor = ColorStateList.valueOf(requireContext().getColor(R.color.slate_200))
                b.strokeWidth = 1
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the end to start plus minutes, so start 09:00 with 45 gives 09:45. It then updates the
     * end field and the duration text and highlights only the pressed button. Does nothing when
     * startCalendar is null.
     */
    fun setDurationPreset(minutes: Int, button: MaterialButton?) {
        val start = startCalendar ?: return
        endCalendar = Calendar.getInstance().apply {
            timeInMillis = start.timeInMillis
            add(Calendar.MINUTE, minutes)
        }
        updateEndTimeField()
        updateDurationHint()
        // Writing the duration text also notifies the text watcher on this field.
        binding!!.editDurationMinutes.setText(minutes.toString())

        styleDurationButtons()
        button?.let { b ->
            b.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.primary_bamboo_green)))
            b.setTextColor(requireContext().getColor(android.R.color.white))
            b.strokeWidth = 0
        }
    }

    /**
     * Reads the typed minutes and moves one bound. A positive value moves the end (start 10:00
     * with 90 gives end 11:30), and a negative one moves the start back from the end (end 11:00
     * with -30 gives start 10:30). Zero or unparsable text leaves both calendars alone but still
     * refreshes the fields.
     */
    fun applyDurationInput() {
        val text = binding!!.editDurationMinutes.text?.toString()?.trim()
        val minutes = text?.toIntOrNull() ?: 0
        // Both calendars must exist; otherwise the input is ignored entirely.
        if (startCalendar != null && endCalendar != null) {
            if (minutes > 0) {
                endCalendar = Calendar.getInstance().apply {
                    timeInMillis = startCalendar!!.timeInMillis
                    add(Calendar.MINUTE, minutes)
                }
            } else if (minutes < 0) {
                startCalendar = Calendar.getInstance().apply {
                    timeInMillis = endCalendar!!.timeInMillis
                    add(Calendar.MINUTE, minutes)
                }
            }
            updateStartTimeField()
            updateEndTimeField()
            updateDurationHint()
        }
    }

    /**
     * Mirrors startCalendar into the start field, and leaves the field blank when it is null.
     */
    fun updateStartTimeField() {
        val start = startCalendar
        if (start != null) {
            binding!!.editStartTime.setText(dateTimeFormat.format(start.time))
        } else {
            binding!!.editStartTime.setText("")
        }
    }

    fun updateEndTimeField() {
        val end = endCalendar
        if (end != null) {
            binding!!.editEndTime.setText(dateTimeFormat.format(end.time))
        } else {
            binding!!.editEndTime.setText("")
        }
    }

    /**
     * Shows the chosen project's name and loads its subprojects once both the project list and
     * projectId are known. Both load paths call it, so the selection lands whichever coroutine
     * finishes last.
     */
    fun syncProjectSelection() {
        if (view == null || !isAdded || projects.isEmpty() || projectId == null) {
            return
        }
        val project = projects.firstOrNull { it.id == projectId }
        if (project != null) {
            // Passing false as the filter argument keeps setText from filtering the list and
            // popping up the dropdown.
            binding!!.editProjectName.setText(project.name, false)
            loadSubProjects(projectId)
        } else {
            Log.w("AddRecordFragment", "项目ID $projectId 在项目列表中不存在")
        }
    }

    /**
     * A null id disables the subproject field and shows the pick-a-project-first hint. Otherwise
     * the subprojects are fetched in a coroutine and the dropdown is rebuilt.
     */
    fun loadSubProjects(projectId: Long?) {
        if (projectId == null) {
            if (view != null && isAdded) {
                binding!!.editSubprojectName.setText("")
                binding!!.editSubprojectName.isEnabled = false
                binding!!.editSubprojectName.hint = getString(R.string.hint_select_main_project_first)
                try {
                    val hint = binding!!.root.findViewById<TextView>(R.id.text_subproject_count_hint)
                    hint?.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
            return
        }
        // lifecycleScope ties the query to the fragment's lifecycle; setupSubProjectDropdown
        // checks the view again before using it.
        lifecycleScope.launch {
            val subProjects = database.subProjectDao().getSubProjectsByParentId(projectId)
            setupSubProjectDropdown(subProjects)
        }
    }

    /**
     * Builds the project dropdown from projects. With no projects the field is disabled. With a
     * preset id and name the matching project is selected, and for a new record without a
     * selection the last used project is looked up.
     */
    fun setupProjectDropdown(projectId: Long?, name: String?) {
        if (view == null || !isAdded) {
            return
        }
        val b = binding!!
        if (projects.isEmpty()) {
            b.editProjectName.setText("")
            b.editProjectName.isEnabled = false
            b.editProjectName.hint = getString(R.string.hint_no_projects_add_first)
            return
        } else {
            b.editProjectName.isEnabled = true
            b.editProjectName.hint = getString(R.string.hint_project_name)
        }
        val names = projects.map { it.name }.toMutableList()
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, names)
        b.editProjectName.setAdapter(adapter)
        b.editProjectName.setThreshold(0)
        // Both the id and the name must be present; an id that is not in the list leaves the field
        // unchanged.
        if (projectId != null && name != null) {
            val project = projects.firstOrNull { it.id == projectId }
            if (project != null) {
                this.projectId = project.id
                b.editProjectName.setText(project.name, false)
            }
        } else if (!isEditMode && this.projectId == null) {
            loadAndSetLastRecordProjectName()
        }
        b.editProjectName.setOnClickListener(AddRecordClickListener(this, 6))
        b.editProjectName.setOnItemClickListener(ProjectItemClickListener(this))
        // Covers the case where loadRecordForEdit set projectId before the project list arrived.
        if (isEditMode && this.projectId != null) {
            syncProjectSelection()
        }
    }

    /**
     * Builds the subproject dropdown: a header line at index 0, an empty entry at index 1, then
     * the names from index 2. With three subprojects there are five entries, and the first name
     * sits at index 2.
     */
    fun setupSubProjectDropdown(list: List<SubProject>) {
        if (view == null || !isAdded) {
            return
        }
        val b = binding!!
        b.editSubprojectName.isEnabled = true
        b.editSubprojectName.hint = getString(R.string.hint_subproject_name_optional)
        try {
            val hint = b.root.findViewById<TextView>(R.id.text_subproject_count_hint)
            hint?.visibility = View.GONE
        } catch (e: Exception) {
        }
        val items = ArrayList<String>()
        if (list.isEmpty()) {
            items.add(getString(R.string.text_no_subprojects))
        } else {
            items.add(getString(R.string.text_subprojects_count_info, list.size))
        }
        items.add("")
        items.addAll(list.map { it.name })
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, items)
        b.editSubprojectName.setAdapter(adapter)
        b.editSubprojectName.setThreshold(0)
        b.editSubprojectName.setOnClickListener(AddRecordClickListener(this, 7))
        // In edit mode the stored id picks the name, and an id that is not in the list clears the
        // field. Otherwise a name from the arguments is shown as it is, even if it matches no
        // subproject.
        if (isEditMode && subProjectId != null) {
            val subProject = list.firstOrNull { it.id == subProjectId }
            if (subProject != null) {
                b.editSubprojectName.setText(subProject.name, false)
            } else {
                b.editSubprojectName.setText("", false)
            }
        } else if (subProjectName != null) {
            b.editSubprojectName.setText(subProjectName, false)
        }
        // The listener gets both the entry list and the subproject list, whose indices differ by
        // two.
        b.editSubprojectName.setOnItemClickListener(SubProjectItemClickListener(this, items, list))
        b.editSubprojectName.setOnFocusChangeListener(AddRecordFocusListener(this, 3))
    }

    /**
     * Fetches all projects, then builds the dropdown; a preset project also gets its subprojects
     * loaded here.
     */
    fun loadProjects(projectId: Long?, projectName: String?) {
        lifecycleScope.launch {
            projects = database.projectDao().getAllProjects()
            setupProjectDropdown(projectId, projectName)
            if (projectId != null) {
                loadSubProjects(projectId)
            }
        }
    }

    /**
     * Reads the single most recent record and selects its project if that project is in projects;
     * with no records or an unknown project, nothing changes. The view check comes after the
     * queries, since the fragment may have lost its view in the meantime.
     */
    fun loadAndSetLastRecordProjectName() {
        lifecycleScope.launch {
            val lastRecord = database.timeRecordDao().getRecentTimeRecords(1).firstOrNull() ?: return@launch
            val project = projects.firstOrNull { it.id == lastRecord.projectId } ?: return@launch
            if (view == null || !isAdded) return@launch
            projectId = project.id
            binding!!.editProjectName.setText(project.name, false)
            loadSubProjects(project.id)
        }
    }

    /**
     * Loads the record to edit. The ids and calendars are set before the view check, so they
     * change even when the view is gone. A missing record leaves the form as it is.
     */
    fun loadRecordForEdit() {
        lifecycleScope.launch {
            val id = recordId ?: return@launch
            val record = database.timeRecordDao().getRecordById(id) ?: return@launch
            projectId = record.projectId
            subProjectId = record.subProjectId
            startCalendar = Calendar.getInstance().apply { timeInMillis = record.startTime }
            // A record with no end time leaves endCalendar null and the end field blank.
            endCalendar = record.endTime?.let { end -> Calendar.getInstance().apply { timeInMillis = end } }
            if (view == null || !isAdded) return@launch
            binding!!.editActivityDescription.setText(record.activityDescription)
            updateStartTimeField()
            updateEndTimeField()
            updateDurationHint()

            val expenses = database.expenseDao().getExpensesByRecordId(id)
            // Rows are rebuilt from the stored expenses; each keeps its database id, which
            // saveExpenses uses to update rather than insert.
            expenseRows.clear()
            expenses.forEach { expense ->
                expenseRows.add(
                    ExpenseItem(
                        id = expense.id,
                        title = expense.description,
                        amount = expense.amount,
                        category = expense.expenseType,
                        paths = expense.receiptPath
                    )
                )
            }
            binding!!.recyclerExpenses.adapter?.notifyDataSetChanged()
            // Selects the project if the project list is already loaded; otherwise
            // setupProjectDropdown does it later.
            syncProjectSelection()
        }
    }

    /**
     * A new record, or edit mode without an id, is inserted. An existing record is read back,
     * copied with the form values and updated. Both paths need startCalendar and endCalendar to be
     * non-null, save the expenses under the record id, show a toast, notify of the change and
     * navigate away.
     */
    suspend fun saveRecordAndExpenses(hourlyRate: Double, duration: Double, projectName: String, activityDescription: String) {
        if (!isEditMode || recordId == null) {
            // The 0L id is replaced by the id that insertRecord returns, and the expenses are
            // attached to that id.
            val record = TimeRecord(
                0L,
                projectId,
                subProjectId,
                projectName,
                activityDescription,
                startCalendar!!.timeInMillis,
                endCalendar!!.timeInMillis,
                duration,
                hourlyRate
            )
            val newRecordId = database.timeRecordDao().insertRecord(record)
            saveExpenses(newRecordId)

            val activity = requireActivity() as? MainActivity
            val action = activity?.intent?.action
            val isFromShortcut = action == "com.belletec.zhujienote.ACTION_TIME_POINT" ||
                    action == "com.belletec.zhujienote.ACTION_TIME_POINT_SHORTCUT"
            val isFromCallRecord = action == "com.belletec.zhujienote.ACTION_CALL_RECORD"
            val isFromCalendar = arguments?.containsKey("calendarDate") == true ||
                    arguments?.containsKey("selectedDate") == true
            // The checks run in order, so a shortcut action wins over a call action, and both win
            // over calendar arguments; manual is the fallback.
            val creationMethod = when {
                isFromShortcut -> "time_point"
                isFromCallRecord -> "call_record"
                isFromCalendar -> "calendar"
                else -> "manual"
            }
            // Logging is skipped when the logger has not been set up.
            if (LokiLogger.isInitialized()) {
                val hasPhoneNumber = arguments?.getString("phoneNumber")?.isNotEmpty() == true
                LokiLogger.getInstance().info(
                    "创建记录成功",
                    mapOf("module" to "record", "action" to "create", "screen" to "AddRecordFragment"),
                    mapOf(
                        "recordId" to newRecordId,
                        "projectId" to (projectId ?: 0L),
                        "subProjectId" to (subProjectId ?: 0L),
                        "creationMethod" to creationMethod,
                        "duration" to duration,
                        "hasPhoneNumber" to hasPhoneNumber,
                        "expenseCount" to expenseRows.size
                    )
                )
            }
            Toast.makeText(requireContext(), getString(R.string.success_record_saved), Toast.LENGTH_SHORT).show()
            RecordChangeNotifier(requireContext()).notifyRecordChanged()
            navigateAfterSave()
            return
        }

        // If the record is gone by now, the save ends silently, with no expenses, toast or
        // navigation.
        val existing = database.timeRecordDao().getRecordById(recordId!!) ?: return
        // copy keeps every field not listed here and stamps updatedAt with the current time.
        val updated = existing.copy(
            projectId = projectId,
            subProjectId = subProjectId,
            clientCase = projectName,
            activityDescription = activityDescription,
            startTime = startCalendar!!.timeInMillis,
            endTime = endCalendar!!.timeInMillis,
            duration = duration,
            hourlyRate = hourlyRate,
            updatedAt = System.currentTimeMillis()
        )
        database.timeRecordDao().updateRecord(updated)
        // Expenses are saved after the record update, under the same id.
        saveExpenses(recordId!!)

        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().info(
                "更新记录成功",
                mapOf("module" to "record", "action" to "update", "screen" to "AddRecordFragment"),
                mapOf(
                    "recordId" to recordId!!,
                    "projectId" to (projectId ?: 0L),
                    "subProjectId" to (subProjectId ?: 0L),
                    "duration" to duration,
                    "expenseCount" to expenseRows.size
                )
            )
        }
        Toast.makeText(requireContext(), getString(R.string.success_record_updated), Toast.LENGTH_SHORT).show()
        // navigateAfterSave sets a second result under the same "addRecordResult" key, carrying
        // the calendar date along with the update fields.
        val resultBundle = Bundle()
        resultBundle.putBoolean("recordUpdated", true)
        resultBundle.putLong("recordId", recordId!!)
        parentFragmentManager.setFragmentResult("addRecordResult", resultBundle)
        RecordChangeNotifier(requireContext()).notifyRecordChanged()
        navigateAfterSave()
    }

    /**
     * Writes expenseRows to the database for one record. It first copies on-screen input into the
     * items, then inserts or updates each row that has a title or a positive amount, copying new
     * receipts into app storage. Finally it deletes stored expenses that no longer have a row.
     */
    suspend fun saveExpenses(recordId: Long) {
        // Pull the latest input of each visible row into its item
        val expenseAdapter = binding!!.recyclerExpenses.adapter as? ExpenseAdapter
        if (expenseAdapter != null) {
            for (i in 0 until expenseAdapter.itemCount) {
                // Rows scrolled off screen have no holder and keep the values already in their
                // items.
                val holder = binding!!.recyclerExpenses.findViewHolderForAdapterPosition(i) as? ExpenseViewHolder ?: continue
                val item = expenseRows.getOrNull(i) ?: continue
                item.title = holder.titleInput.text.toString().trim()
                try {
                    val amountText = holder.amountInput.text.toString().trim()
                    // Blank or unparsable text becomes 0.0: "12.5" gives 12.5, and "abc" gives
                    // 0.0.
                    item.amount = if (amountText.isNotEmpty()) amountText.toDoubleOrNull() ?: 0.0 else 0.0
                } catch (e: Exception) {
                    item.amount = 0.0
                }
                item.category = holder.categoryInput.text.toString().trim()
            }
        }

        // Ids stored before this save, used to tell updates from inserts and to find deletions.
        val existingIds = database.expenseDao().getExpensesByRecordId(recordId).map { it.id }.toSet()

        for (item in expenseRows) {
            // A row with an empty title and an amount of 0 or less is skipped, including its file
            // removals. If it has a stored id, it still counts as kept below, so its stored
            // expense stays as it was.
            if (item.title.isNotEmpty() || item.amount > 0.0) {
                // Files the user removed from the row are deleted from disk; a failure is printed
                // and the loop goes on.
                for (path in item.removedPaths) {
                    try {
                        val file = File(path)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Existing paths are one comma-joined string: "a.jpg, ,b.pdf" gives [a.jpg,
                // b.pdf].
                val receiptPaths: MutableList<String> = item.paths?.let { paths ->
                    ArrayList(paths.split(",").map { it.trim() }.filter { it.isNotEmpty() })
                } ?: ArrayList()

                val copiedPaths = ArrayList<String>()
                // Each newly picked uri is copied into files storage. A content type containing
                // "pdf" or a uri ending in .pdf gives .pdf, and anything else gives .jpg. The
                // index keeps names apart when several copies share a millisecond.
                item.uris.forEachIndexed { index, uri ->
                    val mimeType = requireContext().contentResolver.getType(uri) ?: ""
                    val extension = if (mimeType.contains("pdf") ||
                        uri.toString().lowercase(Locale.ROOT).endsWith(".pdf")
                    ) ".pdf" else ".jpg"
                    val copied = copyUriToFile(
                        uri,
                        "receipt_${recordId}_${System.currentTimeMillis()}_$index$extension"
                    )
                    if (copied != null) {
                        copiedPaths.add(copied)
                    }
                }

                val receiptUri = item.primaryUri
                // The primary uri is copied only when it is not already among uris, so the same
                // file is not stored twice.
                if (receiptUri != null && !item.uris.contains(receiptUri)) {
                    val mimeType = requireContext().contentResolver.getType(receiptUri) ?: ""
                    val extension = if (mimeType.contains("pdf") ||
                        receiptUri.toString().lowercase(Locale.ROOT).endsWith(".pdf")
                    ) ".pdf" else ".jpg"
                    val copied = copyUriToFile(
                        receiptUri,
                        "receipt_${recordId}_${System.currentTimeMillis()}$extension"
                    )
                    // A failed copy is left out, and the expense still saves with the paths that
                    // succeeded.
                    if (copied != null) {
                        copiedPaths.add(copied)
                    }
                }

                receiptPaths.addAll(copiedPaths)
                // No paths at all give null rather than an empty string.
                val joinedPaths = receiptPaths.joinToString(",").takeIf { it.isNotEmpty() }

                // An id counts as existing only if it belongs to this record's stored expenses;
                // any other positive id is inserted as a new expense with id 0.
                val isExisting = item.id > 0L && existingIds.contains(item.id)
                val expense = if (isExisting) {
                    Expense(item.id, recordId, item.title, item.amount, item.category ?: "", joinedPaths)
                } else {
                    Expense(0L, recordId, item.title, item.amount, item.category ?: "", joinedPaths)
                }
                if (isExisting) {
                    database.expenseDao().updateExpense(expense)
                } else {
                    database.expenseDao().insertExpense(expense)
                }
            }
        }

        // Stored expenses whose rows are gone get deleted
        val keptIds = expenseRows.filter { it.id > 0L }.map { it.id }.toSet()
        // Runs after all inserts and updates. New rows with id 0 cannot cause deletions, and
        // removing a row that had a stored id deletes that expense.
        for (existingId in existingIds) {
            if (!keptIds.contains(existingId)) {
                database.expenseDao().deleteExpense(existingId)
            }
        }
    }

    /**
     * The result carries calendarDate, and selectedDate when set, back to the previous screen. In
     * edit mode it also carries recordUpdated and recordId.
     */
    fun navigateAfterSave() {
        val resultBundle = Bundle()
        resultBundle.putLong("calendarDate", calendarDate)
        if (isEditMode && recordId != null) {
            resultBundle.putBoolean("recordUpdated", true)
            resultBundle.putLong("recordId", recordId!!)
        }
        if (selectedDate != null) {
            resultBundle.putLong("selectedDate", selectedDate!!)
        }
        parentFragmentManager.setFragmentResult("addRecordResult", resultBundle)

        // Entry through a shortcut or call action returns to home and closes the activity;
        // otherwise the back stack is popped once.
        val activity = requireActivity() as? MainActivity
        val isFromShortcut = activity?.let { act ->
            val action = act.intent?.action
            action == "com.belletec.zhujienote.ACTION_TIME_POINT" ||
                    action == "com.belletec.zhujienote.ACTION_TIME_POINT_SHORTCUT"
        } ?: false

        val isFromCallRecord = activity?.let { act ->
            val action = act.intent?.action
            action == "com.belletec.zhujienote.ACTION_CALL_RECORD"
        } ?: false

        if (isFromShortcut || isFromCallRecord) {
            // Clearing the action means a later look at this intent no longer sees the shortcut or
            // call action.
            activity?.intent?.action = null
            val navController = findNavController()

            try {
                // If the direct route to home fails, the fallback pops up once now and once more
                // 100 ms later.
                navController.navigate(R.id.action_addRecordFragment_to_navigation_home, null, null)
            } catch (e: Exception) {
                navController.navigateUp()
                Handler(Looper.getMainLooper()).postDelayed({
                    navController.navigateUp()
                }, 100)
            }

            // The activity finishes 200 ms after navigation, which is after the delayed fallback
            // pop.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.finish()
            }, 200)
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Copies a uri's content into the app's files directory under fileName, replacing any file of
     * that name, and returns its absolute path. Any exception is printed, logged when the logger
     * is ready, and turned into null. If openInputStream returns null, nothing is copied and the
     * path of the empty file is still returned.
     */
    fun copyUriToFile(uri: Uri, fileName: String): String? {
        return try {
            val outputFile = File(requireContext().filesDir, fileName)
            requireContext().contentResolver.openInputStream(uri).use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
            }
            outputFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().error(
                    "保存文件到内部存储失败",
                    e,
                    mapOf("module" to "file", "action" to "save_file", "screen" to "AddRecordFragment"),
                    mapOf("fileName" to fileName)
                )
            }
            null
        }
    }
}
