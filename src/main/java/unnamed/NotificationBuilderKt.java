/*
 * Static helpers that create an Android Notification.Builder for a channel and set single builder
 * properties, each returning the builder so calls can chain. Every setter helper forwards its
 * argument unchanged to the platform method of the same name. The constructor and all of these
 * setters exist on the platform only from API level 26, so callers must check the device version
 * before calling them.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderKt {
    @ApiHelper
    public static Notification.Builder createBuilder(Context context, String channelId) {
        Context context2 = context;
        String channel = channelId;
        Notification.Builder builder = new Notification.Builder(context2, channel);
        return builder;
    }

    @ApiHelper
    public static Notification.Builder withTimeoutAfter(Notification.Builder receiver, long timeoutAfter) {
        Notification.Builder builder = receiver;
        // Returns whatever the platform setter returns, which is the same builder instance.
        return builder.setTimeoutAfter(timeoutAfter);
    }

    @ApiHelper
    public static Notification.Builder withBadgeIconType(Notification.Builder receiver, int badgeIconType) {
        Notification.Builder builder = receiver;
        return builder.setBadgeIconType(badgeIconType);
    }

    @ApiHelper
    public static Notification.Builder withShortcutId(Notification.Builder receiver, String shortcutId) {
        Notification.Builder builder = receiver;
        return builder.setShortcutId(shortcutId);
    }

    @ApiHelper
    public static Notification.Builder withColorized(Notification.Builder receiver, boolean colorized) {
        Notification.Builder builder = receiver;
        return builder.setColorized(colorized);
    }

    @ApiHelper
    public static Notification.Builder withSettingsText(Notification.Builder receiver, CharSequence settingsText) {
        Notification.Builder builder = receiver;
        return builder.setSettingsText(settingsText);
    }

    @ApiHelper
    public static Notification.Builder withGroupAlertBehavior(Notification.Builder receiver, int groupAlertBehavior) {
        Notification.Builder builder = receiver;
        return builder.setGroupAlertBehavior(groupAlertBehavior);
    }
}
