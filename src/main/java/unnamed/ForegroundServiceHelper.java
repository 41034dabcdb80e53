/*
 * Starts a service in the foreground with a given service type. If the platform refuses the start,
 * it logs a warning instead of throwing.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceHelper {
    @NoInline
    public static void startForegroundCompat(Service service, int id, Notification notification, int serviceType) {
        try {
            // Only ForegroundServiceStartNotAllowedException is caught, so any other exception
            // from startForeground still reaches the caller.
            service.startForeground(id, notification, serviceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            WorkLogger logger = WorkLogger.get();
            String str = SystemForegroundService.f;
            // 5 is the warning level
            if (logger.minimumLevel <= 5) {
                // SystemForegroundService.f supplies the log tag for this warning.
                Log.w(str, "Unable to start foreground service", e);
            }
        }
    }
}
