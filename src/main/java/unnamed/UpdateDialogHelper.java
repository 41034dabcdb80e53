package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.AppVersion;
import com.belletec.zhujienote.util.UpdateManager;

import java.util.Arrays;
import java.util.Timer;

import kotlin.text.StringsKt;

/**
 * 更新对话框：新版本提示和 APK 下载进度（UpdateManager.showUpdateDialog 调用）
 */
public final class UpdateDialogHelper {
    public static void showUpdateDialog(Activity activity, AppVersion version, boolean forceUpdate) {
        // A dialog cannot be attached to a finishing or destroyed activity, so that case only logs
        // a warning.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            version.getVersionName();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.dialog_title_new_version_available));
            StringBuilder text = new StringBuilder();
            text.append(activity.getString(R.string.text_new_version));
            text.append(": ");
            text.append(version.getVersionName());
            text.append("\n\n");
            // The size line appears only for a known size above zero. 1.048576E06 is 1024 * 1024,
            // so 5242880 bytes prints as 5.00. The format uses the default locale, so the decimal
            // separator can vary.
            if (version.getFileSize() != null && version.getFileSize() > 0L) {
                Object[] formatArgs = new Object[1];
                double sizeInMb = version.getFileSize().longValue() / 1.048576E06;
                text.append("\u6587\u4ef6\u5927\u5c0f: ");
                formatArgs[0] = sizeInMb;
                text.append(String.format("%.2f", Arrays.copyOf(formatArgs, 1)));
                text.append(" MB\n\n");
            }
            String changelog = version.getChangelog();
            // A null or blank changelog falls back to a fixed message.
            if (changelog != null && !StringsKt.isBlank(changelog)) {
                text.append(activity.getString(R.string.text_update_content));
                text.append(":\n");
                text.append(version.getChangelog());
            } else {
                text.append("\u65b0\u7248\u672c\u5df2\u53d1\u5e03\uff0c\u5efa\u8bae\u66f4\u65b0");
            }
            builder.setMessage(text.toString());
            // The forced path gives no way out: the dialog can't be cancelled, there is no later
            // button, and a key listener is attached. The listener's last argument is 0 here and 1
            // on the optional path.
            if (forceUpdate) {
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getString(R.string.btn_update_now),
                        new UpdateClickListener(activity, version, 0));
                builder.setOnKeyListener(new ForcedUpdateListener());
            } else {
                builder.setPositiveButton(activity.getString(R.string.btn_update_now),
                        new UpdateClickListener(activity, version, 1));
                builder.setNegativeButton(activity.getString(R.string.btn_update_later), null);
            }
            builder.show();
            return;
        }
        Log.w("UpdateDialogHelper", "Activity \u5df2\u9500\u6bc1\uff0c\u4e0d\u663e\u793a\u66f4\u65b0\u5bf9\u8bdd\u6846");
    }

    public static void startUpdateDownload(Activity activity, String url) {
        UpdateManager manager = new UpdateManager(activity);
        // The download starts before the activity check, so it goes on even when no progress
        // dialog is shown.
        long downloadId = manager.downloadApk(url);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.progress_downloading_update));
            builder.setMessage(activity.getString(R.string.progress_please_wait));
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(false);
            // A maximum of 100 means progress is set as a percentage.
            bar.setMax(100);
            TextView view = new TextView(activity);
            view.setText(activity.getString(R.string.progress_downloading_update));
            view.setPadding(32, 16, 32, 16);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(1);
            layout.setPadding(48, 32, 48, 16);
            layout.addView(bar);
            layout.addView(view);
            dialog.setView(layout);
            dialog.show();
            // This timer thread is not a daemon. It polls every 1000 ms from the start until
            // something cancels it, and the cancel listener gets the timer, manager and download
            // id to do so.
            Timer timer = new Timer("UpdateDownloadProgress", false);
            timer.schedule(new DownloadProgressTask(activity, manager, downloadId, bar, view, dialog), 0L, 1000L);
            dialog.setOnCancelListener(new DownloadCancelListener(timer, manager, downloadId));
        }
    }
}
