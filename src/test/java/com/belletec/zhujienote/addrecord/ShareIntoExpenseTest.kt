/*
 * Simulates other apps sharing image files into MainActivity and follows them into a stored
 * expense. Each test inserts a user and a record, builds a share intent carrying file Uris, and
 * starts the activity with it. After its 100 ms ready delay, the activity shows
 * RecentExpensesDialog listing records. Tapping a record opens an AlertDialog for the expense
 * fields, and its positive button stores the expense with the shared files saved under new
 * receipt_ names. One test checks that a bad amount is refused. Another checks that a share
 * arriving through a new intent after AppDatabase.switchToUser reads the switched database.
 */
package com.belletec.zhujienote.addrecord

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belletec.zhujienote.MainActivity
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecentExpensesDialog
import com.belletec.zhujienote.data.AppDatabase
import com.belletec.zhujienote.data.TimeRecord
import com.belletec.zhujienote.data.User
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareIntoExpenseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        AppDatabase.reset()
        db = AppDatabase.getDatabase(context)
    }

    @After
    fun tearDown() = AppDatabase.reset()

    /** Two images shared to the app become the receipts of a new expense of a chosen record. */
    @Test
    fun sharedImagesBecomeNewExpenseOfChosenRecord() {
        // runBlocking yields its last value, the inserted record's id. The user row is inserted
        // alongside it.
        val recordId = runBlocking {
            db.userDao().insertUser(User(userName = "张律师", phone = "13800000000"))
            // The record has no project or sub-project, only a client string, and lasts 3 600 000
            // ms (60 minutes).
            db.timeRecordDao().insertRecord(TimeRecord(0L, null, null, "客户A", "合同审阅", 1_772_442_000_000L, 1_772_445_600_000L, 60.0, 0.0))
        }
        val uris = arrayListOf(shared("invoice1.jpg"), shared("invoice2.jpg"))
        // ACTION_SEND_MULTIPLE carries its files as an ArrayList of Uris under EXTRA_STREAM, the
        // standard shape for sharing several items.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setClassName(context, MainActivity::class.java.name)
            .setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // The share intent is the activity's starting intent, so it is handled during its first
        // ready pass.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The activity turns ready 100 ms after onResume; then it shows the files it was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // A size of 1 confirms the dialog listed exactly the one seeded record. The safe cast
        // keeps polling while the dialog is not added yet.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("RecentExpensesDialog") as? RecentExpensesDialog)?.displayedRecords?.size == 1 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RecentExpensesDialog") as RecentExpensesDialog
        val list = dialog.binding!!.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The record row opens a new expense for that record, with the shared files attached.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The latest dialog must be a showing AlertDialog before its fields are looked up by id.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.edit_expense_description)!!.setText("材料打印")
        edit.findViewById<EditText>(R.id.edit_expense_amount)!!.setText("26.8")
        // false stops the type field from filtering and opening its drop-down while the value is
        // set.
        edit.findViewById<MaterialAutoCompleteTextView>(R.id.edit_expense_type)!!.setText("办公", false)
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The insert runs off the main thread, so the expense table is polled.
        waitUntil { runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }.isNotEmpty() }
        val expense = runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }.single()
        assertEquals("材料打印", expense.description)
        assertEquals(26.8, expense.amount, 0.001)
        assertEquals("办公", expense.expenseType)
        // Several receipts are stored in one receiptPath, joined by commas. Two shared files give
        // two paths.
        val files = expense.receiptPath!!.split(",").map { File(it) }
        assertEquals(2, files.size)
        // Each shared file becomes an existing file named receipt_ plus the record id, keeping the
        // .jpg extension.
        assertTrue(files.all { it.exists() && it.name.startsWith("receipt_${recordId}_") && it.name.endsWith(".jpg") })
        // The success toast is compared by equality and polled, because it is posted after the
        // insert.
        waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.success_expense_created) }
    }

    /** An expense whose amount is not a number is refused; nothing is stored. */
    @Test
    fun refusesExpenseWithoutValidAmount() {
        val recordId = runBlocking {
            db.userDao().insertUser(User(userName = "张律师", phone = "13800000000"))
            db.timeRecordDao().insertRecord(TimeRecord(0L, null, null, "客户A", "合同审阅", 1_772_442_000_000L, 1_772_445_600_000L, 60.0, 0.0))
        }
        // A single file is shared with ACTION_SEND and one Uri under EXTRA_STREAM.
        val intent = Intent(Intent.ACTION_SEND)
            .setClassName(context, MainActivity::class.java.name)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, shared("invoice1.jpg"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The activity turns ready 100 ms after onResume; then it shows the files it was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Waiting for the first row's holder covers both the dialog being added and its list
        // loading.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("RecentExpensesDialog") as? RecentExpensesDialog)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RecentExpensesDialog") as RecentExpensesDialog
        dialog.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.edit_expense_description)!!.setText("材料打印")
        // An amount of 0 must be rejected like a non-numeric one.
        edit.findViewById<EditText>(R.id.edit_expense_amount)!!.setText("0")
        edit.findViewById<MaterialAutoCompleteTextView>(R.id.edit_expense_type)!!.setText("办公", false)
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.error_invalid_amount), ShadowToast.getTextOfLatestToast())
        // Besides the error toast, the record must still have no expenses.
        assertTrue(runBlocking { db.expenseDao().getExpensesByRecordId(recordId) }.isEmpty())
    }

    /** After signing in while the app runs: the share reaches the signed-in user's database (not the one closed by the switch). */
    @Test
    fun shareAfterSigningInShowsTheUsersRecords() {
        // A plain launch with no share, so the activity is already running before the user's
        // database exists.
        val launch = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Signing in opens the user's own database, as InitialSetupFragment does.
        val userDb = AppDatabase.switchToUser(context, "u1")
        runBlocking {
            userDb.userDao().insertUser(User(userName = "张律师", phone = "13800000000"))
            userDb.timeRecordDao().insertRecord(TimeRecord(0L, null, null, "客户A", "合同审阅", 1_772_442_000_000L, 1_772_445_600_000L, 60.0, 0.0))
        }
        // newIntent hands the share to the already running activity. Its dialog must list the
        // record from userDb.
        controller.newIntent(Intent(Intent.ACTION_SEND).setClassName(context, MainActivity::class.java.name)
            .setType("image/*").putExtra(Intent.EXTRA_STREAM, shared("invoice1.jpg")))
        waitUntil { (controller.get().supportFragmentManager.findFragmentByTag("RecentExpensesDialog") as? RecentExpensesDialog)?.displayedRecords?.size == 1 }
    }

    /**
     * Writes a 128-byte file in the cache directory and returns it as a file-scheme Uri, standing
     * for a file another app shares.
     */
    private fun shared(name: String): Uri {
        val file = File(context.cacheDir, name)
        file.writeBytes(ByteArray(128) { it.toByte() })
        return Uri.fromFile(file)
    }
}
