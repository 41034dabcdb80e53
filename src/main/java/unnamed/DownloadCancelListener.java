/*
 * Handles cancellation of a download dialog, for example by the back key. It stops the timer tied
 * to the download, then asks the UpdateManager to cancel the download with the stored id.
 */
package unnamed;

import android.content.DialogInterface;

import com.belletec.zhujienote.util.UpdateManager;

import java.util.Timer;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final Timer timer;
    public final UpdateManager updater;
    public final long downloadId;

    public DownloadCancelListener(Timer timer, UpdateManager updater, long downloadId) {
        this.timer = timer;
        this.updater = updater;
        this.downloadId = downloadId;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The timer is stopped first, so no further scheduled task starts after the download is
        // cancelled.
        timer.cancel();
        updater.cancelDownload(downloadId);
    }
}
