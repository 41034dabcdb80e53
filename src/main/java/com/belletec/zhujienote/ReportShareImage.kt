/*
 * Fills an HTML report template with the fragment's time records, expenses and project names,
 * renders it offscreen into a screen-wide bitmap and saves it as a JPEG. A preview dialog shows
 * the result, lets the user pick another template, and offers save and share buttons. A single
 * Ref.ObjectRef holds the current image file and is shared by the spinner listener and both
 * buttons, so each acts on the latest render. When a new template renders, the previous file is
 * deleted before the ref is replaced.
 */
package com.belletec.zhujienote

import unnamed.DispatchClickListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.belletec.zhujienote.data.ReportHistoryItem
import com.belletec.zhujienote.data.ReportTemplate
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享长图：用报表模板的 HTML 填入统计数据，离屏渲染成图片 (JPEG)。
 * 模板中的占位符：{{title}} {{date_range}} {{project_names}} {{record_count}} {{total_hours}}
 * {{total_amount}} {{expense_total}} {{records}}（每条记录一行 <tr>）。
 */
internal suspend fun ReportFragment.createShareImage(template: ReportTemplate? = null): File? {
    // Returns null once the fragment is detached from its context.
    val context = context ?: return null
    // Uses the explicit template if given, otherwise the one matching the current template id,
    // otherwise the first one; with no templates at all the result is null.
    val selected = template
        ?: templateManager.getAllTemplates().let { all -> all.firstOrNull { it.id == templateManager.getCurrentTemplateId() } ?: all.firstOrNull() }
        ?: return null
    val html = withContext(Dispatchers.IO) { templateManager.loadTemplateContent(selected) } ?: return null
    val records = getTimeRecords()
    val expenses = getExpenses()
    // The id-to-name map is built once, so each row is a map lookup; a record with a null or
    // unknown projectId gets an empty project cell.
    val projectNames = withContext(Dispatchers.IO) { database.projectDao().getAllProjects().associate { it.id to it.name } }
    val day = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    val time = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    // Each record becomes one escaped table row, and its duration is divided by 60 with one
    // decimal, so 90 becomes "1.5".
    val rows = records.joinToString("\n") { r ->
        "<tr><td>${time.format(r.startTime)}</td><td>${TextUtils.htmlEncode(r.projectId?.let { projectNames[it] } ?: "")}</td>" +
            "<td>${TextUtils.htmlEncode(r.activityDescription)}</td><td>${"%.1f".format(r.duration / 60.0)}</td></tr>"
    }
    // Both bounds at -1 mean no date filter. Otherwise the end is shown as endDate - 1, so an end
    // bound at midnight of the 11th displays as the 10th.
    val dateRange = if (startDate == -1L && endDate == -1L) "全部" else "${day.format(startDate)} - ${day.format(endDate - 1)}"
    // Every occurrence of each placeholder is replaced, and only the project names are
    // HTML-escaped. The amount sums hours times hourlyRate per record, so 120 at a rate of 50
    // gives "100.00".
    val filled = html
        .replace("{{title}}", "工时报表")
        .replace("{{date_range}}", dateRange)
        .replace("{{project_names}}", TextUtils.htmlEncode(projectNames(this).ifEmpty { listOf(getString(R.string.text_all_projects)) }.joinToString("、")))
        .replace("{{record_count}}", records.size.toString())
        .replace("{{total_hours}}", "%.1f".format(records.sumOf { it.duration } / 60.0))
        .replace("{{total_amount}}", "%.2f".format(records.sumOf { it.duration / 60.0 * it.hourlyRate }))
        .replace("{{expense_total}}", "%.2f".format(expenses.sumOf { it.amount }))
        .replace("{{records}}", rows)

    // The render is as wide as the screen in pixels; a failed render returns null.
    val bitmap = renderHtmlToBitmap(resources.displayMetrics.widthPixels, filled) ?: return null
    // The timestamp gives each call a new file, and mkdirs is harmless when the folder already
    // exists.
    val file = File(File(context.filesDir, "reports").apply { mkdirs() }, "分享长图_${System.currentTimeMillis()}.jpg")
    // Writes at JPEG quality 90 on the IO dispatcher; the bitmap is recycled afterwards because
    // only the file is used from here on.
    withContext(Dispatchers.IO) { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    bitmap.recycle()
    return file
}

/**
 * Renders the chosen template into the preview; the file ref then holds the new image.
 */
internal suspend fun ReportFragment.showImagePreviewForTemplate(
    fragment: ReportFragment,
    imageView: ImageView,
    generatedBitmapFileRef: Ref.ObjectRef<File?>,
    template: ReportTemplate
) {
    val file = fragment.newImageFile(template)
    // On failure, the ref and the preview keep the earlier image.
    if (file == null) {
        showGenerateFailedToast("分享长图渲染失败")
        return
    }
    // Deletes the old image first, so switching templates leaves only the latest file behind.
    generatedBitmapFileRef.element?.delete()
    generatedBitmapFileRef.element = file
    imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
}

/**
 * 生成分享长图并弹出预览：切换模板、保存到相册、分享
 */
internal fun ReportFragment.showShareImagePreview(button: View) {
    // The finally block below undoes this on both success and failure.
    setGenerating(button)
    lifecycleScope.launch {
        val file = try {
            generateShareImageFile()
        } catch (e: Exception) {
            logError("生成分享长图", e.message ?: e.toString(), e)
            showGenerateFailedToast(this@showShareImagePreview, e.message ?: e.toString())
            null
        } finally {
            finishGenerating()
        }
        // The fragment may detach while the image is generating, and the dialog needs its context.
        if (file == null || !isAdded) return@launch
        val fileRef = Ref.ObjectRef<File?>().apply { element = file }
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_share_image_preview, null)
        val imageView = dialogView.findViewById<ImageView>(R.id.image_share_preview)
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))

        val templates = templateManager.getAllTemplates().toMutableList()
        // If no template matches the current id, indexOfFirst returns -1, which is clamped to the
        // first entry.
        val current = templates.indexOfFirst { it.id == templateManager.getCurrentTemplateId() }.coerceAtLeast(0)
        dialogView.findViewById<Spinner>(R.id.spinner_template).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, templates.map { it.name })
            // The listener receives the starting index in its own IntRef.
            setSelection(current, false)
            onItemSelectedListener = ReportTemplateSelectListener(Ref.IntRef().apply { element = current }, templates, this@showShareImagePreview, imageView, fileRef)
        }
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).setNegativeButton("关闭", null).create()
        // The save button receives the shared ref, so it saves whichever image is current.
        dialogView.findViewById<View>(R.id.btn_save_image).setOnClickListener(DispatchClickListener(requireContext(), fileRef, 3))
        dialogView.findViewById<View>(R.id.btn_share_image).setOnClickListener {
            val image = fileRef.element ?: return@setOnClickListener
            // The history record is written in a separate coroutine, so sharing starts without
            // waiting for it.
            lifecycleScope.launch { saveHistoryRecord(ReportHistoryItem.HistoryType.SHARE_IMAGE, image.absolutePath) }
            shareFile(image)
            dialog.dismiss()
        }
        dialog.show()
    }
}
