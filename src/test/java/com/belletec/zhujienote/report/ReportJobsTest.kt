/*
 * Drives ReportFragment inside a Robolectric activity over data from seedMonth, then checks the
 * files each export writes and the share intents it fires. Each test follows the same order: seed,
 * host the fragment, click a button, call awaitSharedUri to wait for the chooser, then read
 * history().first(), the newest report, and open its file as a workbook, HTML text or ZIP.
 * AppDatabase is reset before and after every test, so the counted rows come only from that test's
 * seeding. Receipt PDFs are written and read back through the PDF shadows named in @Config.
 */
package com.belletec.zhujienote.report

import android.app.Application
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.ReportHistoryItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipFile
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferencesManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfDocumentShadow::class, PdfRendererShadow::class, PdfRendererPageShadow::class])
class ReportJobsTest {
    /**
     * A getter, so every use asks ApplicationProvider for the application of the test that is
     * running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in setUp after the reset and passed to seedMonth by every test that seeds data.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // The reset runs before getDatabase, and tearDown resets again, so rows from one test are
        // never counted in another.
        AppDatabase.reset()
        db = AppDatabase.getDatabase(app)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /**
     * Tests treat the list as newest first: first() is the report just made, and [1] is the one
     * made before it.
     */
    private fun history() = PreferencesManager(app, null).getReportHistory()

    /**
     * Reads only the first sheet and turns every cell into text with toString, so numeric cells
     * come back as text such as "1.0"; use closes the workbook afterwards.
     */
    private fun sheetRows(file: File): List<List<String>> = XSSFWorkbook(file).use { wb ->
        wb.getSheetAt(0).map { row -> row.map { it.toString() } }
    }

    @Test
    fun periodAndProjectsScopeTheReport() {
        seedMonth(db, withExpenses = false)
        val (activity, fragment) = hostReportFragment()
        // The period label starts with the first day of the period in this pattern, so each check
        // compares only the start of the label.
        val day = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val periodText = fragment.requireView().findViewById<TextView>(R.id.text_report_period)

        fragment.click(R.id.btn_last_month)
        // Start of last month: midnight on day 1 of this month, moved back one month.
        val lastMonth = startOfThisMonth().apply { add(Calendar.MONTH, -1) }.time
        assertTrue(periodText.text.startsWith(day.format(lastMonth)))
        fragment.click(R.id.btn_all_time)
        // All time shows the fixed label 全部 instead of a date range.
        assertEquals("全部", periodText.text)
        fragment.click(R.id.btn_this_month)
        assertTrue(periodText.text.startsWith(day.format(startOfThisMonth().time)))

        fragment.click(R.id.btn_select_projects)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Projects are listed newest first, so 乙项目 (addDate 2) is at index 0 and 甲项目 at index 1;
        // clicking index 1 selects 甲 only.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1) // 甲项目 (the list is newest first)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button closes the dialog asynchronously, so the label is read only after
        // the dialog is gone.
        waitUntil { !dialog.isShowing }
        assertEquals("甲项目", fragment.requireView().findViewById<TextView>(R.id.text_selected_projects).text)

        fragment.click(R.id.btn_export_xlsx)
        awaitSharedUri(activity)
        val item = history().first()
        assertEquals(listOf("甲项目"), item.projectNames)
        // The stored range runs from midnight on day 1 of this month up to midnight on day 1 of
        // next month.
        assertEquals(startOfThisMonth().timeInMillis, item.dateRangeStart)
        assertEquals(startOfThisMonth().apply { add(Calendar.MONTH, 1) }.timeInMillis, item.dateRangeEnd)
        val rows = sheetRows(File(item.filePath!!))
        // header + 10 of 甲's records this month (last month's 3 left out) + total
        assertEquals(12, rows.size)
        // subList(1, 11) covers the ten data rows between the header and the total; column 1 is
        // the project name.
        assertTrue(rows.subList(1, 11).all { it[1] == "甲项目" })
    }

    @Test
    fun exportRecordsAsXlsxAndHtml() {
        // No period is clicked, so this test relies on the default period being this month: 20
        // rows, and none of last month's records.
        seedMonth(db, withExpenses = false)
        val (activity, fragment) = hostReportFragment()

        fragment.click(R.id.btn_export_xlsx)
        val shared = awaitSharedUri(activity)
        val xlsx = File(history().first().filePath!!)
        assertEquals(ReportHistoryItem.HistoryType.DETAIL_RECORD_XLSX, history().first().type)
        assertEquals(xlsx.name, shared.lastPathSegment)
        val rows = sheetRows(xlsx)
        // The header has nine columns; the total row below puts hours in column 6 and the amount
        // in column 8.
        assertEquals(listOf("日期", "项目", "事项", "工作内容", "开始时间", "结束时间", "时长(小时)", "费率(元/小时)", "金额(元)"), rows[0])
        // Header, 20 records of this month and the total row: 1 + 20 + 1 = 22.
        assertEquals(22, rows.size)
        assertEquals("第1天工作", rows[1][3])
        assertEquals("09:00", rows[1][4])
        assertEquals("11:00", rows[1][5])
        assertEquals("合计", rows[21][0])
        // 20 records × 2 h = 40 h.
        assertEquals(40.0, rows[21][6].toDouble(), 0.001)
        // 10 records of 甲 at 100/h and 10 of 乙 at 200/h, each 2 h: 2000 + 4000 = 6000.
        assertEquals(10 * 2 * 100.0 + 10 * 2 * 200.0, rows[21][8].toDouble(), 0.001)

        fragment.click(R.id.btn_export_html)
        val sharedHtml = awaitSharedUri(activity)
        val html = File(history().first().filePath!!)
        assertEquals(ReportHistoryItem.HistoryType.DETAIL_RECORD_HTML, history().first().type)
        assertEquals(html.name, sharedHtml.lastPathSegment)
        val text = html.readText()
        // The HTML table has the same 22 rows as the sheet, each opened with <tr>.
        assertEquals(22, Regex("<tr>").findAll(text).count())
        assertTrue(text.contains("第20天工作") && text.contains("6000.00"))
        // 上月1 is the text of last month's first record, so its absence shows the HTML is scoped to
        // this month.
        assertFalse(text.contains("上月1"))
    }

    @Test
    fun expensePackageZipsReceiptPdfsAndExcel() {
        val dir = File(app.filesDir, "receipts").apply { mkdirs() }
        // Two solid-colour JPEGs and one single-page yellow PDF serve as receipts.
        val red = receiptImage(dir, "r1.jpg", Color.RED).path
        val green = receiptImage(dir, "r2.jpg", Color.GREEN).path
        val pdf = receiptPdf(dir, "r3.pdf").path
        // Day 1 (甲) gets the red photo, day 2 (乙) the green one with a trailing separator, day 3
        // (甲) the PDF; every other day has no receipt.
        seedMonth(db, receipts = { day -> when (day) { 1 -> red; 2 -> "$green, "; 3 -> pdf; else -> null } })
        val (activity, fragment) = hostReportFragment()

        fragment.click(R.id.btn_expense_report)
        val shared = awaitSharedUri(activity)
        val item = history().first()
        assertEquals(ReportHistoryItem.HistoryType.REPORT_PACKAGE, item.type)
        val zip = File(item.filePath!!)
        assertTrue(zip.name.endsWith(".zip"))
        assertEquals(zip.name, shared.lastPathSegment)

        ZipFile(zip).use { z ->
            val names = z.entries().toList().map { it.name }
            // One workbook and one receipt PDF for each of the two projects.
            assertEquals(3, names.size)
            // The workbook entry is copied to a file because sheetRows opens a File, not a stream.
            val excel = File(app.cacheDir, "x.xlsx").apply { writeBytes(z.getInputStream(z.getEntry(names.first { it.endsWith(".xlsx") })).readBytes()) }
            val rows = sheetRows(excel)
            // 20 expenses plus header and total give 22 rows.
            assertEquals(22, rows.size)
            assertEquals(listOf("1.0", "第1天交通"), listOf(rows[1][0], rows[1][4]))
            // Amounts are day × 10 for days 1 to 20: 10 × 210 = 2100.
            assertEquals(2100.0, rows[21][5].toDouble(), 0.001)

            fun pages(prefix: String) = readImagePdf(z.getInputStream(z.getEntry(names.first { it.startsWith(prefix) })).readBytes())
            // 甲: the PDF receipt (day 3) first, then one page with the photo of day 1
            val a = pages("甲项目_票据")
            assertEquals(2, a.size)
            assertEquals(Color.YELLOW, a[0].image!!.getPixel(a[0].image!!.width / 2, a[0].image!!.height / 2))
            val photo = a[1].image!!
            // top-left grid cell holds the red photo
            val p = photo.getPixel(photo.width / 4, photo.height / 4)
            // A range instead of an exact colour, because JPEG compression moves the red slightly.
            assertTrue(Color.red(p) > 200 && Color.green(p) < 60)
            // 乙 has only the green photo of day 2, so it gets a single page.
            assertEquals(1, pages("乙项目_票据").size)
        }
    }

    @Test
    fun noExpensesInPeriodStillPackagesWithTheNoReceiptsPage() {
        seedMonth(db, withExpenses = false)
        val (activity, fragment) = hostReportFragment()

        fragment.click(R.id.btn_expense_report)
        awaitSharedUri(activity)
        ZipFile(File(history().first().filePath!!)).use { z ->
            val pdfs = z.entries().toList().filter { it.name.endsWith(".pdf") }
            // Even with no expenses, each of the two projects still gets its own PDF.
            assertEquals(2, pdfs.size)
            for (entry in pdfs) {
                val pages = readImagePdf(z.getInputStream(entry).readBytes())
                assertEquals(1, pages.size)
                // the placeholder page: A4, its message written across the middle
                assertEquals(595 to 842, pages[0].width to pages[0].height)
                val image = pages[0].image!!
                val y = image.height / 2 - 8
                // The test takes any pixel on that row with a red channel below 128 as the drawn
                // message.
                assertTrue((0 until image.width).any { Color.red(image.getPixel(it, y)) < 128 })
            }
        }
    }

    @Test
    fun historyListReSharesAnOldReport() {
        seedMonth(db, withExpenses = false)
        val (activity, fragment) = hostReportFragment()
        fragment.click(R.id.btn_export_xlsx)
        awaitSharedUri(activity)
        fragment.click(R.id.btn_export_html)
        awaitSharedUri(activity)
        // HTML was exported last, so the XLSX is the second entry of the newest-first list.
        val xlsx = File(history()[1].filePath!!)

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_report_history)
        // Waits both for the adapter to hold two entries and for row 1 to be laid out, since its
        // view is read next.
        waitUntil { recycler.adapter?.itemCount == 2 && recycler.findViewHolderForAdapterPosition(1) != null }
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        // Detail exports are labelled 明细记录 followed by " - " and the date.
        assertTrue(row.findViewById<TextView>(R.id.text_create_date).text.startsWith("明细记录 - "))
        // No projects were selected, so the row shows the all-projects text.
        assertEquals(app.getString(R.string.text_all_projects), row.findViewById<TextView>(R.id.text_project_names).text)
        // Clicking an old row shares its file again through a new chooser.
        row.performClick()
        assertEquals(xlsx.name, awaitSharedUri(activity).lastPathSegment)
    }

    @Test
    fun clearHistoryDeletesItsFiles() {
        seedMonth(db, withExpenses = false)
        val (activity, fragment) = hostReportFragment()
        fragment.click(R.id.btn_export_xlsx)
        awaitSharedUri(activity)
        fragment.click(R.id.btn_export_html)
        awaitSharedUri(activity)
        val files = history().map { File(it.filePath!!) }
        // Both files must exist first; otherwise the later check that none exist would prove
        // nothing.
        assertTrue(files.all { it.exists() })

        fragment.click(R.id.btn_clear_history)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
        // Clearing the history also deletes every file the history pointed to.
        assertTrue(files.none { it.exists() })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.text_history_empty).visibility)
        // After clearing, the empty-state text is shown and the list adapter holds no items.
        assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_report_history).adapter!!.itemCount)
    }

    @Test
    fun sharedFileHandedToTheReportIsShared() {
        val (activity, fragment) = hostReportFragment()
        // Nothing is seeded and no export runs; the file is made by hand under filesDir/reports
        // with placeholder content.
        val file = File(app.filesDir, "reports/费用报销资料_1.zip").apply { parentFile!!.mkdirs(); writeText("zip") }
        fragment.handleSharedFile(file.path)
        assertEquals(file.name, awaitSharedUri(activity).lastPathSegment)
    }
}
