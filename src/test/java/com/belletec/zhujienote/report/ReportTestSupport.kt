/*
 * Shared helpers for the report tests: hosting ReportFragment, clicking its views, waiting on the
 * main looper, capturing the share chooser, seeding two projects with records and expenses, and
 * writing receipt files. Tests call seedMonth first and hostReportFragment after it, then click
 * and wait with awaitSharedUri. All waiting goes through waitUntil, which advances Robolectric's
 * main looper and also sleeps in real time so background work can finish. Dates all come from
 * startOfThisMonth, so the seeded data always falls in the current and previous month.
 */
package com.belletec.zhujienote.report

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.ReportFragment
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.TimeRecord
import java.io.File
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Runs the main looper (and lets IO work finish) until cond holds. */
fun waitUntil(timeoutMs: Long = 30_000, cond: () -> Boolean) {
    // The deadline is wall-clock time, not looper time. A condition already true on the first
    // check returns at once without idling.
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        // Runs main-looper tasks due within the next 100 ms of simulated time, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The timeout is checked after idling and before sleeping. AssertionError makes JUnit
        // report a timeout as a test failure.
        if (System.currentTimeMillis() > end) {
            throw AssertionError("timed out")
        }
        // Real sleep gives background threads time to post their results back to the main looper.
        Thread.sleep(10)
    }
}

/** ReportFragment in a Theme.ZhujieNote activity. */
fun hostReportFragment(): Pair<AppCompatActivity, ReportFragment> {
    // FileProvider keeps its roots in a static cache; each test has a new data directory.
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set before setup() runs onCreate, so it applies when the activity's views are
    // made.
    controller.get().setTheme(R.style.Theme_ZhujieNote)
    val activity = controller.setup().get()
    val fragment = ReportFragment()
    // commitNow adds the fragment synchronously, into the activity's content view.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    waitUntil { fragment.view != null }
    return activity to fragment
}

fun ReportFragment.click(id: Int) {
    // findViewById returns null for an id missing from this layout, and the call then ends in a
    // NullPointerException.
    requireView().findViewById<View>(id).performClick()
}

/** Waits for the next share sheet; returns the file the ACTION_SEND inside it carries. */
@Suppress("DEPRECATION")
fun awaitSharedUri(activity: AppCompatActivity): Uri {
    var chooser: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call waits for a new start; tests
    // that share twice call this twice.
    waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
    // check throws IllegalStateException if the started intent is not a chooser or the inner
    // intent is not ACTION_SEND.
    check(chooser!!.action == Intent.ACTION_CHOOSER)
    val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    check(send.action == Intent.ACTION_SEND)
    return send.getParcelableExtra(Intent.EXTRA_STREAM)!!
}

/**
 * A new Calendar on every call, set to midnight on day 1 of the current month in the default time
 * zone, so callers may change it freely.
 */
fun startOfThisMonth(): Calendar = Calendar.getInstance().apply {
    set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}

/**
 * The two project ids and the ids of the 20 records of this month, in day order.
 */
class Seeded(val projectA: Long, val projectB: Long, val recordIds: List<Long>)

/**
 * Two projects; 20 records this month (days 1..20, 9:00, 2 h, alternating A/B) and 3 last month.
 * With expenses, every record this month gets one expense (amount = day × 10).
 */
fun seedMonth(db: AppDatabase, receipts: (Int) -> String? = { null }, withExpenses: Boolean = true): Seeded = runBlocking {
    val a = db.projectDao().insertProject(Project(name = "甲项目", description = "", address = "", hourlyRate = 100.0, addDate = 1L))
    val b = db.projectDao().insertProject(Project(name = "乙项目", description = "", address = "", hourlyRate = 200.0, addDate = 2L))
    val ids = mutableListOf<Long>()
    for (day in 1..20) {
        // 9:00 on the given day of this month.
        val start = startOfThisMonth().apply { set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, 9) }.timeInMillis
        // Odd days go to 甲 and even days to 乙, so each project gets 10 records.
        val project = if (day % 2 == 1) a else b
        // The end time is start + 7,200,000 ms, which is 2 h, matching a duration of 120.
        val id = db.timeRecordDao().insertRecord(TimeRecord(
            projectId = project, clientCase = if (project == a) "甲项目" else "乙项目",
            activityDescription = "第${day}天工作", startTime = start, endTime = start + 7_200_000,
            duration = 120.0, hourlyRate = if (project == a) 100.0 else 200.0
        ))
        ids.add(id)
        if (withExpenses) {
            // The expense is created one hour after the record starts; receipts(day) chooses its
            // receipt path, or null for none.
            db.expenseDao().insertExpense(Expense(recordId = id, description = "第${day}天交通", amount = day * 10.0,
                expenseType = "交通", receiptPath = receipts(day), createdAt = start + 3_600_000))
        }
    }
    for (day in 1..3) {
        // Midnight on days 1 to 3 of last month. These records give no end time, so they fall
        // outside every this-month report.
        val start = startOfThisMonth().apply { add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, day) }.timeInMillis
        db.timeRecordDao().insertRecord(TimeRecord(projectId = a, clientCase = "甲项目", activityDescription = "上月$day",
            startTime = start, duration = 60.0, hourlyRate = 100.0))
    }
    Seeded(a, b, ids)
}

/** A receipt photo (solid colour JPEG). */
fun receiptImage(dir: File, name: String, color: Int): File {
    // 1600 × 1200 pixels filled with a single colour, so a sampled pixel shows which photo it came
    // from.
    val bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    return File(dir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) } }
}

/** A one-page receipt PDF, written through PdfDocument (the stand-in). */
fun receiptPdf(dir: File, name: String): File {
    val doc = PdfDocument()
    // An A4-sized page (595 × 842), numbered 1.
    val page = doc.startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create())
    page.canvas.drawColor(Color.YELLOW)
    doc.finishPage(page)
    // The document is closed only after writeTo has filled the file.
    return File(dir, name).apply { outputStream().use { doc.writeTo(it) } }.also { doc.close() }
}
