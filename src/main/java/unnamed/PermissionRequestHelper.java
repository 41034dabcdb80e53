/*
 * Base for a helper that sends a permission request for an ActivityBinder host, reading the
 * permissions and the request code from the host's arguments. scheduleRequest posts a runnable on
 * the main-thread handler, delayed by the largest per-permission value. cancelRequest removes
 * anything posted under the lock token, clears pendingRequest and, unless dismissed, passes the
 * activity to ActivityFinisher.finish. checkAndRequest sends the request once the host is resumed.
 * Subclasses perform the actual request in requestPermissionsFromHost.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Objects;

public abstract class PermissionRequestHelper implements PermissionRequest {
    /**
     * Serves only as the Handler token, so cancelRequest removes exactly the callbacks this helper
     * posted.
     */
    public final Object lock = new Object();
    public final ActivityBinder host;
    public KeysetHolder pendingRequest;
    /**
     * Latches true on the first resumed checkAndRequest call; later calls return without
     * requesting again, even if that first call stopped early.
     */
    public boolean requested;
    /**
     * While false, checkAndRequest hands the request back to the host.
     */
    public boolean resumed;
    /**
     * When true, cancelRequest leaves the activity alone.
     */
    public boolean dismissed;

    public PermissionRequestHelper(ActivityBinder host) {
        this.host = host;
    }

    public final void scheduleRequest() {
        Activity activity = this.host.getActivity();
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }
        TaskRunner requestRunnable = new TaskRunner(this, 17);
        Bundle arguments = this.host.getArguments();
        ArrayList list = null;
        if (arguments == null) {
            list = null;
        } else if (VersionUtils.isAtLeastApi33()) {
            list = AndroidCompatHelpers.getPermissionList(arguments);
        } else {
            list = arguments.getParcelableArrayList("request_permissions");
        }
        int i = 0;
        if (list != null) {
            int size = list.size();
            int requestDelay = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                // Each permission's B value for this activity is compared, and the largest one
                // becomes the delay in milliseconds, e.g. 0, 300 and 150 give 300; with no list
                // the delay stays 0.
                int delay = ((IPermission) list.get(i)).B(activity);
                if (delay != 0) {
                    requestDelay = Math.max(requestDelay, delay);
                }
                i++;
            }
            i = requestDelay;
        }
        long millis = i;
        Handler handler = MainThreadHandler.HANDLER;
        // Posted relative to uptime, with this.lock as the token so it can be removed later.
        MainThreadHandler.HANDLER.postAtTime(requestRunnable, this.lock, SystemClock.uptimeMillis() + (millis < 0 ? 0L : millis));
    }

    public final void cancelRequest() {
        // Removing by token drops a scheduled request that has not run yet.
        MainThreadHandler.HANDLER.removeCallbacksAndMessages(this.lock);
        KeysetHolder pendingRequest_ = this.pendingRequest;
        if (pendingRequest_ != null) {
            Cancellable closeable = (Cancellable) pendingRequest_.holder;
            Objects.requireNonNull(closeable);
            this.pendingRequest = null;
        }
        if (!this.dismissed) {
            Activity activity = this.host.getActivity();
            if (ActivityUtils.isActivityDestroyed(activity)) {
                return;
            }
            ActivityFinisher.finish(activity);
        }
    }

    public final void checkAndRequest() {
        if (!this.resumed) {
            // deferRequest is called and requested stays false, so a later call can still send the
            // request.
            this.host.deferRequest();
        } else if (this.requested) {
        } else {
            this.requested = true;
            Activity activity = this.host.getActivity();
            if (ActivityUtils.isActivityDestroyed(activity)) {
                return;
            }
            int requestCode = 0;
            Bundle arguments = this.host.getArguments();
            if (arguments != null) {
                requestCode = arguments.getInt("request_code");
            }
            // A missing or non-positive request code, or an empty permission list, ends the call
            // without a request, and because requested is already set, later calls do not try
            // again.
            if (requestCode <= 0) {
                return;
            }
            Bundle arguments2 = this.host.getArguments();
            ArrayList list = null;
            if (arguments2 == null) {
                list = null;
            } else if (VersionUtils.isAtLeastApi33()) {
                list = AndroidCompatHelpers.getPermissionList(arguments2);
            } else {
                list = arguments2.getParcelableArrayList("request_permissions");
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            requestPermissionsFromHost(activity, list, requestCode);
            KeysetHolder pendingRequest_ = this.pendingRequest;
            if (pendingRequest_ != null) {
                Cancellable closeable = (Cancellable) pendingRequest_.holder;
                Objects.requireNonNull(closeable);
            }
        }
    }

    public abstract void requestPermissionsFromHost(Activity activity, ArrayList list, int i);
}
