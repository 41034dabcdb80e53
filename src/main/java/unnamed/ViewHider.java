/*
 * Singleton that forwards to Api29Calls to stop force-dark from being applied to a view.
 */
package unnamed;

import android.view.View;

public final class ViewHider {
    public static final ViewHider INSTANCE = new ViewHider();

    @OutOfLineCall
    @ApiSpecific
    public final void disallowForceDark(@NonNullParam View view) {
        Api29Calls.disallowForceDark(view);
    }
}
