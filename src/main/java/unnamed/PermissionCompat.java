/*
 * Forwards permission and shared-element calls through static NoInline-marked helpers, returning
 * the platform result unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class PermissionCompat {
    /**
     * The listener is typed Object and cast on use, so any other type throws ClassCastException.
     */
    @NoInline
    public static void invokeSharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener)listener).onSharedElementsReady();
    }

    @NoInline
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    @NoInline
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
