/*
 * Registers lifecycle callbacks on one given Activity, not on the whole Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.Objects;
import androidx.annotation.NonNull;

public abstract class ActivityLifecycleUtil {
    @DocumentedMethodMarker
    @MethodAnnotation5
    public static final void registerLifecycleCallback(@NonNull Activity activity, @NonNull Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        // Both null checks run first, so a null argument throws NullPointerException before
        // anything is registered.
        Objects.requireNonNull(activity);
        Objects.requireNonNull(activityLifecycleCallbacks);
        activity.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
