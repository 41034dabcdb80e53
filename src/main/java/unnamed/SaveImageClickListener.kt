/*
 * Copies the file at the current preview index into the shared Pictures collection when tapped,
 * then reports the result with a toast. Android Q and later go through MediaStore. Older versions
 * write the file directly and ask the media scanner to index it.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Save button of ExpenseAdapter's image preview: copies the image shown (index held in indexRef)
 * into the gallery. This is ActionClickListener type 1 (same constructor), which does not compile
 * yet: its task branches need TaskListDialogFragment and TaskAdapter.
 */
class SaveImageClickListener(
    val indexRef: Ref.IntRef,
    val imageFiles: List<File>,
    val adapter: ExpenseAdapter,
    val context: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index is read at tap time, since the preview changes it. When it is out of range the
        // tap is ignored and no toast is shown.
        if (indexRef.element < 0 || indexRef.element >= imageFiles.size) return
        val file = imageFiles[indexRef.element]
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // If MediaStore refuses the insert, the method returns without any toast.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return
                context.contentResolver.openOutputStream(uri)?.use { output ->
                    FileInputStream(file).use { input -> input.copyTo(output) }
                }
            } else {
                val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The copy keeps the source file's name, so a file of the same name already in
                // Pictures is overwritten.
                val downloaded = File(pictures, file.name)
                FileInputStream(file).use { input ->
                    FileOutputStream(downloaded).use { output -> input.copyTo(output) }
                }
                // Without this broadcast, a file written directly may not appear in gallery apps
                // until the next media scan.
                val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                scanIntent.data = Uri.fromFile(downloaded)
                context.sendBroadcast(scanIntent)
            }
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show()
        }
    }
}
