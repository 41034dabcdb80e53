/*
 * Stateless singleton that sets the radius of a RippleDrawable through one shared INSTANCE.
 */
package unnamed;

import android.graphics.drawable.RippleDrawable;

public final class RippleRadiusSetter {
    public static final RippleRadiusSetter INSTANCE;

    static {
        INSTANCE = new RippleRadiusSetter();
    }

    @PlatformCall
    public final void applyRadius(@NonNullArg RippleDrawable drawable, int radius) {
        drawable.setRadius(radius);
    }
}
