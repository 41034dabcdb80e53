/*
 * Runs a screen that edits one stored time record: its start and end times, a duration in minutes,
 * and the expenses attached to it. Start time, end time and duration are kept in step, so changing
 * one recomputes another through the pickers, the preset buttons or the duration box. The record
 * and its expenses load asynchronously into fields and into the shared expenses list, which the
 * expense adapter displays and edits in place. On save, saveExpenses copies newly picked files
 * into app storage and reconciles the list against the stored rows by inserting, updating and
 * deleting.
 */
package com.belletec.zhujienote

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import unnamed.BranchingFunction
import unnamed.ContentPickContract
import unnamed.DispatchCallback
import unnamed.EditRecordClickListener
import unnamed.ExpenseImageAdapter
import unnamed.ExpenseEditHolder
import unnamed.RecyclerHolder
import unnamed.ScrollViewHelper
import unnamed.TaskDispatcher
import unnamed.deliverPickResult
import unnamed.TitleHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Edits one record, identified by the "recordId" argument: its start/end time range with a
 * duration in minutes, its description and its expenses.
 */
class EditRecordFragment : Fragment() {
    /**
     * Holds -1 until read from the arguments; -1 means no record was passed, and the screen closes
     * in onViewCreated before any loading.
     */
    var recordId: Long = -1L
    /**
     * Both times stay null until loadRecordForEdit sets them or a picker sets one; several
     * duration paths return early while they are null.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    var projectId: Long? = null
    var subProjectId: Long? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run after the view is
     * gone, such as coroutines and picker results, reads it with ?. instead of !!.
     */
    @JvmField var binding: RecyclerHolder? = null
    /**
     * Shared by reference with the expense adapter, so adding to or clearing this list changes the
     * rows directly; each change must be followed by a notify call on that adapter.
     */
    @JvmField val expenses = ArrayList<TitleHolder>() // 费用列表
    lateinit var database: AppDatabase
    @JvmField val pendingExpenses = ArrayList<TitleHolder>() // 等待保存的费用列表
    
    /**
     * Activity result launchers are created as field initializers so they are registered before
     * the fragment is started, as registration requires. Each result goes to deliverPickResult
     * with its own code from 0 to 3.
     */
    private val imagePicker = registerForActivityResult(ContentPickContract(1)) { uri ->
        // 处理选择的图片
        deliverPickResult(requireContext(), binding?.recyclerActions?.adapter as? ExpenseImageAdapter, 0, uri)
    }
    
    val multiImagePicker = registerForActivityResult(ContentPickContract(2)) { uris ->
        // 处理多张选择的图片
        deliverPickResult(requireContext(), binding?.recyclerActions?.adapter as? ExpenseImageAdapter, 1, uris)
    }
    
    @JvmField val documentPicker = registerForActivityResult(ContentPickContract(1)) { uri ->
        // 处理选择的文档（PDF）
        deliverPickResult(requireContext(), binding?.recyclerActions?.adapter as? ExpenseImageAdapter, 2, uri)
    }
    
    private val cameraPicker = registerForActivityResult(ContentPickContract(1)) { uri ->
        // 处理拍照或摄像返回的URI
        deliverPickResult(requireContext(), binding?.recyclerActions?.adapter as? ExpenseImageAdapter, 3, uri)
    }
    
    /**
     * Minute precision, so seconds are not shown even when the Calendar values carry them.
     */
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in the nullable field so that onDestroyView can release the view hierarchy.
        binding = RecyclerHolder.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        database = AppDatabase.getDatabase(requireContext())
        
        // 获取recordId
        recordId = arguments?.getLong("recordId", -1L) ?: -1L
        // getLong returns the -1 default when the key is absent, and the elvis covers a null
        // arguments bundle, so both cases end here.
        if (recordId == -1L) {
            Toast.makeText(requireContext(), getString(R.string.error_record_not_found), Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return
        }
        
        // 初始化返回按钮
        try {
            // The try blocks let the screen work with layouts that lack some of these views; a
            // missing view or a thrown exception only skips that wiring.
            val btnBack = binding!!.root.findViewById<ImageButton?>(R.id.btn_back)
            btnBack?.setOnClickListener {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {
            // 返回按钮可能不存在
        }
        
        // 初始化删除按钮
        try {
            val btnDelete = binding!!.root.findViewById<MaterialButton?>(R.id.btn_delete_toolbar)
            btnDelete?.setOnClickListener(EditRecordClickListener(this, 9))
        } catch (e: Exception) {
            // 删除按钮可能不存在
        }
        
        // 初始化费用RecyclerView
        setupExpenseAdapter()
        
        // 初始化保存按钮
        try {
            // saveRecord saves the record, then its expenses, and only then navigates up, so the
            // screen is not closed partway through a save.
            binding!!.saveButton.setOnClickListener(FragmentClickListener(this, FragmentClickListener.ACTION_EDIT_RECORD))
            binding!!.cancelButton.setOnClickListener {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {}
        
        // 初始化添加费用按钮
        try {
            binding!!.addExpenseButton.setOnClickListener {
                // 添加新的费用项到列表
                val newExpense = TitleHolder(0L, "", 0.0, null, null, null, ArrayList(), ArrayList())
                // A new entry has id 0, so saveExpenses inserts it as a new row. It stays blank
                // until edited, and a blank title with an amount of 0 or less is skipped at save
                // time.
                expenses.add(newExpense)
                
                // 通知适配器数据已更改
                binding?.let { b ->
                    (b.recyclerActions.adapter as? ExpenseImageAdapter)?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            // 按钮可能不存在
        }
        
        // 为所有EditText添加滑动到焦点功能
        val scrollView = findNestedScrollView(binding!!.root)
        // Only the first NestedScrollView found under the root is attached.
        scrollView?.let { sv ->
            ScrollViewHelper.attach(binding!!.root, sv)
        }
        
        // 初始化时长输入框和按钮
        try {
            // 设置默认值为 0
            binding!!.durationInput.setText("0")
            // The end or start time is recomputed only when focus leaves, so partial input such as
            // "-" does not move the times while typing.
            binding!!.durationInput.setOnFocusChangeListener { _, hasFocus ->
                // 失去焦点时根据输入值更新结束时间
                if (!hasFocus) {
                    applyDurationChange()
                }
            }
            
            // 添加文本变化监听，0显示为灰色
            binding!!.durationInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Grey only when the trimmed text parses to exactly 0, as with "0" or "00".
                    // Empty or non-numeric text shows black.
                    val color = if (text.trim().toIntOrNull() == 0) R.color.slate_500 else android.R.color.black
                    binding?.durationInput?.setTextColor(requireContext().getColor(color))
                }
            })
            
            // 点击时长按钮更新结束时间
            binding!!.button15.setOnClickListener {
                // Each preset needs startTime; with no start set, selectDuration does nothing and
                // the button is not highlighted.
                selectDuration(15, binding!!.button15)
            }
            binding!!.button30.setOnClickListener {
                selectDuration(30, binding!!.button30)
            }
            binding!!.button45.setOnClickListener {
                selectDuration(45, binding!!.button45)
            }
            binding!!.button60.setOnClickListener {
                selectDuration(60, binding!!.button60)
            }
            
            // 点击布局 (不仅是文字) 触发选择器
            binding!!.endTimeLayout.setOnClickListener {
                // The date picker opens on today's date, and the time picker is chained inside its
                // callback, so the end time is set only after both are confirmed.
                // Calendar.getInstance() keeps the current seconds and milliseconds, so the value
                // is not on an exact minute.
                DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                    TimePickerDialog(requireContext(), { _, hour, minute ->
                        val newEnd = Calendar.getInstance()
                        newEnd.set(year, month, dayOfMonth, hour, minute)
                        endTime = newEnd
                        binding!!.endTimeInput.setText(timeFormat.format(endTime!!.time))
                        // 同步时长
                        val start = startTime ?: endTime
                        // When no start exists, start falls back to the new end and the duration
                        // becomes 0. The integer division truncates toward zero, so an end 90
                        // seconds after the start shows 1, and an end before the start gives a
                        // negative value.
                        val duration = ((endTime!!.timeInMillis - start!!.timeInMillis) / 60000).toInt()
                        binding!!.durationInput.setText(duration.toString())
                        // A picked time no longer matches any preset, so the highlight is cleared.
                        resetButtonStyles()
                    }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show()
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }
            // Keeps the existing end time and recomputes the duration from it. Example: start
            // picked at 09:00 with end 10:30 gives 90; with no end yet, the end becomes a copy of
            // the start and the duration 0.
            binding!!.startTimeLayout.setOnClickListener {
                DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                    TimePickerDialog(requireContext(), { _, hour, minute ->
                        val newStart = Calendar.getInstance()
                        newStart.set(year, month, dayOfMonth, hour, minute)
                        startTime = newStart
                        binding!!.startTimeInput.setText(timeFormat.format(startTime!!.time))
                        // 优先保持时长不变，创建独立 Calendar
                        val end = endTime ?: startTime!!.clone() as Calendar
                        endTime = Calendar.getInstance()
                        endTime!!.timeInMillis = end.timeInMillis
                        binding!!.endTimeInput.setText(timeFormat.format(endTime!!.time))
                        val duration = ((endTime!!.timeInMillis - startTime!!.timeInMillis) / 60000).toInt()
                        binding!!.durationInput.setText(duration.toString())
                        resetButtonStyles()
                    }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show()
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }
            // Picking starts as soon as the input gains focus, so keyboard entry into the field
            // leads to the dialogs instead of free text.
            binding!!.startTimeInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                        TimePickerDialog(requireContext(), { _, hour, minute ->
                            val newStart = Calendar.getInstance()
                            newStart.set(year, month, dayOfMonth, hour, minute)
                            startTime = newStart
                            binding!!.startTimeInput.setText(timeFormat.format(startTime!!.time))
                            val end = endTime ?: startTime!!.clone() as Calendar
                            endTime = Calendar.getInstance()
                            endTime!!.timeInMillis = end.timeInMillis
                            binding!!.endTimeInput.setText(timeFormat.format(endTime!!.time))
                            val duration = ((endTime!!.timeInMillis - startTime!!.timeInMillis) / 60000).toInt()
                            binding!!.durationInput.setText(duration.toString())
                            resetButtonStyles()
                        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show()
                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
                }
            }
            // Same flow as the end-time layout listener: the date picker, then the time picker,
            // then the duration from startTime, falling back to 0 when no start is set.
            binding!!.endTimeInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                        TimePickerDialog(requireContext(), { _, hour, minute ->
                            val newEnd = Calendar.getInstance()
                            newEnd.set(year, month, dayOfMonth, hour, minute)
                            endTime = newEnd
                            binding!!.endTimeInput.setText(timeFormat.format(endTime!!.time))
                            val start = startTime ?: endTime
                            val duration = ((endTime!!.timeInMillis - start!!.timeInMillis) / 60000).toInt()
                            binding!!.durationInput.setText(duration.toString())
                            resetButtonStyles()
                        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show()
                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
                }
            }
        } catch (e: Exception) {}
        
        // 设置开始/结束时间选择器（点击布局）
        try {
            // A view holds one click listener, so this call replaces the endTimeLayout listener
            // set in the block above; the focus listeners on the inputs keep the earlier
            // behaviour. These pickers open on the current start date and time when one exists.
            binding!!.endTimeLayout.setOnClickListener {
                DatePickerDialog(requireContext(), { _, year, month, day ->
                    TimePickerDialog(requireContext(), { _, hour, minute ->
                        val newEnd = Calendar.getInstance().apply {
                            set(year, month, day, hour, minute, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        // Seconds and milliseconds are zeroed, so the minute difference is exact:
                        // an end at 11:15 with a start at 10:00 gives 75.
                        endTime = newEnd
                        binding!!.endTimeInput.setText(timeFormat.format(newEnd.time))
                        // 同步时长
                        val start = startTime ?: newEnd
                        val duration = ((newEnd.timeInMillis - start.timeInMillis) / 60000).toInt()
                        binding!!.durationInput.setText(duration.toString())
                        resetButtonStyles()
                    }, startTime?.get(Calendar.HOUR_OF_DAY) ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY), startTime?.get(Calendar.MINUTE) ?: Calendar.getInstance().get(Calendar.MINUTE), true).show()
                }, startTime?.get(Calendar.YEAR) ?: Calendar.getInstance().get(Calendar.YEAR), startTime?.get(Calendar.MONTH) ?: Calendar.getInstance().get(Calendar.MONTH), startTime?.get(Calendar.DAY_OF_MONTH) ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }
            // Like the block above, this replaces the earlier startTimeLayout listener.
            binding!!.startTimeLayout.setOnClickListener {
                DatePickerDialog(requireContext(), { _, year, month, day ->
                    TimePickerDialog(requireContext(), { _, hour, minute ->
                        val newStart = Calendar.getInstance().apply {
                            set(year, month, day, hour, minute, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        startTime = newStart
                        binding!!.startTimeInput.setText(timeFormat.format(newStart.time))
                        // 保持结束时间不变
                        if (endTime == null) endTime = newStart
                        val duration = ((endTime!!.timeInMillis - newStart.timeInMillis) / 60000).toInt()
                        binding!!.durationInput.setText(duration.toString())
                        resetButtonStyles()
                    }, startTime?.get(Calendar.HOUR_OF_DAY) ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY), startTime?.get(Calendar.MINUTE) ?: Calendar.getInstance().get(Calendar.MINUTE), true).show()
                }, startTime?.get(Calendar.YEAR) ?: Calendar.getInstance().get(Calendar.YEAR), startTime?.get(Calendar.MONTH) ?: Calendar.getInstance().get(Calendar.MONTH), startTime?.get(Calendar.DAY_OF_MONTH) ?: Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }
        } catch (e: Exception) {}
        
        // 加载现有数据 (after the form's defaults, so the loaded duration is not reset to 0)
        loadRecordForEdit()
    }
    
    /**
     * The adapter receives the shared expenses list and the pickers. The result is only logged on
     * failure, which leaves the list without an adapter.
     */
    fun setupExpenseAdapter() {
        try {
            val rv = binding!!.recyclerActions
            rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            // 使用ExpenseImageAdapter来显示费用列表
            val adapterRef = Ref.ObjectRef<ExpenseImageAdapter>()
            val adapter = ExpenseImageAdapter(
                expenses,
                imagePicker,
                BranchingFunction(this, adapterRef, 2),
                TaskDispatcher(this, 5),
                cameraPicker,
                DispatchCallback(this, 5),
                ActionDispatcher(this, 0)
            )
            adapterRef.element = adapter
            binding!!.recyclerActions.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
            android.util.Log.e("EditRecordFragment", "设置费用列表适配器失败", e)
        }
    }

    private fun loadRecordForEdit() {
        // lifecycleScope follows the fragment, not its view, so this coroutine can finish after
        // onDestroyView; the binding checks below cover that case.
        lifecycleScope.launch {
            val record = database.timeRecordDao().getRecordById(recordId)
            val savedExpenses = database.expenseDao().getExpensesByRecordId(recordId)
            // Expenses are replaced even when the record itself is missing, and the clear drops
            // any entries added before loading finished.
            expenses.clear()
            savedExpenses.forEach { expense ->
                expenses.add(TitleHolder(expense.id, expense.description, expense.amount, expense.expenseType, expense.receiptPath, null, ArrayList(), ArrayList()))
            }
            binding?.recyclerActions?.adapter?.notifyDataSetChanged()
            // The record's project, times and duration fill the form; the fields stay as they are
            // when the record is gone or the view already closed.
            if (record == null || binding == null) return@launch
            // These fields are set only when the record exists and the view is still present.
            projectId = record.projectId
            subProjectId = record.subProjectId
            startTime = Calendar.getInstance().apply { timeInMillis = record.startTime }
            // A record without an end time leaves endTime null, so applyDurationChange returns
            // early until an end is picked.
            endTime = record.endTime?.let { end -> Calendar.getInstance().apply { timeInMillis = end } }
            binding!!.durationInput.setText(record.duration.toInt().toString())
            // Called after startTime, endTime and the duration text are set, so it sees the loaded
            // values.
            applyLoadedRecord(record)
        }
    }

    /**
     * Searches depth first, checking the view itself before its children in child order, and
     * returns the first match or null.
     */
    private fun findNestedScrollView(view: View): NestedScrollView? {
        if (view is NestedScrollView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findNestedScrollView(view.getChildAt(i))
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }
    
    /**
     * Puts all four preset buttons back to the unselected look of a white fill, grey text and a
     * 1px light stroke.
     */
    fun resetButtonStyles() {
        try {
            val buttons = listOf<MaterialButton?>(binding!!.button15, binding!!.button30, binding!!.button45, binding!!.button60)
            buttons.forEach { btn ->
                btn?.let {
                    it.backgroundTintList = android.content.res.ColorStateList.valueOf(requireContext().getColor(android.R.color.white))
                    it.setTextColor(requireContext().getColor(R.color.slate_500))
                    it.strokeColor = android.content.res.ColorStateList.valueOf(requireContext().getColor(R.color.slate_200))
                    it.strokeWidth = 1
                }
            }
        } catch (_: Exception) {}
    }
    
    /**
     * Text that is empty or not a number counts as 0, and 0 changes neither time but still
     * rewrites both fields.
     */
    private fun applyDurationChange() {
        val durationMinutes = binding!!.durationInput.text?.toString()?.trim()?.toIntOrNull() ?: 0
        
        // Both times must exist; otherwise the typed duration is ignored and the time fields are
        // left as they are.
        val start = startTime ?: return
        val end = endTime ?: return
        
        // A positive value moves the end: start 09:00 with 45 gives an end of 09:45. A negative
        // value moves the start: end 10:00 with -30 gives a start of 09:30. The value is added, so
        // the start moves earlier.
        if (durationMinutes > 0) {
            // 从开始时间增加 durationMinutes 分钟到结束时间
            val newEnd = Calendar.getInstance().apply {
                timeInMillis = start.timeInMillis
                add(Calendar.MINUTE, durationMinutes)
            }
            endTime = newEnd
        } else if (durationMinutes < 0) {
            // 从结束时间增加 -durationMinutes 分钟到开始时间
            val newStart = Calendar.getInstance().apply {
                timeInMillis = end.timeInMillis
                add(Calendar.MINUTE, durationMinutes)
            }
            startTime = newStart
        }
        
        // 更新显示
        binding!!.startTimeInput.setText(timeFormat.format(startTime!!.time))
        binding!!.endTimeInput.setText(timeFormat.format(endTime!!.time))
    }
    
    /**
     * Computes the end from the start plus the preset: a start at 14:10 with 30 gives an end of
     * 14:40. The duration text and the button highlight follow.
     */
    fun selectDuration(minutes: Int, selectedButton: MaterialButton?) {
        val start = startTime ?: return
        // 更新结束时间
        val newEnd = Calendar.getInstance().apply {
            timeInMillis = start.timeInMillis
            add(Calendar.MINUTE, minutes)
        }
        endTime = newEnd
        binding!!.endTimeInput.setText(timeFormat.format(newEnd.time))
        // 更新输入框显示
        binding!!.durationInput.setText(minutes.toString())
        
        // 重置所有按钮样式
        resetButtonStyles()
        
        // 选中当前按钮样式（绿色）
        selectedButton?.let { btn ->
            btn.backgroundTintList = android.content.res.ColorStateList.valueOf(requireContext().getColor(R.color.primary_bamboo_green))
            btn.setTextColor(requireContext().getColor(android.R.color.white))
            btn.strokeWidth = 0
        }
    }

    /**
     * Copies the content into the app's files directory under fileName and returns its absolute
     * path. An existing file with that name is overwritten, and any exception returns null. If
     * openInputStream returns null, the copy is skipped and the path of an empty file is still
     * returned.
     */
    private fun copyUriToFile(uri: Uri, fileName: String): String? {
        return try {
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            val file = File(requireContext().filesDir, fileName)
            inputStream.use { input ->
                file.outputStream().use { outputStream ->
                    input?.copyTo(outputStream)
                }
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * Must run with the view present, since it reads binding with !!. It also clears focus on the
     * expense fields before reading the list, then copies new files, writes each non-blank entry
     * and deletes rows no longer in the list.
     */
    suspend fun saveExpenses(recordId: Long) {
        // 清除各费用输入框的焦点，确保输入内容已写回列表
        val adapter = binding!!.recyclerActions.adapter as? ExpenseImageAdapter
        if (adapter != null) {
            for (i in 0 until adapter.itemCount) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // only visible rows are cleared here.
                val holder = binding!!.recyclerActions.findViewHolderForAdapterPosition(i) as? ExpenseEditHolder
                if (holder != null) {
                    holder.titleInput.clearFocus()
                    holder.amountInput.clearFocus()
                    holder.categoryInput.clearFocus()
                }
            }
        }
        
        // 获取现有的费用记录
        val existingExpenses = database.expenseDao().getExpensesByRecordId(recordId)
        // Used both to decide between update and insert and, at the end, to find rows to delete.
        val existingExpenseIds = existingExpenses.map { it.id }.toSet()
        
        var updatedCount = 0
        var insertedCount = 0
        
        for (expenseHolder in expenses) {
            // Entries with an empty title and an amount of 0 or less are skipped entirely,
            // including their removed files. A skipped entry with an id above 0 still counts as
            // current below, so its stored row is neither updated nor deleted.
            if (expenseHolder.title.isNotEmpty() || expenseHolder.amount > 0) {
                // 删除已移除的图片文件
                for (imagePath in expenseHolder.removedPaths) {
                    try {
                        val originalFile = File(imagePath)
                        if (originalFile.exists()) {
                            originalFile.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                
                // 解析已保存的图片路径
                val imagePaths: MutableList<String> = expenseHolder.paths?.split(",")?.map {
                    it.trim()
                }?.filter { path ->
                    path.isNotEmpty()
                }?.toMutableList() ?: mutableListOf()
                
                // 将新选择的图片和PDF复制到应用目录
                val newPaths = ArrayList<String>()
                expenseHolder.uris.forEachIndexed { index, uri ->
                    val type = requireContext().contentResolver.getType(uri) ?: ""
                    // The type is PDF when the MIME type contains "pdf" or the URI ends in .pdf.
                    // Every other case, image or unknown, is saved as .jpg.
                    val extension = when {
                        type.contains("pdf") || uri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                        type.contains("image") -> ".jpg"
                        uri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                        else -> ".jpg"
                    }
                    // The index keeps names distinct when several files are copied within the same
                    // millisecond. A file that fails to copy is left out without stopping the
                    // save.
                    val savedPath = copyUriToFile(uri, "receipt_${recordId}_${System.currentTimeMillis()}_$index$extension")
                    if (savedPath != null) {
                        newPaths.add(savedPath)
                    }
                }
                
                // 封面不在图片列表中时单独复制
                val coverUri = expenseHolder.primaryUri
                // The cover is copied only when it is not already one of the picked URIs, which
                // avoids a second copy of the same file. Its name has no index.
                if (coverUri != null && !expenseHolder.uris.contains(coverUri)) {
                    val type = requireContext().contentResolver.getType(coverUri) ?: ""
                    val extension = when {
                        type.contains("pdf") || coverUri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                        type.contains("image") -> ".jpg"
                        coverUri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                        else -> ".jpg"
                    }
                    val savedPath = copyUriToFile(coverUri, "receipt_${recordId}_${System.currentTimeMillis()}$extension")
                    if (savedPath != null) {
                        newPaths.add(savedPath)
                    }
                }
                
                for (path in newPaths) {
                    imagePaths.add(path)
                }
                // An empty list gives an empty string, which is stored as null.
                val joinedPaths = imagePaths.joinToString(",")
                
                val expense = Expense(
                    expenseHolder.id,
                    recordId,
                    expenseHolder.title,
                    expenseHolder.amount,
                    expenseHolder.category ?: "",
                    if (joinedPaths.isNotEmpty()) joinedPaths else null
                )
                
                // An update happens only for a positive id that is already stored under this
                // record. Any other id, including one from elsewhere, leads to an insert with id
                // 0.
                if (expenseHolder.id > 0L && existingExpenseIds.contains(expenseHolder.id)) {
                    // 更新已存在的费用记录
                    database.expenseDao().updateExpense(expense)
                    updatedCount++
                } else {
                    // 插入新的费用记录
                    database.expenseDao().insertExpense(expense.copy(id = 0L))
                    insertedCount++
                }
            }
        }
        
        // 删除已从列表中移除的费用
        val currentExpenseIds = expenses.filter { it.id > 0L }.map { it.id }.toSet()
        var deletedCount = 0
        for (oldExpenseId in existingExpenseIds) {
            if (!currentExpenseIds.contains(oldExpenseId)) {
                database.expenseDao().deleteExpense(oldExpenseId)
                deletedCount++
            }
        }
    }
}
