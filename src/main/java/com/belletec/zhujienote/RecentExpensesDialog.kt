/*
 * Lists recent time records so that files shared into the app can be attached to an existing
 * expense or to a new one. onCreateDialog inflates the binding, reads the shared URIs from the
 * arguments and builds the outer dialog; onStart then wires the adapter and search box and starts
 * loadRecentRecords, which fills allRecords and displayedRecords from the database. The adapter's
 * two callbacks open showExpenseEditDialog, either for a new expense or for an existing one, and
 * that form hands its inputs to a save listener. saveExpenseEdit copies the shared files into
 * private storage, inserts or updates the expense, logs the outcome and reloads the list.
 */
package com.belletec.zhujienote

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.databinding.DialogRecentExpensesBinding
import com.belletec.zhujienote.logger.LokiLogger
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AndroidCompatHelpers
import unnamed.DialogBuilder
import unnamed.HomeListAdapter
import unnamed.PreferencesManager
import unnamed.RecordListRefresher
import unnamed.ReportEvent
import unnamed.setupExpenseTypeButtons

/**
 * 近期记录选择弹窗
 * 用于分享关联流程，选择是否添加附件到现有消费记录，或创建新的消费记录
 */
class RecentExpensesDialog : DialogFragment() {

    /**
     * Created in onCreateDialog and set back to null in onDestroyView; onStart and
     * loadRecentRecords dereference it with !!, so they rely on running between those two points.
     */
    var binding: DialogRecentExpensesBinding? = null
    lateinit var database: AppDatabase
    lateinit var adapter: HomeListAdapter
    /**
     * Files handed to this dialog through the arguments; stays empty when there are no arguments
     * or the list is absent. Each save copies all of them.
     */
    var sharedUris: List<Uri> = emptyList()

    /**
     * Unfiltered result of the last loadRecentRecords call; the search filter always starts from
     * this list.
     */
    val allRecords = ArrayList<ReportEvent>()
    /**
     * Same list instance the adapter is built with in onStart, so it is changed in place (clear
     * plus addAll) and the adapter is then notified, never replaced.
     */
    val displayedRecords = ArrayList<ReportEvent>()

    // ========== 生命周期和初始化 ==========
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in a view callback because the dialog below needs binding.root
        // for setView.
        binding = DialogRecentExpensesBinding.inflate(LayoutInflater.from(context))
        // From TIRAMISU on, the typed lookup goes through the compat helper; older releases use
        // the deprecated untyped getParcelableArrayList with the "shared_uris" key.
        arguments?.let {
            sharedUris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AndroidCompatHelpers.getSharedUris(it) ?: emptyList()
            } else {
                @Suppress("DEPRECATION") it.getParcelableArrayList<Uri>("shared_uris") ?: emptyList()
            }
        }

        database = AppDatabase.getDatabase(requireContext())

        // 1. 创建标题布局
        val titleView = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_title_layout,
            null
        )

        titleView.findViewById<TextView>(R.id.dialog_title).text =
            getString(R.string.title_recent_expenses)

        val btnClose = titleView.findViewById<ImageButton>(R.id.btn_close_dialog)

        // 2. 处理关闭按钮的点击事件
        btnClose.setOnClickListener {
            dismiss()
        }

        // No positive or negative buttons are set on this dialog; the title's close button
        // dismisses the whole fragment.
        val builder = DialogBuilder(requireContext())
            .setCustomTitle(titleView)
            .setView(binding!!.root)

        val dialog = builder.create()

        val displayMetrics = resources.displayMetrics
        // Width is 95% of the screen in pixels, e.g. 1080 px wide gives (1080 * 0.95).toInt() =
        // 1026; height wraps the content.
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * 辅助函数：在给定的 View 及其所有后代中查找第一个 ID 名称包含 "button" 的 ViewGroup
     */
    fun View.findFirstButton(): View? {
        // Depth-first search: a ViewGroup matches if its resource entry name contains "button" in
        // any case; otherwise its children are searched in order and the first match wins. A plain
        // View, including a Button, gives null.
        return when (this) {
            is ViewGroup -> {
                val idName = if (id != View.NO_ID) {
                    // getResourceEntryName throws for ids with no resource entry, such as ids
                    // generated at runtime; those are treated as having no name and never match.
                    try { requireContext().resources.getResourceEntryName(id) } catch (e: Exception) { null }
                } else null

                if (idName?.contains("button", ignoreCase = true) == true) return this

                // Only reached when this group does not match itself, so an outer matching group
                // takes precedence over any matching descendant.
                for (i in 0 until childCount) {
                    val found = getChildAt(i).findFirstButton()
                    if (found != null) return found
                }
                null
            }
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * 动态加载 item_expense_edit.xml 布局并显示在 DialogBuilder 中。
     */
    fun showExpenseEditDialog(expense: Expense?, timeRecord: TimeRecord?) {
        // 1. 加载自定义 Item Layout
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.item_expense_edit, null)

        val descriptionInput = dialogView.findViewById<com.google.android.material.textfield.TextInputEditText>(
            R.id.edit_expense_description
        )
        val amountInput = dialogView.findViewById<com.google.android.material.textfield.TextInputEditText>(
            R.id.edit_expense_amount
        )
        val typeAutoComplete =
            dialogView.findViewById<MaterialAutoCompleteTextView>(R.id.edit_expense_type)
        val btnAddImage = dialogView.findViewById<MaterialButton>(R.id.btn_add_image)
        val btnAddPdf = dialogView.findViewById<MaterialButton>(R.id.btn_add_pdf)

        val layoutThumbnails = dialogView.findViewById<LinearLayout>(R.id.layout_thumbnails)
        val thumbnailScrollView = dialogView.findViewById<HorizontalScrollView>(R.id.scroll_thumbnails)

        val deleteBtn = dialogView.findViewById<MaterialButton>(R.id.btn_delete_expense)

        val typeButtonsLayout = dialogView.findViewById<LinearLayout>(R.id.layout_expense_type_buttons)

        // 隐藏删除按钮
        deleteBtn?.visibility = View.GONE


        // The category list is per user only when the login flag is true and the stored user id is
        // non-empty; otherwise PreferencesManager is given null.
        val prefs = requireContext().getSharedPreferences("zhujienote_login_state", Context.MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("is_logged_in", false)
        val userId = prefs.getString("user_id", null)
        val prefsManager = PreferencesManager(requireContext(),
            if (isLoggedIn && !userId.isNullOrEmpty()) prefs.getString("user_id", null) else null
        )
        val expenseCategories = prefsManager.getExpenseCategories()
        typeAutoComplete.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, expenseCategories))
        // Threshold 0 lets the dropdown offer every category even before anything is typed.
        typeAutoComplete.threshold = 0
        // Passes the current expense's type, or null when creating, together with the categories
        // and the autocomplete field it can fill.
        setupExpenseTypeButtons(requireContext(), typeButtonsLayout, expenseCategories, typeAutoComplete, expense?.expenseType, null)


        // 2. 填充现有数据
        if (expense != null) {
            descriptionInput.setText(expense.description)
            // Two decimals in the device locale, e.g. 12.5 becomes "12.50", or "12,50" where the
            // locale uses a comma separator.
            amountInput.setText(String.format(Locale.getDefault(), "%.2f", expense.amount))
            typeAutoComplete.setText(expense.expenseType, false)

            // 加载所有收据缩略图
            expense.receiptPath?.split(",")?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?.let { paths ->
                    if (paths.isNotEmpty()) {
                        thumbnailScrollView.visibility = View.VISIBLE
                        layoutThumbnails.visibility = View.VISIBLE

                        paths.forEach { path ->
                            val imageFile = File(path)
                            // Paths whose file no longer exists are skipped without a placeholder,
                            // so the strip can be shorter than the stored list.
                            if (imageFile.exists()) {
                                // 创建容器和缩略图 View
                                val frameLayout = FrameLayout(requireContext()).apply {
                                    // 80 dp square converted to pixels, e.g. density 2.75 gives
                                    // 220 px with an 8 dp (22 px) gap after each thumbnail.
                                    val px = (80 * resources.displayMetrics.density).toInt()
                                    val layoutParams = LinearLayout.LayoutParams(px, px)
                                    layoutParams.marginEnd = (8 * resources.displayMetrics.density).toInt()
                                    setLayoutParams(layoutParams)
                                }
                                val thumbnailView = ImageView(requireContext()).apply {
                                    setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                    clipToOutline = true
                                }

                                // Stored receipts are classed by file extension only; anything not
                                // ending in ".pdf" is handed to Coil as an image.
                                if (path.lowercase().endsWith(".pdf")) {
                                    thumbnailView.setImageResource(R.drawable.ic_pdf)
                                    thumbnailView.background = requireContext().getDrawable(android.R.drawable.dialog_holo_light_frame)
                                    thumbnailView.setOnClickListener {
                                        openFileWithIntent(imageFile)
                                    }
                                } else {
                                    val imageLoader = coil.ImageLoader(requireContext())
                                    val request = coil.request.ImageRequest.Builder(requireContext())
                                        .data(imageFile).crossfade(true)
                                        .placeholder(android.R.drawable.ic_menu_gallery)
                                        .error(android.R.drawable.ic_menu_report_image)
                                        .size(80, 80)
                                        .target(thumbnailView).build()
                                    imageLoader.enqueue(request)
                                    thumbnailView.setOnClickListener { showImagePreview(imageFile) }
                                }
                                frameLayout.addView(thumbnailView)
                                layoutThumbnails.addView(frameLayout)
                            }
                        }
                    }
                }
        }

        // 禁用图片/PDF添加按钮
        btnAddImage.isEnabled = false
        btnAddPdf.isEnabled = false

        // 加载共享文件的缩略图
        layoutThumbnails.visibility = View.VISIBLE

        val thumbnailSize = (80 * resources.displayMetrics.density).toInt()

        // Shared files are appended after the stored receipts in the same strip. They are not yet
        // part of the expense; saveExpenseEdit copies them when the form is saved.
        sharedUris.forEach { uri ->
            val frameLayout = FrameLayout(requireContext()).apply {
                val layoutParams = LinearLayout.LayoutParams(thumbnailSize, thumbnailSize)
                layoutParams.marginEnd = (8 * resources.displayMetrics.density).toInt()
                setLayoutParams(layoutParams)
            }
            val thumbnailView = ImageView(requireContext()).apply {
                setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                scaleType = ImageView.ScaleType.CENTER_CROP
                clipToOutline = true
            }

            // A null MIME type becomes "", so such a URI is shown as a PDF only if its string ends
            // in ".pdf", and otherwise falls to the unsupported branch.
            val mimeType = requireContext().contentResolver.getType(uri) ?: ""
            // Either signal is enough: "application/pdf" matches by type, and a URI ending in
            // ".PDF" matches by name because of the lowercase conversion.
            if (mimeType.contains("pdf") || uri.toString().lowercase(Locale.ROOT).endsWith(".pdf")) {
                thumbnailView.setImageResource(R.drawable.ic_pdf)
                thumbnailView.background = requireContext().getDrawable(android.R.drawable.dialog_holo_light_frame)
                thumbnailView.setOnClickListener {
                    // 传递 Uri
                    openUriWithIntent(uri)
                }
            } else if (mimeType.contains("image")) {
                val imageLoader = coil.ImageLoader(requireContext())
                val request = coil.request.ImageRequest.Builder(requireContext())
                    .data(uri).crossfade(true)
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .error(android.R.drawable.ic_menu_report_image)
                    .size(thumbnailSize, thumbnailSize)
                    .target(thumbnailView).build()
                imageLoader.enqueue(request)
                thumbnailView.setOnClickListener {
                    showImagePreviewDialog(uri)
                }
            } else {
                // Neither a PDF nor an image: a generic icon is shown and tapping it only shows a
                // toast.
                thumbnailView.setImageResource(android.R.drawable.ic_menu_view)
                thumbnailView.setOnClickListener {
                    Toast.makeText(requireContext(), getString(R.string.error_unsupported_file_type), Toast.LENGTH_SHORT).show()
                }
            }
            frameLayout.addView(thumbnailView)
            layoutThumbnails.addView(frameLayout)
        }
        // The scroll view is made visible here only when there are shared files; stored receipts
        // already made it visible above.
        if (sharedUris.isNotEmpty()) {
            thumbnailScrollView.visibility = View.VISIBLE
        }

        // 4. 构建 DialogBuilder 配置
        val titleView = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_title_layout,
            null
        )

        // Title depends only on whether an expense was passed: null means create, otherwise edit.
        titleView.findViewById<TextView>(R.id.dialog_title).text =
            getString(
                if (expense == null) R.string.title_create_expense else R.string.title_edit_expense
            )

        val btnClose = titleView.findViewById<ImageButton>(R.id.btn_close_dialog)

        // The save listener receives the three input views, this fragment, the time record and the
        // expense (null when creating); Cancel is given no listener.
        val builder = DialogBuilder(requireContext())
            .setCustomTitle(titleView)
            .setView(dialogView)
            .setPositiveButton(R.string.btn_save,
                ExpenseEditSaveListener(
                    descriptionInput,
                    amountInput,
                    typeAutoComplete,
                    this@RecentExpensesDialog,
                    timeRecord!!,
                    expense
                )
            )
            .setNegativeButton(R.string.btn_cancel, null)

        val dialog = builder.create()
        // 处理关闭按钮的点击事件
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // Dialog buttons exist only once the dialog is shown, so their text size is adjusted in
        // the show listener.
        dialog.setOnShowListener {
            val positive = dialog.findViewById<Button>(android.R.id.button1)
            val negative = dialog.findViewById<Button>(android.R.id.button2)

            // When findFirstButton finds nothing, the button itself is styled. MaterialButton is
            // tested first because it is also a TextView and would otherwise only get the plain 16
            // sp size.
            positive?.let { btn ->
                when (val innerBtn = btn.findFirstButton() ?: btn) {
                    is MaterialButton -> innerBtn.setTextAppearance(R.style.Grokome_TextAppearance_CustomSize_16)
                    is TextView -> innerBtn.textSize = 16f
                }
            }

            negative?.let { btn ->
                when (val innerBtn = btn.findFirstButton() ?: btn) {
                    is MaterialButton -> innerBtn.setTextAppearance(R.style.Grokome_TextAppearance_CustomSize_16)
                    is TextView -> innerBtn.textSize = 16f
                }
            }
        }

        val displayMetrics = resources.displayMetrics
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.show()
    }

    /**
     * Releases the binding; any later onStart or loadRecentRecords call would fail on binding!!.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible; this guard keeps the adapter, the
        // text watcher and the initial load from being set up more than once.
        if (!::adapter.isInitialized) {
            // The first callback opens the editor in create mode for the event's record, the
            // second in edit mode with the chosen expense.
            adapter = HomeListAdapter(
                displayedRecords,
                { event -> showExpenseEditDialog(null, event.record) },
                { expense, event -> showExpenseEditDialog(expense, event.record) }
            )
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding!!.recyclerView.adapter = adapter
            // Runs on the fragment's main-thread scope; the list stays empty until the database
            // queries finish.
            lifecycleScope.launch { loadRecentRecords() }
            // 根据搜索内容过滤列表
            binding!!.editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString()?.trim().orEmpty()
                    displayedRecords.clear()
                    // Matching uses each ReportEvent's toString(), case-insensitively. A query of
                    // only spaces trims to "" and brings back every record.
                    displayedRecords.addAll(allRecords.filter { query.isEmpty() || it.toString().contains(query, ignoreCase = true) })
                    // A full refresh because the filtered list can change arbitrarily on each
                    // keystroke.
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * 辅助函数：使用 Android Intent 方式打开 File 对象代表的文件 (用于点击 PDF 缩略图时)。
     */
    private fun openFileWithIntent(file: File) {
        try {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under its configured paths; otherwise getUriForFile throws and the catch below shows
            // the error toast.
            val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", file)
            val mimeType = "application/pdf" // 明确指定为 PDF 类型

            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // Without this grant the viewer app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.also {
                // resolveActivity returns null when no installed activity handles a PDF view
                // intent, so startActivity is not attempted.
                if (it.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(it)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.error_no_pdf_app), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.error_open_file), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openUriWithIntent(uri: Uri) {
        try {
            // The type is fixed to PDF because this helper is only attached to shared files
            // classed as PDF above.
            val mimeType = "application/pdf" // 明确指定为 PDF 类型

            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.also {
                if (it.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(it)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.error_no_pdf_app), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.error_open_file), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示图片预览对话框。
     */
    fun showImagePreview(file: File) {
        try {
            val inflater = LayoutInflater.from(requireContext())
            val previewView = inflater.inflate(R.layout.dialog_image_preview, null)
            val imageVw = previewView.findViewById<ImageView>(R.id.image_preview)
            val btnClose = previewView.findViewById<MaterialButton>(R.id.btn_close_image)

            // 使用Coil加载文件
            val imageLoader = coil.ImageLoader(requireContext())
            // No size is set, so Coil sizes the image from the target view rather than a fixed
            // thumbnail size.
            val request = coil.request.ImageRequest.Builder(requireContext())
                .data(file)
                .crossfade(true)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image)
                .target(imageVw)
                .build()

            imageLoader.enqueue(request)

            // Plain AlertDialog whose only dismiss control added here is the layout's close
            // button.
            val dialog = AlertDialog.Builder(requireContext())
                .setView(previewView)
                .create()

            // 设置白色背景
            dialog.window?.setBackgroundDrawableResource(android.R.color.white)

            btnClose.setOnClickListener { dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while building the preview, such as inflation or Coil setup, is reported
            // with its message instead of propagating.
            Toast.makeText(requireContext(), getString(R.string.error_display_preview, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示图片预览对话框 (接受 Uri)。
     */
    private fun showImagePreviewDialog(uri: Uri) {
        // Same preview as showImagePreview, but Coil reads the shared URI directly without copying
        // it to a file first.
        try {
            val inflater = LayoutInflater.from(requireContext())
            val previewView = inflater.inflate(R.layout.dialog_image_preview, null)
            val imageVw = previewView.findViewById<ImageView>(R.id.image_preview)
            val btnClose = previewView.findViewById<MaterialButton>(R.id.btn_close_image)

            // 使用Coil加载文件
            val imageLoader = coil.ImageLoader(requireContext())
            val request = coil.request.ImageRequest.Builder(requireContext())
                .data(uri)
                .crossfade(true)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image)
                .target(imageVw)
                .build()

            imageLoader.enqueue(request)

            val dialog = AlertDialog.Builder(requireContext())
                .setView(previewView)
                .create()

            // 设置白色背景
            dialog.window?.setBackgroundDrawableResource(android.R.color.white)

            btnClose.setOnClickListener { dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.error_display_preview, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 从数据库加载最近的记录并刷新列表。
     */
    private suspend fun loadRecentRecords() {
        try {
            // At most 50 time records are fetched, in whatever order getRecentRecords returns
            // them.
            val recentRecords = withContext(Dispatchers.IO) {
                database.timeRecordDao().getRecentRecords(50)
            }
            
            // 将 TimeRecord 转换为 ReportEvent
            allRecords.clear()
            // Each record costs three more queries, each on its own IO switch, so 50 records means
            // up to 151 queries in total.
            for (timeRecord in recentRecords) {
                val expenses = withContext(Dispatchers.IO) {
                    database.expenseDao().getExpensesByRecordId(timeRecord.id)
                }
                // A missing projectId or a project that no longer exists both give an empty title;
                // the subproject name below follows the same rule.
                val projectName = withContext(Dispatchers.IO) {
                    timeRecord.projectId?.let { projectId ->
                        database.projectDao().getProjectById(projectId)?.name
                    } ?: ""
                }
                val subProjectName = withContext(Dispatchers.IO) {
                    timeRecord.subProjectId?.let { subProjectId ->
                        database.subProjectDao().getSubProjectById(subProjectId)?.name
                    } ?: ""
                }

                allRecords.add(
                    ReportEvent(
                        record = timeRecord,
                        expenses = expenses,
                        title = projectName,
                        subtitle = subProjectName
                    )
                )
            }
            
            // The filter is reset to the full list; any text still in the search box is not
            // reapplied until it changes.
            displayedRecords.clear()
            displayedRecords.addAll(allRecords)
            // Posted to the RecyclerView so RecordListRefresher runs on the UI thread after the
            // current message, with this fragment and 1 as its arguments.
            binding!!.recyclerView.post(RecordListRefresher(this@RecentExpensesDialog, 1))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the queries leaves allRecords in whatever state it reached and only
            // shows a toast.
            Toast.makeText(requireContext(), "加载记录失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 保存共享文件到应用私有目录
     */
    private suspend fun saveSharedFiles(uris: List<Uri>, recordId: Long): List<String> = withContext(Dispatchers.IO) {
        // Output order follows the input URIs, one path per URI.
        val savedPaths = mutableListOf<String>()
        
        // The index is part of the file name, so several URIs copied within the same millisecond
        // still get distinct files.
        for ((index, uri) in uris.withIndex()) {
            // 获取文件扩展名
            val mimeType = requireContext().contentResolver.getType(uri) ?: ""
            // PDF is chosen by MIME type or by a ".pdf" URI suffix; every other file, image or
            // not, is saved as ".jpg". E.g. type "image/png" gives ".jpg", and a null type with a
            // URI ending "doc.PDF" gives ".pdf".
            val extension = when {
                mimeType.contains("pdf") -> ".pdf"
                uri.toString().lowercase().endsWith(".pdf") -> ".pdf"
                mimeType.contains("image") -> ".jpg"
                else -> ".jpg"
            }
            
            // 生成唯一文件名
            val timestamp = System.currentTimeMillis()
            // E.g. record 12, index 1, PDF gives "receipt_12_<millis>_1.pdf" in filesDir.
            val fileName = "receipt_${recordId}_${timestamp}_${index}${extension}"
            
            // 保存到应用私有目录
            val outputFile = File(requireContext().filesDir, fileName)
            
            // use closes both streams even if the copy throws; such an exception is not caught
            // here and reaches the caller's catch block.
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            
            savedPaths.add(outputFile.absolutePath)
        }
        
        savedPaths
    }

    /**
     * 将 uri 内容复制到缓存目录中的临时预览文件
     */
    private suspend fun saveUriToTempFile(uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            // mkdirs is harmless when the directory already exists.
            val tempDir = File(requireContext().cacheDir, "temp_preview")
            tempDir.mkdirs()

            // Only the URI string is checked, not the MIME type; a content URI without a known
            // suffix becomes ".jpg".
            val extension = when {
                uri.toString().lowercase().endsWith(".jpg") || uri.toString().lowercase().endsWith(".jpeg") -> ".jpg"
                uri.toString().lowercase().endsWith(".png") -> ".png"
                uri.toString().lowercase().endsWith(".gif") -> ".gif"
                uri.toString().lowercase().endsWith(".webp") -> ".webp"
                else -> ".jpg"
            }

            // Named by the current time in milliseconds.
            val file = File(tempDir, "preview_${System.currentTimeMillis()}$extension")

            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            file
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while creating or copying the file gives null, and showSharedFilePreview
            // then shows nothing.
            null
        }
    }

    /**
     * Copies all shared URIs first, then either inserts a new expense whose receiptPath lists only
     * the new copies or updates the given one with its old and new paths merged. Successes and
     * failures are logged through LokiLogger only when it is initialized, and a success ends with
     * loadRecentRecords to refresh the list. Must be called from a coroutine; the database calls
     * switch to IO themselves.
     */
    suspend fun saveExpenseEdit(
        timeRecord: TimeRecord,
        existingExpense: Expense?,
        description: String,
        amount: Double,
        expenseType: String
    ) {
        // Files are copied before any database write, so a copy failure leaves the expense
        // unchanged, although copies made before the failure stay on disk.
        try {
            // 保存共享的文件
            val savedFilePaths = saveSharedFiles(sharedUris, timeRecord.id)
            
            // With no shared URIs the new expense gets receiptPath "" because joining an empty
            // list gives an empty string.
            if (existingExpense == null) {
                // 创建新费用记录
                val newExpense = Expense(
                    recordId = timeRecord.id,
                    description = description,
                    amount = amount,
                    expenseType = expenseType,
                    receiptPath = savedFilePaths.joinToString(",")
                )
                
                // The id returned by the insert is used only in the log context below.
                val newExpenseId = withContext(Dispatchers.IO) {
                    database.expenseDao().insertExpense(newExpense)
                }
                
                if (LokiLogger.isInitialized()) {
                    // Types are derived from the newly saved paths only; e.g. ["a.jpg", "b.jpg",
                    // "c.pdf"] maps to image, image, pdf and after distinct logs "image,pdf".
                    val fileTypes = savedFilePaths.map { path ->
                        when {
                            path.endsWith(".pdf", ignoreCase = true) -> "pdf"
                            path.endsWith(".jpg", ignoreCase = true) || 
                            path.endsWith(".jpeg", ignoreCase = true) || 
                            path.endsWith(".png", ignoreCase = true) -> "image"
                            else -> "unknown"
                        }
                    }.distinct()
                    
                    LokiLogger.getInstance().info(
                        "添加附件成功（通过分享文件，创建新费用）",
                        tags = mapOf(
                            "module" to "share",
                            "action" to "add_attachment",
                            "screen" to "RecentExpensesDialog"
                        ),
                        context = mapOf(
                            "recordId" to timeRecord.id,
                            "expenseId" to newExpenseId,
                            "fileCount" to savedFilePaths.size,
                            "fileTypes" to fileTypes.joinToString(","),
                            "isUpdate" to false
                        )
                    )
                }
                
                Toast.makeText(requireContext(), getString(R.string.success_expense_created), Toast.LENGTH_SHORT).show()
            } else {
                // 更新现有费用记录，合并文件路径
                val existingPaths = existingExpense.receiptPath?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                // Old paths come first and duplicates are dropped, e.g. "a.jpg, b.pdf" plus
                // [c.jpg] gives "a.jpg,b.pdf,c.jpg".
                val allPaths = (existingPaths + savedFilePaths).distinct()
                
                // copy keeps the existing id and recordId, so the update targets the same row.
                val updatedExpense = existingExpense.copy(
                    description = description,
                    amount = amount,
                    expenseType = expenseType,
                    receiptPath = allPaths.joinToString(",")
                )
                
                withContext(Dispatchers.IO) {
                    database.expenseDao().updateExpense(updatedExpense)
                }
                
                if (LokiLogger.isInitialized()) {
                    // Same classification as in the create branch, again covering only the files
                    // added by this save.
                    val fileTypes = savedFilePaths.map { path ->
                        when {
                            path.endsWith(".pdf", ignoreCase = true) -> "pdf"
                            path.endsWith(".jpg", ignoreCase = true) || 
                            path.endsWith(".jpeg", ignoreCase = true) || 
                            path.endsWith(".png", ignoreCase = true) -> "image"
                            else -> "unknown"
                        }
                    }.distinct()
                    
                    LokiLogger.getInstance().info(
                        "添加附件成功（通过分享文件）",
                        tags = mapOf(
                            "module" to "share",
                            "action" to "add_attachment",
                            "screen" to "RecentExpensesDialog"
                        ),
                        context = mapOf(
                            "recordId" to timeRecord.id,
                            "expenseId" to existingExpense.id,
                            "fileCount" to savedFilePaths.size,
                            "fileTypes" to fileTypes.joinToString(","),
                            "isUpdate" to true
                        )
                    )
                }
                
                Toast.makeText(requireContext(), getString(R.string.success_expense_updated), Toast.LENGTH_SHORT).show()
            }
            
            // 重新加载记录列表
            loadRecentRecords()
        } catch (e: Exception) {
            // Any exception in copying, database access or logging ends here; the list is not
            // reloaded on failure.
            e.printStackTrace()
            if (LokiLogger.isInitialized()) {
                LokiLogger.getInstance().error(
                    "添加附件失败",
                    throwable = e,
                    tags = mapOf(
                        "module" to "share",
                        "action" to "add_attachment",
                        "screen" to "RecentExpensesDialog"
                    ),
                    context = mapOf(
                        "recordId" to timeRecord.id
                    )
                )
            }
            Toast.makeText(requireContext(), "保存费用记录失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示共享文件预览
     */
    suspend fun showSharedFilePreview(uri: Uri) {
        // Copies the URI into a cache file first, then shows it with the File-based preview.
        try {
            val tempFile = saveUriToTempFile(uri)
            
            // A null result means the copy failed; the failure was already printed inside
            // saveUriToTempFile and no toast is shown.
            if (tempFile != null) {
                showImagePreview(tempFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(),
                getString(R.string.error_display_preview, e.message ?: ""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** Preview of one shared file (MultiActionClickListener type 1). */
suspend fun showSharedFileThumbnails(dialog: RecentExpensesDialog, uri: Uri) = dialog.showSharedFilePreview(uri)
