/*
 * Handles clicks on several unrelated views, with the integer type set at construction choosing
 * the behaviour. Each branch casts the untyped thiz, ctx and param slots to the types it expects,
 * so a constructor call must pair a type with matching arguments or onClick throws a
 * ClassCastException. The branches cover receipt image preview, saving an image to the shared
 * pictures collection, previewing a file through a FileProvider URI, forwarding an expense event
 * to the adapter's handler, logging and forwarding a task click, and showing a styled date picker
 * for a task dialog. Shared mutable values arrive only through Ref holders, which other code may
 * change between construction and the click.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.belletec.zhujienote.R
import com.belletec.zhujienote.TaskListDialogFragment
import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.Task
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.OutputStream
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class ActionClickListener : View.OnClickListener {
    /**
     * Branch selector: 0 is receipt preview, 1 is save to gallery, 2 is FileProvider preview, 3 is
     * the expense event, 4 is the task click, and any other value is the date picker.
     */
    val type: Int
    val thiz: Any?
    val param: Any?
    val ctx: Any?

    constructor(thiz: Any?, type: Int, ctx: Any?, param: Any?) {
        // The general constructor stores the type as given, so what the three slots hold depends
        // entirely on the branch that type selects.
        this.type = type
        this.thiz = thiz
        this.ctx = ctx
        this.param = param
    }

    // Saves the image at the referenced index to the gallery
    constructor(thiz: Ref.IntRef, ctx: List<*>, adapter: ExpenseAdapter, param: Context) {
        // Fixed to branch 1, where the index holder, the image list and the context fill thiz, ctx
        // and param.
        this.type = 1
        this.thiz = thiz
        this.ctx = ctx
        this.param = param
    }

    // Opens a single image through the file provider
    constructor(thiz: ExpenseImageAdapter, param: Context, ctx: File) {
        // Fixed to branch 2; here param gets the context and ctx the file, which matches the casts
        // in that branch.
        this.type = 2
        this.thiz = thiz
        this.param = param
        this.ctx = ctx
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = thiz as ExpenseAdapter
                val file = ctx as File
                val context = param as Context

                // Finds the first expense whose comma-separated receipt paths, once trimmed,
                // contain the clicked file's absolute path. The paths are compared as plain
                // strings, so a stored relative path never matches.
                var expense: Expense? = null
                for (e in adapter.items) {
                    val receiptPath = e.receiptPath
                    if (receiptPath != null) {
                        val paths = receiptPath
                            .split(",")
                            .map { it.trim() }
                        if (paths.contains(file.absolutePath)) {
                            expense = e
                            break
                        }
                    }
                }

                val imageFiles: List<File>
                val currentIndex: Int

                if (expense != null) {
                    val receiptPath = expense.receiptPath
                    // Rebuilds the gallery from that expense, keeping only files that exist and
                    // dropping PDFs case-insensitively. For "a.jpg, b.PDF, c.jpg" with all three
                    // present, the list is [a.jpg, c.jpg].
                    imageFiles = if (receiptPath != null) {
                        receiptPath
                            .split(",")
                            .map { it.trim() }
                            .map { File(it) }
                            .filter { f ->
                                f.exists() && !f.name.lowercase(Locale.ROOT).endsWith(".pdf")
                            }
                    } else {
                        emptyList()
                    }

                    // Locates the clicked file in the filtered list; in the example above, c.jpg
                    // gives index 1. A clicked PDF or missing file leaves the index at -1.
                    var idx = -1
                    for ((i, f) in imageFiles.withIndex()) {
                        if (f.absolutePath == file.absolutePath) {
                            idx = i
                            break
                        }
                    }
                    currentIndex = idx
                } else {
                    // With no owning expense, the preview holds just the clicked file.
                    imageFiles = listOf(file)
                    currentIndex = 0
                }

                // An index of -1 falls back to a one-file preview, so the clicked file is still
                // shown even when the filter removed it.
                if (currentIndex >= 0) {
                    adapter.showImagePreview(context, imageFiles, currentIndex)
                } else {
                    adapter.showImagePreview(context, listOf(file), 0)
                }
            }
            1 -> {
                // The index is read at click time rather than at construction, so the holder's
                // current value decides which image is saved.
                val indexRef = thiz as Ref.IntRef
                val imageFiles = ctx as List<File>
                val context = param as Context
                // An out-of-range index, including any index into an empty list, does nothing and
                // shows no message.
                if (indexRef.element >= 0 && indexRef.element < imageFiles.size) {
                    val file = imageFiles[indexRef.element]
                    try {
                        // On API 29 and later this inserts a MediaStore row under Pictures and
                        // streams the bytes into it. The MIME type is always image/jpeg, whatever
                        // the file's extension.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            }
                            // A null insert result leaves the branch with no toast at all.
                            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return
                            val outputStream: OutputStream? = context.contentResolver.openOutputStream(uri)
                            // A null stream skips the copy, but the success toast below is still
                            // shown.
                            outputStream?.use { output ->
                                FileInputStream(file).use { input ->
                                    input.copyTo(output)
                                }
                            }
                        } else {
                            // Older versions write straight into the public Pictures directory,
                            // replacing any file with the same name. They then broadcast a
                            // media-scan intent so the gallery lists the copy.
                            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            val downloaded = File(pictures, file.name)
                            FileInputStream(file).use { input ->
                                FileOutputStream(downloaded).use { output ->
                                    input.copyTo(output)
                                }
                            }
                            val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            scanIntent.data = Uri.fromFile(downloaded)
                            context.sendBroadcast(scanIntent)
                        }
                        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        // Any I/O or security failure on either path lands here and shows the
                        // failure message instead of the success one.
                        e.printStackTrace()
                        Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                val imageAdapter = thiz as ExpenseImageAdapter
                val context = param as Context
                val file = ctx as File
                try {
                    // The authority is the package name plus ".fileprovider". getUriForFile throws
                    // when no provider uses that authority or the file lies outside its configured
                    // paths, and the catch then shows the error string.
                    val authority = context.packageName + ".fileprovider"
                    val uri = FileProvider.getUriForFile(context, authority, file)
                    imageAdapter.showImagePreview(context, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, context.getString(R.string.error_display_image), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val adapter = thiz as TaskAdapter
                val expense = ctx as Expense
                val event = param as ReportEvent
                // The record list's expense handler (the adapter's Function2).
                (adapter.tertiary as (Expense, ReportEvent) -> Any?).invoke(expense, event)
            }
            4 -> {
                val task = thiz as Task
                val holder = ctx as TaskViewHolder
                val adapter = param as TaskAdapter
                // Appends a debug entry for the click to a log file in the app's files directory
                try {
                    // Uses the app-specific external files directory, falling back to internal
                    // filesDir when that is unavailable; the log goes into a hidden subdirectory
                    // created on demand.
                    val logDir = File(
                        holder.itemView.context.getExternalFilesDir(null) ?: holder.itemView.context.filesDir,
                        ".cursor"
                    )
                    if (!logDir.exists()) {
                        logDir.mkdirs()
                    }
                    val logFile = File(logDir, "debug.log")
                    // Builds one JSON line by hand, escaping only double quotes and newlines in
                    // the task content.
                    val entry = "{\"sessionId\":\"debug-session\",\"runId\":\"run1\",\"hypothesisId\":\"E\",\"location\":\"TaskAdapter.kt:itemContainer\",\"message\":\"Task item clicked\",\"data\":{\"taskId\":" +
                        task.id + ",\"taskContent\":\"" +
                        task.content.replace("\"", "\\\"").replace("\n", "\\n") +
                        "\"},\"timestamp\":" + System.currentTimeMillis() + "}\n"
                    // Append mode makes each click add a line instead of replacing the file.
                    FileWriter(logFile, true).use { writer ->
                        writer.append(entry)
                    }
                } catch (e: Exception) {
                    // A logging failure is only reported, so it never stops the click from being
                    // handled.
                    Log.e("TaskAdapter", "Failed to write log: " + e.message, e)
                }
                // Runs after the logging attempt, whether or not that attempt succeeded.
                adapter.onTaskClick(task)
            }
            else -> {
                val dialogFragment = thiz as TaskListDialogFragment
                val dateRef = ctx as Ref.ObjectRef<Long?>
                val dateView = param as TextView

                // The picker starts on the stored date, or on today when none is stored.
                val selectedDateMillis = dateRef.element
                val callback = TaskDateCallback(dateRef, dateView, dialogFragment)
                val calendar = Calendar.getInstance()
                if (selectedDateMillis != null) {
                    calendar.timeInMillis = selectedDateMillis
                }

                // The date-set callback does nothing; the chosen date is applied only by the
                // positive button listener installed below.
                val datePickerDialog = DatePickerDialog(
                    dialogFragment.requireContext(),
                    android.R.style.Theme_Material_Light_Dialog,
                    { _, _, _, _ -> },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                // Calls setMode with 1 through reflection. Where no such public method exists, the
                // exception is printed and the picker keeps its default mode.
                try {
                    val datePicker = datePickerDialog.datePicker
                    val setModeMethod = datePicker.javaClass.getMethod("setMode", Int::class.javaPrimitiveType)
                    setModeMethod.invoke(datePicker, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Replaces the positive button so that DateConfirmListener receives the dialog,
                // the calendar, the fragment and the callback built from the date holder and text
                // view.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    dialogFragment.getString(R.string.btn_confirm),
                    DateConfirmListener(datePickerDialog, calendar, dialogFragment, callback, 1)
                )
                // A null listener makes cancel simply dismiss the dialog, leaving the date holder
                // unchanged.
                datePickerDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    dialogFragment.getString(R.string.btn_cancel),
                    null as DialogInterface.OnClickListener?
                )
                datePickerDialog.show()

                // The buttons exist only after show(), so the styling has to follow it; the safe
                // calls tolerate a null getButton result.
                try {
                    datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                        setBackgroundColor(dialogFragment.requireContext().getColor(R.color.primary_bamboo_green))
                        setTextColor(dialogFragment.requireContext().getColor(android.R.color.white))
                    }
                    datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                        setTextColor(dialogFragment.requireContext().getColor(R.color.text_sub_light))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
