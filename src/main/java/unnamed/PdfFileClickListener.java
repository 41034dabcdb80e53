/*
 * Handles a click on a PDF file entry, either opening the file or exporting a copy to the public
 * Downloads folder, depending on mode. Modes 0 and 1 both pass the context and the file to
 * AbstractFieldUpdater.openFile. Any other mode runs the export and reports the outcome with a
 * short toast. On API 29 and above the copy is written through a new MediaStore Downloads entry.
 * On older versions it is written straight into the Downloads directory and then announced to the
 * media scanner.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belletec.zhujienote.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.io.FilesKt;

public final class PdfFileClickListener implements View.OnClickListener {
    /**
     * 0 and 1 open the file. Any other value exports it, including the 2 set by the two-argument
     * constructor.
     */
    public final int mode;
    public final Context context;
    public final File file;

    /**
     * The adapter argument is not stored; only mode, context and file affect onClick.
     */
    public PdfFileClickListener(RecyclerView.Adapter<?> adapter, Context context, File file, int mode) {
        this.mode = mode;
        this.context = context;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                AbstractFieldUpdater.openFile(this.context, this.file);
                break;
            case 1:
                AbstractFieldUpdater.openFile(this.context, this.file);
                break;
            default:
                File file = this.file;
                Context context = this.context;
                // A missing or unreadable source fails early with the same toast as a failed copy
                // and does not touch storage.
                if (!file.exists() || !file.canRead()) {
                    Toast.makeText(context, context.getString(R.string.error_save_pdf_failed), 0).show();
                    break;
                }
                // This becomes true only when a copy path reaches its end. An exception caught
                // below leaves it false, so the failure toast is shown.
                boolean saved = false;
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", file.getName());
                        contentValues.put("mime_type", "application/pdf");
                        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
                        // insert returns null when no entry can be created; saved then stays
                        // false.
                        Uri insert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                        if (insert != null) {
                            OutputStream outputStream = context.getContentResolver().openOutputStream(insert);
                            if (outputStream != null) {
                                // The nested try blocks close the input stream and then the output
                                // stream on any error. closeFinally attaches close failures to the
                                // original throwable before it is rethrown.
                                try {
                                    FileInputStream fileInputStream2 = new FileInputStream(file);
                                    try {
                                        kotlin.io.ByteStreamsKt.copyTo(fileInputStream2, outputStream, 8192);
                                    } catch (Throwable t) {
                                        kotlin.io.CloseableKt.closeFinally(fileInputStream2, t);
                                        throw t;
                                    }
                                    fileInputStream2.close();
                                } catch (Throwable t) {
                                    kotlin.io.CloseableKt.closeFinally(outputStream, t);
                                    throw t;
                                }
                                outputStream.close();
                            }
                            saved = true;
                        }
                    } else {
                        // This path, for versions before API 29, writes directly into the public
                        // Downloads directory and creates the directory if it is absent.
                        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (!externalStoragePublicDirectory.exists()) {
                            externalStoragePublicDirectory.mkdirs();
                        }
                        File file2 = new File(externalStoragePublicDirectory, file.getName());
                        if (file2.exists()) {
                            // Avoid overwriting an existing download by appending a timestamp
                            String name = file.getName();
                            String baseName = FilesKt.getNameWithoutExtension(file);
                            String extension = FilesKt.getExtension(file);
                            // For example, report.pdf becomes report_ followed by the current
                            // millisecond count and then .pdf.
                            file2 = new File(externalStoragePublicDirectory, baseName + "_" + System.currentTimeMillis() + "." + extension);
                        }
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                kotlin.io.ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                            } catch (Throwable t) {
                                kotlin.io.CloseableKt.closeFinally(fileOutputStream, t);
                                throw t;
                            }
                            fileOutputStream.close();
                        } catch (Throwable t) {
                            kotlin.io.CloseableKt.closeFinally(fileInputStream, t);
                            throw t;
                        }
                        fileInputStream.close();
                        // The broadcast asks the media scanner to index the new file. The API 29
                        // path needs no broadcast because its MediaStore insert already created
                        // the entry.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file2));
                        context.sendBroadcast(intent);
                        saved = true;
                    }
                } catch (Exception e) {
                    // Errors are only logged; the toast below is the only signal the user gets.
                    e.printStackTrace();
                }
                if (saved) {
                    Toast.makeText(context, context.getString(R.string.success_pdf_saved), 0).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.error_save_pdf_failed), 0).show();
                }
                break;
        }
    }

    /**
     * Shortcut constructor that fixes mode 2, which is the export path.
     */
    public PdfFileClickListener(Context context2, File file2) {
        this.mode = 2;
        this.context = context2;
        this.file = file2;
    }
}
