/*
 * Static shortcuts for Icon-based notification calls: two set an icon and return the builder for
 * chaining, and one builds an action builder.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class NotificationIconHelper {

    @MethodAnnotation5
    public static Notification.Builder withSmallIcon(Notification.Builder builder, Object icon) {
        // The icon is typed Object, so anything other than an Icon fails here with
        // ClassCastException.
        return builder.setSmallIcon((Icon) icon);
    }

    @MethodAnnotation5
    public static Notification.Builder withLargeIcon(Notification.Builder builder, Icon icon) {
        return builder.setLargeIcon(icon);
    }

    @MethodAnnotation5
    public static Notification.Action.Builder createAction(Icon icon, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, charSequence, pendingIntent);
    }
}
