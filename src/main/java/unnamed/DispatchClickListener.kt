/*
 * A single click listener serves many views. kind selects a branch, and each branch casts target
 * and argument to the types that branch expects and then acts. Most branches pass the argument to
 * a callback held by an adapter, handler or holder. Others show a preview, copy an image into the
 * gallery, toggle every entry of a multi-choice dialog, or open a template action menu. target,
 * argument and kind must match each other, because a wrong pairing fails with ClassCastException
 * only at click time.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.belletec.zhujienote.R
import com.belletec.zhujienote.RecentExpensesDialog
import com.belletec.zhujienote.TemplateMenuClickListener
import com.belletec.zhujienote.TemplateViewHolder
import com.belletec.zhujienote.adapter.ReportHistoryAdapter
import com.belletec.zhujienote.data.Project
import com.belletec.zhujienote.data.ReportHistoryItem
import com.belletec.zhujienote.data.ReportTemplate
import com.belletec.zhujienote.data.SubProject
import com.belletec.zhujienote.data.Task
import com.belletec.zhujienote.data.TimeRecord
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * All three fields are vals, so one instance runs the same branch with the same objects on every
 * click.
 */
class DispatchClickListener(val target: Any?, val argument: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kinds 0 and 11 both call labelProvider of RecordListAdapter, one with a
                // TimeRecord and one with a SubProject.
                val adapter = target as RecordListAdapter
                val record = argument as TimeRecord
                adapter.labelProvider.invoke(record)
            }
            1 -> {
                // Kinds 1, 7, 12 and 14 all call the same RecentItemsAdapter listener, passing a
                // String, Project, SubProject or Task respectively.
                val adapter = target as RecentItemsAdapter
                val text = argument as String
                adapter.listener.invoke(text)
            }
            2 -> {
                val c = target as Context
                val uri = argument as Uri
                AbstractFieldUpdater.displayPreview(c, uri)
            }
            3 -> {
                val ctx = target as Context
                // The File is read from the Ref at click time, so whatever file was last put into
                // the ref is the one saved.
                val tempFile = (argument as Ref.ObjectRef<*>).element as File
                try {
                    // On API 29 and above the image becomes a MediaStore entry under Pictures.
                    // Older versions copy it straight into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 (Q) 及以上使用 MediaStore
                        val resolver = ctx.contentResolver
                        val values =
                            ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, tempFile.name)
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                put(
                                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            }
                        // A null insert result returns from onClick at once, so neither toast is
                        // shown.
                        val uri =
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                ?: return
                        try {
                            resolver.openOutputStream(uri)?.use { out ->
                                tempFile.inputStream().use { input -> input.copyTo(out) }
                            }
                        } catch (e: Exception) {
                            // A failed copy deletes the MediaStore entry just created. It then
                            // rethrows, so the outer catch shows the failure toast.
                            resolver.delete(uri, null, null)
                            throw e
                        }
                    } else {
                        // Android 9 (P) 及以下，直接复制到公共目录并刷新
                        @Suppress("DEPRECATION")
                        val dir =
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                        // Reuses the temp file's name, and outputStream overwrites any existing
                        // file of that name in Pictures.
                        val outFile = File(dir, tempFile.name)

                        tempFile.inputStream().use { input ->
                            outFile.outputStream().use { output -> input.copyTo(output) }
                        }

                        // 触发媒体库扫描
                        val scanIntent = android.content.Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scanIntent.data = Uri.fromFile(outFile)
                        // Asks the media scanner to index the copied file so that it shows in the
                        // gallery.
                        ctx.sendBroadcast(scanIntent)
                    }
                    // Reached only when either branch finished without throwing.
                    Toast.makeText(ctx, "图片已保存到相册", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // Every failure in this branch, including the rethrow above, is printed and
                    // reported with a short toast instead of leaving onClick.
                    e.printStackTrace()
                    Toast.makeText(ctx, "保存图片失败", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                val handler = target as ProjectSelectHandler
                val project = argument as Project
                handler.callback(project)
            }
            5 -> {
                // The casts of secondary here and of tertiary in kind 13 check only that the value
                // is a one-argument function, not its parameter type.
                val adapter = target as HomeListAdapter
                val event = argument as ReportEvent
                (adapter.secondary as (ReportEvent) -> Unit).invoke(event)
            }
            6 -> {
                val dialog = target as RecentExpensesDialog
                val uri = argument as Uri
                val context = dialog.requireContext()
                try {
                    // Unlike kind 2, a failed preview is caught here and shown as a toast with the
                    // exception message, or with an empty string when the message is null.
                    AbstractFieldUpdater.displayPreview(context, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        context,
                        dialog.getString(R.string.error_display_preview, e.message ?: ""),
                        Toast.LENGTH_SHORT)
                        .show()
                }
            }
            7 -> {
                val adapter = target as RecentItemsAdapter
                val project = argument as Project
                adapter.listener.invoke(project)
            }
            8 -> {
                val adapter = target as RecentRecordAdapter
                val record = argument as TimeRecord
                adapter.listener.invoke(record)
            }
            9 -> {
                val arr = target as BooleanArray
                val dialog = argument as AlertDialog
                // If every entry is already checked, or the array is empty, all entries become
                // false; otherwise all become true. For example, [true, false] becomes [true,
                // true], and [true, true] becomes [false, false].
                val selectAll = arr.all { it }.not()
                arr.fill(selectAll)

                // 手动更新 ListView 的选中状态
                val listView = dialog.listView
                // Changing the array does not update the dialog on screen, so each row's checked
                // state is pushed to the ListView. arr needs at least adapter.count entries, or
                // arr[i] throws.
                if (listView != null) {
                    val count = listView.adapter.count
                    for (i in 0 until count) {
                        listView.setItemChecked(i, arr[i])
                    }
                }
            }
            10 -> {
                val adapter = target as ReportHistoryAdapter
                val item = argument as ReportHistoryItem
                // The click, including the clicked view, is handed to
                // ReportHistoryAdapter.handleItemClick.
                ReportHistoryAdapter.handleItemClick(adapter, item, view)
            }
            11 -> {
                val adapter = target as RecordListAdapter
                val subProject = argument as SubProject
                adapter.labelProvider.invoke(subProject)
            }
            12 -> {
                val adapter = target as RecentItemsAdapter
                val subProject = argument as SubProject
                adapter.listener.invoke(subProject)
            }
            13 -> {
                val adapter = target as HomeListAdapter
                val task = argument as Task
                // cancelLongPress stops a pending long-press callback for this touch from firing
                // after the click is handled.
                view.cancelLongPress()
                (adapter.tertiary as (Task) -> Any?).invoke(task)
            }
            14 -> {
                val adapter = target as RecentItemsAdapter
                val task = argument as Task
                adapter.listener.invoke(task)
            }
            15 -> {
                val holder = target as TemplateViewHolder
                val template = argument as ReportTemplate
                val ad = holder.adapter
                // The popup is anchored to the clicked view and inflated with the fragment's
                // context.
                val popup = android.widget.PopupMenu(ad.fragment.requireContext(), view)
                popup.menuInflater.inflate(R.menu.menu_template_actions, popup.menu)
                // Show/hide delete option based on whether it's a custom template
                val deleteItem = popup.menu.findItem(R.id.action_delete_template)
                // Delete stays visible only for custom templates, and the safe call skips a menu
                // that lacks the item.
                deleteItem?.isVisible = template.isCustom

                // Menu choices go to TemplateMenuClickListener together with the adapter and this
                // row's template.
                popup.setOnMenuItemClickListener(TemplateMenuClickListener(ad, template))
                popup.show()
            }
            else -> {
                // Every kind not matched above, including negatives and values above 15, lands
                // here and calls RecordAdapter.titleFn with a TimeRecord.
                val adapter = target as RecordAdapter
                val record = argument as TimeRecord
                adapter.titleFn.invoke(record)
            }
        }
    }
}
