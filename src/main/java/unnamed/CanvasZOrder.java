/*
 * Turns Z support on or off for a Canvas according to z; INSTANCE is a shared, stateless instance.
 */
package unnamed;

import android.graphics.Canvas;

public final class CanvasZOrder {
    public static final CanvasZOrder INSTANCE = new CanvasZOrder();

    @DoNotInlineHint
    public final void setZEnabled(@NotNullValue Canvas canvas, boolean z) {
        if (z) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
