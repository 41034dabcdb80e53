package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belletec.zhujienote.util.UpdateManager;

import java.util.TimerTask;

/**
 * 下载进度轮询：每次在主线程上运行一次 DownloadProgressRunnable
 */
public final class DownloadProgressTask extends TimerTask {
    public final Activity activity;
    public final UpdateManager updateManager;
    public final long downloadId;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final Dialog dialog;

    public DownloadProgressTask(Activity activity, UpdateManager updateManager, long downloadId, ProgressBar progressBar, TextView progressText, Dialog dialog) {
        this.activity = activity;
        this.updateManager = updateManager;
        this.downloadId = downloadId;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DownloadProgressRunnable(activity, updateManager, downloadId, progressBar, progressText, this, dialog));
    }
}
