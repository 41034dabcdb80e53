/*
 * Each run polls one download's progress and shows it as a percentage in a progress bar and a text
 * label. Once the download is complete, it cancels the given TimerTask, closes the dialog and
 * starts the APK install.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.util.UpdateManager;

import java.util.TimerTask;

import kotlin.Pair;

/**
 * 下载进度的 Runnable
 */
public final class DownloadProgressRunnable implements Runnable {
    public final Activity activity;
    public final UpdateManager updateManager;
    public final long downloadId;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TimerTask task;
    public final Dialog dialog;

    public DownloadProgressRunnable(Activity activity, UpdateManager updateManager, long downloadId, ProgressBar progressBar, TextView progressText, TimerTask task, Dialog dialog) {
        this.activity = activity;
        this.updateManager = updateManager;
        this.downloadId = downloadId;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 检查 Activity 状态，防止崩溃
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // The pair's first value is read as the bytes downloaded so far and the second as the
        // total.
        Pair<Long, Long> progress = updateManager.getDownloadProgress(downloadId);
        long current = progress.getFirst();
        long total = progress.getSecond();

        // A total of zero or less skips the display update, which avoids dividing by zero.
        if (total > 0) {
            // The cast truncates: 512 of 2048 gives 0.25 * 100, which is 25.
            int percent = (int) ((double) current / total * 100);
            progressBar.setProgress(percent);
            progressText.setText(String.format(activity.getString(R.string.progress_downloading), percent));
        }

        // Cancelling the timer task first stops later runs from starting the install a second
        // time.
        if (updateManager.isDownloadComplete(downloadId)) {
            task.cancel();
            dialog.dismiss();
            updateManager.installApk(downloadId);
        }
    }
}
