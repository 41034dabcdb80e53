/*
 * Static one-line wrappers over platform calls: typed reads of parcelable lists and extras from a
 * Bundle or Intent, text layout helpers, an editor-bounds builder and back-callback registration.
 * Each method passes its arguments straight through, so all null and error handling is left to the
 * platform.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

public abstract class AndroidCompatHelpers {

    /**
     * Reads the Uri list stored under "shared_uris"; the platform returns null when the key is
     * absent.
     */
    public static ArrayList<Uri> getSharedUris(Bundle bundle) {
        return bundle.getParcelableArrayList("shared_uris", Uri.class);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true for the fallback-line-spacing flag and null so the platform creates a fresh
     * Metrics; a null result means the text cannot use a BoringLayout.
     */
    public static BoringLayout.Metrics isBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    /**
     * Takes z2 right after z but forwards it as the platform constructor's last argument, after
     * truncateAt and i2, so callers must follow this helper's order, not the constructor's.
     */
    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Unchecked cast: an argument that is not a back callback fails here with ClassCastException.
     */
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * Reads the single Uri under the stream extra key, typed to Uri, and hands it back as Object.
     */
    public static Object getStreamExtra(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    /**
     * Same key as getStreamExtra, but read as a list of Uri.
     */
    public static ArrayList getStreamExtraList(Intent intent) {
        return intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static ArrayList getPermissionList(Bundle bundle) {
        return bundle.getParcelableArrayList("request_permissions", IPermission.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Registers the callback at the fixed priority 1000000 on the given dispatcher.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
