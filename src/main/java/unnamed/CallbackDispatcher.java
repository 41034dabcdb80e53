/*
 * Adapts one object to callbacks from Android, AndroidX, Coil, Commons IO, Commons Collections and
 * POI. Each instance holds a fixed target and an int kind. Every callback casts the target to the
 * type it expects, and several callbacks use kind to pick a branch. Activity results drive image
 * picking, choosing a backup folder and confirming a restore, while the fragment result updates a
 * record screen's dates. The remaining methods pass their calls on to the target. A caller must
 * pair each kind with a target of the matching type, or the cast throws ClassCastException at
 * callback time.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentResultListener;

import coil.Coil;
import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.belletec.zhujienote.AddProjectFragment;
import com.belletec.zhujienote.CreateUserFragment;
import com.belletec.zhujienote.EditProjectFragment;
import com.belletec.zhujienote.LocalScheduledBackupFragment;
import com.belletec.zhujienote.R;
import com.belletec.zhujienote.RecordFragment;
import com.belletec.zhujienote.RestoreConfirmListener;
import com.belletec.zhujienote.SettingsFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.collections4.bloomfilter.LongBiPredicate;
import org.apache.commons.collections4.bloomfilter.SetOperations;
import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.commons.compress.utils.ByteUtils;
import org.apache.commons.io.filefilter.MagicNumberFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.SequenceReader;
import org.apache.commons.lang3.Functions;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 按 kind 分派到各个回调实现的合并类
 */
public final class CallbackDispatcher
        implements Callback,
        LZ77Compressor.Callback, CellExtractor.CellPredicate, POIFSWriterListener,
        AccessibilityManager.TouchExplorationStateChangeListener, org.apache.commons.io.function.IOSupplier, Functions.FailableSupplier, IOPredicate, IOTriFunction,
        EventListener.Factory, IndexExtractor, ActivityResultCallback<Object>, RecordAggregate.RecordVisitor, FragmentResultListener, LongBiPredicate, CancellationSignal.OnCancelListener {
    /**
     * The object every callback casts and acts on: a fragment, stream, file, predicate, list,
     * sheet or counter array, depending on the interface in use.
     */
    public final Object target;
    /**
     * Picks the branch inside accept, apply, get, test(Object) and writeSheetData. Any value
     * without its own case falls to that method's default branch.
     */
    public final int kind;

    /**
     * Both fields are final, so one instance serves a single target and behaviour for its whole
     * life.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles an ActivityResult: kinds 1, 5, 8 and 20 have their own branches, and every other
     * kind is treated as the SettingsFragment restore picker.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object t) {
        switch (kind) {
            case 1 -> {
                AddProjectFragment fragment = (AddProjectFragment) target;
                ActivityResult result = (ActivityResult) t;
                // Cancelled picks, and results with no data or no Uri, leave the fragment
                // unchanged.
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            // Keeps the picked Uri on the fragment, in addition to showing it, so
                            // later code in the fragment can read it.
                            fragment.imageUri = uri;
                            ImageView imageView = (ImageView) fragment.binding.projectImage;
                            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                            coil.request.ImageRequest request = new coil.request.ImageRequest.Builder(imageView.getContext())
                                    .data(uri)
                                    .target(imageView)
                                    .build();
                            // The load runs asynchronously, so the visibility changes below take
                            // effect before the image arrives.
                            imageLoader.enqueue(request);
                            ((ImageView) fragment.binding.projectImage).setVisibility(android.view.View.VISIBLE);
                            ((LinearLayout) fragment.binding.layoutUploadHint).setVisibility(android.view.View.GONE);
                        }
                    }
                }
            }
            case 5 -> {
                CreateUserFragment fragment = (CreateUserFragment) target;
                ActivityResult result = (ActivityResult) t;

                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            float density = fragment.getResources().getDisplayMetrics().density;
                            // Requests a fixed 32 dp avatar in pixels; for example, density 2.0
                            // gives 64 px and density 2.75 gives 88 px, with the cast truncating
                            // any fraction.
                            int sizePx = (int) (32 * density); // 转换到 px

                            ImageView imageView = fragment.getBinding().avatarImage;

                            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());

                            // The same system icon serves as placeholder while loading and as the
                            // image shown on failure.
                            ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                                    .data(uri)
                                    .target(imageView)
                                    .size(sizePx) // 使用明确的 int 类型尺寸
                                    .placeholder(android.R.drawable.ic_menu_view)
                                    .error(android.R.drawable.ic_menu_view)
                                    .build();

                            // 执行加载
                            imageLoader.enqueue(request);
                        }
                    }
                }
            }
            case 8 -> {
                EditProjectFragment fragment = (EditProjectFragment) target;
                ActivityResult result = (ActivityResult) t;
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            // Kept on the fragment like case 1, but this branch changes no view
                            // visibility.
                            fragment.imageUri = uri;
                            ImageView imageView = fragment.getBinding().imageProjectLogo;
                            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                            ImageRequest request = new ImageRequest.Builder(imageView.getContext())
                                    .data(uri)
                                    .target(imageView)
                                    .build();
                            imageLoader.enqueue(request);
                        }
                    }
                }
            }
            case 20 -> {
                LocalScheduledBackupFragment fragment = (LocalScheduledBackupFragment) target;
                ActivityResult result = (ActivityResult) t;
                // Unlike the other branches, no result code is checked here; only a non-null data
                // Uri is needed.
                Intent intent = result.getData();
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        try {
                            // Persisting the grant keeps read and write access to the chosen tree
                            // after restarts. The two flags are distinct bits, so adding them
                            // equals OR-ing them.
                            fragment.requireContext().getContentResolver().takePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            );
                            String pathValue = uri.toString();
                            PreferencesManager preferencesManager = fragment.preferencesManager;
                            // apply() writes the preference asynchronously, so the code below does
                            // not wait for it.
                            preferencesManager.prefs.edit().putString("local_backup_custom_path", pathValue).apply();
                            // refreshKey is raised before the runnables are posted, so they see
                            // the new value when they run.
                            fragment.refreshKey++;
                            View view = fragment.getView();
                            if (view != null) {
                                // Posted runnables run later on the main thread in posting order:
                                // kind 1 first, then kind 2. Each post is skipped if the fragment
                                // has no view.
                                view.post(new FragmentRunnable(fragment, 1));
                            }

                            View currentView = fragment.getView();
                            if (currentView != null) {
                                currentView.post(new FragmentRunnable(fragment, 2));
                            }
                        } catch (Exception e) {
                            // Any failure, including a refused permission grant, is logged and
                            // then shown as a short toast. The path is not saved in that case.
                            Log.e("LocalScheduledBackupFragment", "保存备份路径失败: " + e.getMessage(), e);
                            View view = fragment.getView();
                            if (view != null) {
                                view.post(() -> Toast.makeText(fragment.requireContext(), "保存备份路径失败: " + e.getMessage(), Toast.LENGTH_SHORT).show());
                            }
                        }
                    }
                }
            }
            default -> {
                SettingsFragment fragment = (SettingsFragment) target;
                ActivityResult result = (ActivityResult) t;
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            // Asks how to restore from the picked file. Replace and merge get
                            // separate listeners for the same Uri, with modes 0 and 1.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(fragment.getString(R.string.dialog_title_data_restore));
                            builder.setMessage(fragment.getString(R.string.dialog_message_restore_mode));
                            builder.setPositiveButton(
                                    fragment.getString(R.string.btn_replace_mode),
                                    new RestoreConfirmListener(fragment, uri, 0)
                            );
                            String btnMerge = fragment.getString(R.string.btn_merge_mode);
                            RestoreConfirmListener listener = new RestoreConfirmListener(fragment, uri, 1);
                            builder.setNeutralButton(btnMerge, listener);
                            // A null listener makes Cancel only dismiss the dialog.
                            builder.setNegativeButton(fragment.getString(R.string.btn_cancel), null);
                            builder.show();
                        }
                    }
                }
            }
        }
    }

    // The registered activity-result callback hands the result to accept.
    @Override
    public void onActivityResult(Object result) {
        accept(result);
    }

    @Override
    public Object apply(Object buffer, Object offset, Object length) throws IOException {
        // Fills buffer from offset and returns the count read, or -1 at end of data. Kind 15 reads
        // an InputStream, and any other kind reads a RandomAccessFile.
        return switch (kind) {
            case 15 -> ((InputStream) target).read((byte[]) buffer, (Integer) offset, (Integer) length);
            default -> ((RandomAccessFile) target).read((byte[]) buffer, (Integer) offset, (Integer) length);
        };
    }

    @Override
    public EventListener create(ImageRequest request) {
        // Every request gets the same listener instance, so one listener sees the events of all
        // requests built with this factory.
        return (EventListener) target;
    }

    @Override
    public Object get() throws IOException {
        try {
            return switch (kind) {
                // Kind 9 opens a fresh stream on each call; the caller owns it and must close it.
                case 9 -> ((URL) target).openStream();
                default -> ((Functions.FailableCallable) target).call();
            };
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked or not, even though only IOException is
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Only results that contain calendarDate are acted on; otherwise nothing changes and no
        // refresh runs.
        RecordFragment recordFragment = (RecordFragment) target;
        Calendar cal;
        if (result.containsKey("calendarDate")) {
            recordFragment.calendarDate = result.getLong("calendarDate");
            if (result.containsKey("selectedDate")) {
                long selected = result.getLong("selectedDate");
                cal = Calendar.getInstance();
                cal.setTimeInMillis(selected);
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so a selection
                // at 15:42:10.500 becomes 00:00:00.000 on the same day in the default time zone.
                cal.set(11, 0);
                cal.set(12, 0);
                cal.set(13, 0);
                cal.set(14, 0);
                recordFragment.selectedDate = cal.getTimeInMillis();
            } else {
                // With no selectedDate in the bundle, the selection falls back to midnight at the
                // start of today.
                cal = Calendar.getInstance();
                cal.set(11, 0);
                cal.set(12, 0);
                cal.set(13, 0);
                cal.set(14, 0);
                recordFragment.selectedDate = cal.getTimeInMillis();
            }

            cal = Calendar.getInstance();
            cal.setTimeInMillis(recordFragment.calendarDate);
            // Calendar fields 1 and 2 are YEAR and MONTH. Only these are copied from calendarDate,
            // so the day of month in calendar is kept.
            recordFragment.calendar.set(1, cal.get(1));
            recordFragment.calendar.set(2, cal.get(2));
            // Calendar is refreshed before records, after both dates and the calendar month have
            // been updated.
            recordFragment.refreshCalendar();
            recordFragment.refreshRecords();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
    }

    @Override
    public boolean processIndices(IntPredicate predicate) {
        // Builds a fresh index view over the target's bitmaps on each call and stops early when
        // the predicate returns false.
        return IndexExtractor.fromBitMapExtractor((BitMapExtractor) target).processIndices(predicate);
    }

    @Override
    public void processPOIFSWriterEvent(POIFSWriterEvent event) {
    }

    @Override
    public boolean test(long index1, long index2) {
        // SetOperations.jaccardSimilarity's pair counter: [0] counts AND bits, [1] counts OR bits.
        int[] cardinality = (int[]) target;
        // Example: 0b1100 and 0b1010 give AND 0b1000, adding 1 to [0], and OR 0b1110, adding 3 to
        // [1]. Returning true lets every bitmap pair be visited.
        cardinality[0] += Long.bitCount(index1 & index2);
        cardinality[1] += Long.bitCount(index1 | index2);
        return true;
    }

    @Override
    public boolean test(int value1, int value2) {
        // Tests only the first value of the pair; the second value is ignored.
        return ((IntPredicate) target).test(value1);
    }

    @Override
    public boolean test(Object t) throws IOException {
        return switch (kind) {
            // Kind 13 inverts the target predicate. Every other kind treats the target itself as
            // the value that t must equal.
            case 13 -> ((IOPredicate) target).negate().test(t);
            default -> IOPredicate.isEqual(target).test(t);
        };
    }

    @Override
    public void visitRecord(Record record) {
        // Collects visited records in visit order, growing the target list in place; duplicates
        // are kept.
        List<Record> list = (List<Record>) target;
        list.add(record);
    }

    public void writeSheetData(OutputStream out) throws IOException {
        switch (kind) {
            case 6:
                DeferredSXSSFSheet type = (DeferredSXSSFSheet) target;
                // Kind 6 streams the deferred sheet's rows directly into out.
                type.writeRows(out);
                break;
            default:
                SXSSFSheet sheet = (SXSSFSheet) target;
                // Other kinds copy the sheet's worksheet XML into out. The input stream is closed
                // even if the copy fails, but out is left open for the caller.
                try (InputStream in = sheet.getWorksheetXMLInputStream()) { org.apache.poi.util.IOUtils.copy(in, out); }
                break;
        }
    }

    @Override
    public void accept(LZ77Compressor.Block block) throws IOException {
    }

    // 不声明受检异常地原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked and the compiler treats T as unchecked, so
        // checked throwables pass out without being declared. The RuntimeException return type
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
