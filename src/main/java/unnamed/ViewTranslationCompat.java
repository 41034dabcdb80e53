/*
 * Stateless singleton that forwards to View's own translation-callback setter and clearer, so
 * callers reach both through one shared instance.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;
import androidx.annotation.NonNull;

public final class ViewTranslationCompat {
    public static final ViewTranslationCompat INSTANCE = new ViewTranslationCompat();

    @MethodMarker
    @ApiLevelMarker
    public final void clearTranslationCallback(@NonNull View view) {
        // Removes whatever translation callback the view currently holds.
        view.clearViewTranslationCallback();
    }

    @MethodMarker
    @ApiLevelMarker
    public final void setTranslationCallback(@NonNull View view, @NonNull ViewTranslationCallback callback) {
        view.setViewTranslationCallback(callback);
    }
}
