/*
 * Builds reports for a chosen period and set of projects. setPeriod, the custom date dialog and
 * the project dialog write startDate, endDate and selectedProjectIds, and getTimeRecords and
 * getExpenses read the database with those filters on the IO dispatcher. Each button's position in
 * BUTTON_IDS is the mode given to ReportButtonClickListener, and handleClick0 to handleClick13
 * match those positions. Generation disables the four generate buttons through setGenerating,
 * writes files under filesDir/reports, adds them to the report history kept by PreferencesManager
 * and offers them through a FileProvider share intent. sendNotification's intent carries a file
 * path, and the share state, kept in its own preferences file, controls the ready-report button.
 */
package com.belletec.zhujienote

import android.app.DatePickerDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belletec.zhujienote.adapter.ReportHistoryAdapter
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.ReportHistoryItem
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.logger.LokiLogger
import com.belletec.zhujienote.util.ExcelGenerator
import com.belletec.zhujienote.util.PdfGenerator
import com.belletec.zhujienote.util.TemplateManager
import com.belletec.zhujienote.util.ZipGenerator
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PreferencesManager
import unnamed.ReportButtonClickListener

/**
 * 报表页面：选择统计时间与项目，生成分享长图、明细记录和费用报销资料，并管理历史报表
 */
class ReportFragment : Fragment() {

    internal lateinit var database: AppDatabase
    /**
     * Created on first use, which needs the fragment attached for requireContext.
     */
    internal val templateManager by lazy { TemplateManager(requireContext()) }
    private lateinit var preferencesManager: PreferencesManager

    /**
     * An empty list means every project. startDate/endDate at -1/-1 mean no date filter; otherwise
     * endDate is exclusive (the start of the day after the last one).
     */
    internal var selectedProjectIds: List<Long> = emptyList()
    internal var startDate: Long = -1L
    internal var endDate: Long = -1L

    /**
     * Restored from SHARE_STATE_PREFS in onViewCreated and written back by saveShareState; the
     * ready button shows only when this is true and a path is set.
     */
    internal var isReportReadyToShare = false
    internal var generatedFilePath: String? = null

    // Kept from onAttach so results that arrive after the fragment is detached can still be saved.
    private var appContext: Context? = null
    /**
     * The list object the history adapter holds; loadHistory refills it in place, so the adapter
     * keeps the same list.
     */
    private val historyItems = mutableListOf<ReportHistoryItem>()
    private var historyAdapter: ReportHistoryAdapter? = null
    /**
     * The button showing the generating text, and its original text, are kept so
     * resetGenerateButton can restore it.
     */
    private var generatingButton: Button? = null
    private var generatingButtonText: CharSequence? = null
    /**
     * Names from the last project dialog; selected ids missing from it are left out of the project
     * text.
     */
    private var projectNameMap: Map<Long, String> = emptyMap()
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    private val fileTimeFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 默认统计本月
        setPeriod(PERIOD_THIS_MONTH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        database = AppDatabase.getDatabase(requireContext())
        // The shared preferences file, the one BackupManager reads the report history from.
        preferencesManager = PreferencesManager(requireContext(), null)
        // Must come before updateShareReadyButton at the end of this method, which reads it.
        loadShareState()

        // The index of each button is the mode ReportButtonClickListener dispatches on.
        BUTTON_IDS.forEachIndexed { mode, id ->
            view.findViewById<View>(id).setOnClickListener(ReportButtonClickListener(this, mode))
        }

        // Tapping a history row re-shares its file through handleHistoryItem.
        historyAdapter = ReportHistoryAdapter(historyItems) { item -> handleHistoryItem(this, item) }
        view.findViewById<RecyclerView>(R.id.recycler_report_history).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
        }

        // The labels are set here because setPeriod in onCreate ran before a view existed, and its
        // updatePeriodText found nothing to update.
        updatePeriodText()
        updateProjectText()
        loadHistory()
        updateShareReadyButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view-bound references; historyItems itself is kept.
        historyAdapter = null
        generatingButton = null
    }

    // ========== 统计范围 ==========

    internal fun setPeriod(period: Int) {
        // cal starts at today's local midnight, with weeks beginning on Monday.
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            firstDayOfWeek = Calendar.MONDAY
        }
        // field is the unit used both to step back one period and to step forward to the exclusive
        // end.
        val field = when (period) {
            PERIOD_THIS_WEEK, PERIOD_LAST_WEEK -> {
                // Moves to this week's Monday under the Monday-first week set above.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                Calendar.WEEK_OF_YEAR
            }
            PERIOD_THIS_MONTH, PERIOD_LAST_MONTH -> {
                cal.set(Calendar.DAY_OF_MONTH, 1)
                Calendar.MONTH
            }
            PERIOD_THIS_YEAR -> {
                cal.set(Calendar.DAY_OF_YEAR, 1)
                Calendar.YEAR
            }
            else -> {
                // PERIOD_ALL, and any unknown code, clear the filter to -1/-1.
                startDate = -1L
                endDate = -1L
                updatePeriodText()
                return
            }
        }
        // Example for PERIOD_LAST_MONTH: cal is on the 1st of the current month, steps back to the
        // 1st of the previous month (startDate), then forward one month, so endDate is the 1st of
        // the current month, exclusive.
        if (period == PERIOD_LAST_WEEK || period == PERIOD_LAST_MONTH) cal.add(field, -1)
        startDate = cal.timeInMillis
        cal.add(field, 1)
        endDate = cal.timeInMillis
        updatePeriodText()
    }

    /**
     * Two date pickers in a row: the first day, then the last day (inclusive, stored exclusive).
     */
    private fun showCustomPeriodDialog() {
        // Each picker opens on the current filter, or on today when there is none. The second
        // shows endDate - 1 so it lands on the last included day.
        val start = Calendar.getInstance()
        if (startDate != -1L) start.timeInMillis = startDate
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val from = Calendar.getInstance().apply { clear(); set(y, m, d) }
            val end = Calendar.getInstance()
            if (endDate != -1L) end.timeInMillis = endDate - 1
            DatePickerDialog(requireContext(), { _, y2, m2, d2 ->
                val to = Calendar.getInstance().apply { clear(); set(y2, m2, d2); add(Calendar.DAY_OF_MONTH, 1) }
                // to is the day after the picked end, so the same day for both gives a one-day
                // range. Only an end before the start is refused, and the old range is kept.
                if (to.timeInMillis <= from.timeInMillis) {
                    Toast.makeText(requireContext(), "结束日期不能早于开始日期", Toast.LENGTH_SHORT).show()
                    return@DatePickerDialog
                }
                startDate = from.timeInMillis
                endDate = to.timeInMillis
                updatePeriodText()
            }, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH)).apply {
                setTitle("选择结束日期")
            }.show()
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).apply {
            setTitle("选择开始日期")
        }.show()
    }

    /**
     * The exclusive end is shown as endDate - 1 ms, which formats as the last included day.
     */
    private fun periodLabel(): String = if (startDate == -1L && endDate == -1L) {
        "全部"
    } else {
        "${dateFormat.format(startDate)} - ${dateFormat.format(endDate - 1)}"
    }

    private fun updatePeriodText() {
        // Does nothing when there is no view.
        view?.findViewById<TextView>(R.id.text_report_period)?.text = periodLabel()
    }

    private fun showProjectSelectDialog() {
        lifecycleScope.launch {
            // Projects are read on IO; the dialog is built back on the main thread of
            // lifecycleScope.
            val projects = withContext(Dispatchers.IO) { database.projectDao().getAllProjects() }
            // The name map is refreshed even when the list turns out empty.
            projectNameMap = projects.associate { it.id to it.name }
            if (projects.isEmpty()) {
                Toast.makeText(requireContext(), "暂无项目", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Boxes start checked for ids already selected. The array changes on each tap but is
            // read only on OK, so Cancel keeps the old selection.
            val checked = BooleanArray(projects.size) { projects[it].id in selectedProjectIds }
            AlertDialog.Builder(requireContext())
                .setTitle("选择项目（不选则统计全部项目）")
                .setMultiChoiceItems(projects.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setPositiveButton("确定") { _, _ ->
                    selectedProjectIds = projects.filterIndexed { index, _ -> checked[index] }.map { it.id }
                    updateProjectText()
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun updateProjectText() {
        val textView = view?.findViewById<TextView>(R.id.text_selected_projects) ?: return
        textView.text = if (selectedProjectIds.isEmpty()) {
            getString(R.string.text_all_projects)
        } else {
            // Example: with names for ids 1 and 2 and a selection of 1, 2 and 9, the text is the
            // two names joined by 、.
            selectedProjectIds.mapNotNull { valueForId(projectNameMap, it) }.joinToString("、")
        }
    }

    // ========== 数据 ==========

    internal suspend fun getTimeRecords(): List<TimeRecord> = withContext(Dispatchers.IO) {
        val dao = database.timeRecordDao()
        // With no date filter, every record is loaded and the project filter is applied in memory.
        // With dates, the DAO filters by range alone or by range and projects.
        val records = when {
            startDate == -1L && endDate == -1L -> dao.getAllRecords()
                .filter { selectedProjectIds.isEmpty() || it.projectId in selectedProjectIds }
            selectedProjectIds.isEmpty() -> dao.getRecordsByDateRange(startDate, endDate)
            else -> dao.getRecordsByDateRangeAndProjects(startDate, endDate, selectedProjectIds)
        }
        // Sorted by start time whatever order the DAO returns.
        records.sortedBy { it.startTime }
    }

    internal suspend fun getExpenses(): List<Expense> = withContext(Dispatchers.IO) {
        val dao = database.expenseDao()
        // With no date filter, only expenses whose record is among the filtered records are kept,
        // so the project filter reaches them through their record.
        when {
            startDate == -1L && endDate == -1L -> {
                val recordIds = getTimeRecords().map { it.id }.toSet()
                dao.getAllExpenses().filter { it.recordId in recordIds }
            }
            selectedProjectIds.isEmpty() -> dao.getExpensesByDateRange(startDate, endDate)
            else -> dao.getExpensesByDateRangeAndProjects(startDate, endDate, selectedProjectIds)
        }
    }

    /**
     * mkdirs runs on each call and simply returns false when the directory already exists.
     */
    private fun reportDir(): File = File(requireContext().filesDir, "reports").apply { mkdirs() }

    // ========== 生成 ==========

    internal fun setGenerating(button: View) {
        // A view that is not a Button still disables the buttons but has no text to swap.
        generatingButton = button as? Button
        generatingButtonText = generatingButton?.text
        // All four generate buttons are disabled, not just the one pressed.
        GENERATE_BUTTON_IDS.forEach { view?.findViewById<View>(it)?.isEnabled = false }
        generatingButton?.setText(R.string.btn_generating)
    }

    internal fun resetGenerateButton() {
        GENERATE_BUTTON_IDS.forEach { view?.findViewById<View>(it)?.isEnabled = true }
        // The text is restored only when one was saved.
        generatingButtonText?.let { generatingButton?.text = it }
        generatingButton = null
        generatingButtonText = null
    }

    /**
     * 明细记录导出为 Excel，返回文件和错误信息
     */
    internal suspend fun generateExcelFileWithError(): Pair<File?, String?> = withContext(Dispatchers.IO) {
        try {
            // Any error, including one from getTimeRecords, comes back as (null, message) instead
            // of being thrown.
            val records = getTimeRecords()
            val projectNames = database.projectDao().getAllProjects().associate { it.id to it.name }
            // The seconds-resolution stamp keeps exports from overwriting one another unless two
            // fall in the same second.
            val file = File(reportDir(), "明细记录_${fileTimeFormat.format(System.currentTimeMillis())}.xlsx")
            ExcelGenerator().generateRecordsExcel(records, projectNames, file)
            Pair(file, null)
        } catch (e: Exception) {
            logError("导出明细记录", e.message ?: e.toString(), e)
            Pair(null, e.message ?: e.toString())
        }
    }

    /**
     * 明细记录导出为 HTML 表格
     */
    internal suspend fun generateHtmlFile(): File = withContext(Dispatchers.IO) {
        val records = getTimeRecords()
        val projectNames = database.projectDao().getAllProjects().associate { it.id to it.name }
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Hours are duration / 60 with two decimals, and the amount is hours × hourlyRate: 45
        // minutes at 120 gives 0.75 and 90.00.
        val rows = records.joinToString("\n") { r ->
            val hours = r.duration / 60.0
            "<tr><td>${day.format(r.startTime)}</td><td>${escapeHtml(r.projectId?.let { projectNames[it] } ?: "")}</td>" +
                "<td>${escapeHtml(r.activityDescription)}</td><td>${time.format(r.startTime)}</td>" +
                "<td>${r.endTime?.let { time.format(it) } ?: ""}</td><td>${"%.2f".format(hours)}</td>" +
                "<td>${"%.2f".format(hours * r.hourlyRate)}</td></tr>"
        }
        // Totals are summed from the unrounded values, so they can differ slightly from adding up
        // the shown two-decimal cells.
        val totalHours = records.sumOf { it.duration } / 60.0
        val totalAmount = records.sumOf { it.duration / 60.0 * it.hourlyRate }
        val html = """
            <!DOCTYPE html><html><head><meta charset="UTF-8"><title>明细记录</title>
            <style>table{border-collapse:collapse}td,th{border:1px solid #999;padding:4px 8px}</style></head>
            <body><h2>明细记录</h2><p>${periodLabel()}</p>
            <table><tr><th>日期</th><th>项目</th><th>工作内容</th><th>开始</th><th>结束</th><th>时长(小时)</th><th>金额(元)</th></tr>
            $rows
            <tr><th colspan="5">合计</th><th>${"%.2f".format(totalHours)}</th><th>${"%.2f".format(totalAmount)}</th></tr>
            </table></body></html>
        """.trimIndent()
        File(reportDir(), "明细记录_${fileTimeFormat.format(System.currentTimeMillis())}.html").apply { writeText(html) }
    }

    /**
     * & is replaced first, so the & in the entities added by the later replacements is not escaped
     * again.
     */
    private fun escapeHtml(text: String) =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun exportRecords(button: View, asHtml: Boolean) {
        setGenerating(button)
        lifecycleScope.launch {
            try {
                if (asHtml) {
                    val file = generateHtmlFile()
                    saveHistoryRecord(ReportHistoryItem.HistoryType.DETAIL_RECORD_HTML, file.absolutePath)
                    shareFile(file)
                } else {
                    // The Excel path reports failure as a null file plus a message; the HTML path
                    // throws instead, which lands in the catch below.
                    val (file, errorMsg) = ExportRecordsResult(this@ReportFragment)
                    if (file != null) {
                        saveHistoryRecord(ReportHistoryItem.HistoryType.DETAIL_RECORD_XLSX, file.absolutePath)
                        shareFile(file)
                    } else {
                        showGenerationErrorToast(errorMsg ?: "未知错误")
                    }
                }
            } catch (e: Exception) {
                logError("导出明细记录", e.message ?: e.toString(), e)
                showGenerationFailureToast(e.message ?: e.toString())
            } finally {
                // finishGenerating runs after success, reported failure or exception alike.
                finishGenerating()
            }
        }
    }

    /**
     * 费用报销资料：每个项目一份票据 PDF（序号与 Excel 一致）加费用明细 Excel，打包成 ZIP。
     * ZIP 失败时退回 Excel。返回 (文件路径, 错误信息)。
     */
    internal suspend fun generateExpenseReport(): Pair<String?, String?> = withContext(Dispatchers.IO) {
        val errorMsg = "生成费用报销资料失败"
        // The work directory is wiped at the start and deleted in finally, so files from an
        // earlier or failed run never end up in the ZIP.
        val workDir = File(requireContext().cacheDir, "expense_report").apply { deleteRecursively(); mkdirs() }
        try {
            val records = getTimeRecords()
            // Expenses are numbered 1, 2, 3… in creation order. The Excel and every project PDF
            // get the same map, so a receipt carries the same number in both.
            val expenses = getExpenses().sortedBy { it.createdAt }
            val projectNames = database.projectDao().getAllProjects().associate { it.id to it.name }
            // Maps each record in the period to its project; expenses are tied to a project only
            // through their record.
            val recordProjectIds = records.associate { it.id to it.projectId }
            val sequenceMap = expenses.mapIndexed { index, expense -> expense.id to index + 1 }.toMap()
            val stamp = fileTimeFormat.format(System.currentTimeMillis())

            val excelFile = File(workDir, "费用明细_$stamp.xlsx")
            // The Excel receives record id to project name, leaving out records without a project
            // or whose project row is missing.
            ExcelGenerator().generateExpensesExcel(
                expenses,
                sequenceMap,
                recordProjectIds.mapNotNull { (recordId, projectId) -> projectNames[projectId]?.let { recordId to it } }.toMap(),
                excelFile
            )
            val files = mutableListOf(excelFile)
            // One receipts PDF for each project that has records in the period.
            for (projectId in records.mapNotNull { it.projectId }.distinct()) {
                // A project id with no row gets a name built from the id.
                val projectName = projectNames[projectId] ?: "项目$projectId"
                val pdfFile = File(workDir, "${projectName}_票据_$stamp.pdf")
                val projectExpenses = expenses.filter { recordProjectIds[it.recordId] == projectId }
                // A PDF that fails to generate is left out without failing the whole report.
                if (PdfGenerator().generateProjectPdf(projectName, projectExpenses, pdfFile, sequenceMap)) {
                    files.add(pdfFile)
                }
            }

            val zipFile = File(reportDir(), "费用报销资料_$stamp.zip")
            // On ZIP failure the partial ZIP is removed. The Excel is copied out of the work
            // directory, which finally deletes, and its path is returned with a warning message.
            if (ZipGenerator().generateZip(files, zipFile)) {
                Pair(zipFile.absolutePath, null)
            } else {
                zipFile.delete()
                val fallback = excelFile.copyTo(File(reportDir(), excelFile.name), true)
                Pair(fallback.absolutePath, "ZIP打包失败")
            }
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; each
            // failure type gets its own user message.
            logGenerationOutOfMemory("$errorMsg：内存不足", e)
            Pair(null, "内存不足")
        } catch (e: SecurityException) {
            logExpenseSecurityError("$errorMsg：没有文件访问权限", e)
            Pair(null, "没有文件访问权限")
        } catch (e: IOException) {
            logGenerationIOError("$errorMsg：文件读写错误", e)
            Pair(null, "文件读写错误：${e.message}")
        } catch (e: Exception) {
            logExpenseError(this@ReportFragment, "$errorMsg：${e.message}", e)
            Pair(null, e.message)
        } finally {
            workDir.deleteRecursively()
        }
    }

    private fun startExpenseReport(button: View) {
        setGenerating(button)
        showGeneratingToast()
        lifecycleScope.launch {
            // Generation runs on IO. The result handling and finishGenerating then run on the main
            // thread, and finishGenerating runs even if the handling throws.
            val result = generateExpenseReport()
            try {
                handleExpenseReportResult(result)
            } finally {
                finishGenerating()
            }
        }
    }

    // ========== 分享与后台完成 ==========

    /**
     * 从通知进入时由 MainActivity 交给报表页面的文件，直接弹出分享
     */
    fun handleSharedFile(filePath: String) {
        // State is cleared before sharing, so the ready button and badge go away even when the
        // file turns out to be missing.
        clearShareState()
        shareFile(filePath)
    }

    internal fun shareFile(filePath: String) {
        val file = File(filePath)
        // A missing file, for example one removed by clearHistory, only shows a toast.
        if (!file.exists()) {
            Toast.makeText(requireContext(), "文件不存在：${file.name}", Toast.LENGTH_SHORT).show()
            return
        }
        shareFile(file)
    }

    internal fun shareFile(file: File) {
        try {
            val context = requireContext()
            // getUriForFile throws when no provider with this authority covers the file; the catch
            // turns that into a toast.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            // Unknown extensions fall back to a generic binary type.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "application/octet-stream"
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "分享报表"))
        } catch (e: Exception) {
            Log.e("ReportFragment", "分享文件失败", e)
            Toast.makeText(requireContext(), "分享失败：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 后台生成完成时的通知；点击后 MainActivity 读取 show_report 与 share_file_path
     */
    internal fun sendNotification(filePath: String) {
        // Nothing is posted if onAttach has never run.
        val context = appContext ?: return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every notification; for a channel id that already exists, the system keeps the
        // channel's settings.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                REPORT_CHANNEL_ID,
                context.getString(R.string.notification_channel_report_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        val intent = Intent(context, MainActivity::class.java).apply {
            // SINGLE_TOP lets a MainActivity already on top receive the extras through onNewIntent
            // instead of a new instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("show_report", true)
            putExtra("share_file_path", filePath)
        }
        // With a fixed request code and FLAG_UPDATE_CURRENT, a newer notification replaces the
        // extras of the earlier pending intent, so only the latest file path is delivered.
        val pendingIntent = PendingIntent.getActivity(
            context,
            REPORT_NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, REPORT_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(context.getString(R.string.notification_report_ready_title))
            .setContentText(context.getString(R.string.notification_report_ready_text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id replaces any earlier report notification.
        notificationManager.notify(REPORT_NOTIFICATION_ID, notification)
    }

    internal fun saveShareState() {
        // Without an application context the state is neither saved nor shown on the button.
        val context = appContext ?: return
        context.getSharedPreferences(SHARE_STATE_PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("is_report_ready_to_share", isReportReadyToShare)
            .putString("generated_file_path", generatedFilePath)
            .apply()
        updateShareReadyButton()
    }

    private fun loadShareState() {
        val prefs = requireContext().getSharedPreferences(SHARE_STATE_PREFS, Context.MODE_PRIVATE)
        isReportReadyToShare = prefs.getBoolean("is_report_ready_to_share", false)
        generatedFilePath = prefs.getString("generated_file_path", null)
    }

    /**
     * Once the ready report is handed over, the state and the Report-tab badge are cleared.
     */
    private fun clearShareState() {
        isReportReadyToShare = false
        generatedFilePath = null
        saveShareState()
        activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.removeBadge(R.id.navigation_report)
    }

    private fun updateShareReadyButton() {
        view?.findViewById<View>(R.id.btn_share_ready_report)?.visibility =
            if (isReportReadyToShare && generatedFilePath != null) View.VISIBLE else View.GONE
    }

    // ========== 历史记录 ==========

    internal suspend fun saveHistoryRecord(type: ReportHistoryItem.HistoryType, filePath: String) {
        // The entry records the filter as it is now: raw startDate and endDate (-1 for all, end
        // exclusive) and the names from projectNames(this).
        val item = ReportHistoryItem(
            type = type,
            filePath = filePath,
            createdAt = System.currentTimeMillis(),
            dateRangeStart = startDate,
            dateRangeEnd = endDate,
            projectNames = projectNames(this)
        )
        // Written on IO, then the list is reloaded on the caller's thread.
        withContext(Dispatchers.IO) { preferencesManager.addReportHistory(item) }
        loadHistory()
    }

    private fun loadHistory() {
        // Without a view the list is left as it is.
        val root = view ?: return
        historyItems.clear()
        historyItems.addAll(preferencesManager.getReportHistory())
        historyAdapter?.notifyDataSetChanged()
        root.findViewById<View>(R.id.text_history_empty).visibility =
            if (historyItems.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun confirmClearHistory() {
        AlertDialog.Builder(requireContext())
            .setTitle("清空历史报表")
            .setMessage("将删除全部历史报表及其文件，确定吗？")
            .setPositiveButton("清空") { dialog, which -> handleDialogClick(this, dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun clearHistory() {
        // Files are deleted before the entries are cleared, because their paths come from those
        // entries.
        deleteHistoryFiles(preferencesManager.getReportHistory())
        preferencesManager.clearReportHistory()
        loadHistory()
        Toast.makeText(requireContext(), "历史报表已清空", Toast.LENGTH_SHORT).show()
    }

    // ========== 日志与 WebView ==========

    internal fun logError(action: String, errorMsg: String, e: Throwable?) {
        // Always logs locally; the remote log also carries the current date filter.
        Log.e("ReportFragment", "$action: $errorMsg", e)
        if (LokiLogger.isInitialized()) {
            LokiLogger.getInstance().error(
                "$action 失败",
                e,
                mapOf("module" to "report", "action" to action, "screen" to "ReportFragment"),
                mapOf("errorMsg" to errorMsg, "startDate" to startDate, "endDate" to endDate)
            )
        }
    }

    internal fun cleanupWebView(webView: WebView?, container: ViewGroup?) {
        try {
            // Stops loading and swaps in a plain WebViewClient before tearing down, so the old
            // client's callbacks are no longer used. The view leaves its container before destroy.
            webView?.let {
                it.stopLoading()
                it.webViewClient = WebViewClient()
                container?.removeView(it)
                it.destroy()
            }
            // The container itself is also detached from its parent.
            container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        } catch (e: Exception) {
            // Teardown errors are only printed.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Period codes for setPeriod; PERIOD_ALL falls through to the no-filter branch.
         */
        const val PERIOD_THIS_WEEK = 0
        const val PERIOD_LAST_WEEK = 1
        const val PERIOD_THIS_MONTH = 2
        const val PERIOD_LAST_MONTH = 3
        const val PERIOD_THIS_YEAR = 4
        const val PERIOD_ALL = 5

        private const val REPORT_CHANNEL_ID = "report_channel"
        private const val REPORT_NOTIFICATION_ID = 3001
        /**
         * A preferences file apart from the one PreferencesManager uses for the history.
         */
        private const val SHARE_STATE_PREFS = "report_share_state"

        /** Position in this list = mode of the ReportButtonClickListener on that button. */
        private val BUTTON_IDS = listOf(
            R.id.btn_this_week, R.id.btn_last_week, R.id.btn_this_month, R.id.btn_last_month,
            R.id.btn_this_year, R.id.btn_all_time, R.id.btn_custom_period, R.id.btn_select_projects,
            R.id.btn_generate_share_image, R.id.btn_export_xlsx, R.id.btn_export_html,
            R.id.btn_expense_report, R.id.btn_clear_history, R.id.btn_share_ready_report
        )
        /**
         * The buttons setGenerating disables and resetGenerateButton enables again.
         */
        private val GENERATE_BUTTON_IDS = listOf(
            R.id.btn_generate_share_image, R.id.btn_export_xlsx, R.id.btn_export_html, R.id.btn_expense_report
        )

        /**
         * Each handleClickN serves position N of BUTTON_IDS; only the generate actions (8 to 11)
         * use the view argument.
         */
        @JvmStatic fun handleClick0(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_THIS_WEEK)
        @JvmStatic fun handleClick1(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_LAST_WEEK)
        @JvmStatic fun handleClick2(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_THIS_MONTH)
        @JvmStatic fun handleClick3(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_LAST_MONTH)
        @JvmStatic fun handleClick4(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_THIS_YEAR)
        @JvmStatic fun handleClick5(fragment: ReportFragment, view: View) = fragment.setPeriod(PERIOD_ALL)
        @JvmStatic fun handleClick6(fragment: ReportFragment, view: View) = fragment.showCustomPeriodDialog()
        @JvmStatic fun handleClick7(fragment: ReportFragment, view: View) = fragment.showProjectSelectDialog()
        @JvmStatic fun handleClick8(fragment: ReportFragment, view: View) = fragment.showShareImagePreview(view)
        @JvmStatic fun handleClick9(fragment: ReportFragment, view: View) = fragment.exportRecords(view, false)
        @JvmStatic fun handleClick10(fragment: ReportFragment, view: View) = fragment.exportRecords(view, true)
        @JvmStatic fun handleClick11(fragment: ReportFragment, view: View) = fragment.startExpenseReport(view)
        @JvmStatic fun handleClick12(fragment: ReportFragment, view: View) = fragment.confirmClearHistory()

        @JvmStatic
        fun handleClick13(fragment: ReportFragment, view: View) {
            // Does nothing when no ready file path is stored.
            fragment.generatedFilePath?.let { fragment.handleSharedFile(it) }
        }

        /** The clear-history confirmation. */
        @JvmStatic
        fun handleDialogClick(fragment: ReportFragment, dialog: DialogInterface, which: Int) {
            // which is not checked; this listener is set only on the positive button.
            fragment.clearHistory()
        }

        /** Re-shares an old report; returns Unit as an object, the way DispatchCallback hands it on. */
        @JvmStatic
        fun handleHistoryItem(fragment: ReportFragment, item: ReportHistoryItem): Any {
            // Entries without a path get a toast; the rest go through shareFile(String), which
            // checks that the file still exists.
            val path = item.filePath
            if (path == null) {
                Toast.makeText(fragment.requireContext(), "该报表没有文件", Toast.LENGTH_SHORT).show()
            } else {
                fragment.shareFile(path)
            }
            return Unit
        }

        @JvmStatic
        fun valueForId(map: Map<*, *>, id: Long): String? = map[id] as String?

        /** Releases a render WebView from whatever container holds it. */
        @JvmStatic
        fun bindWebView(fragment: ReportFragment, webView: WebView) {
            // The WebView's current parent, when it is a ViewGroup, is passed as the container,
            // which cleanupWebView also detaches.
            fragment.cleanupWebView(webView, webView.parent as? ViewGroup)
        }
    }
}
