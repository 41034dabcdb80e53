/*
 * Fetches a view's unique drawing ID through one static platform-API helper.
 */
package unnamed;

import android.view.View;

public abstract class ViewUtils {
    @PlatformApiMethod
    @NoInline
    public static final long getUniqueDrawingId(@NonNullArg View view) {
        return view.getUniqueDrawingId();
    }
}
