/*
 * Static entry points that forward boring-layout creation and measurement unchanged to
 * BoringLayoutSupport, keeping every parameter in the same order.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutKt {
    @StaticEntry
    @NeverNull
    @NotInlined
    public static final BoringLayout createBoringLayout(@NeverNull CharSequence text, @NeverNull TextPaint paint, int width,
            @NeverNull Layout.Alignment alignment, float spacingMult, float spacingAdd,
            @NeverNull BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing,
            @MaybeNull TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // All eleven arguments pass through in order; ellipsize is the only one annotated as
        // nullable.
        return BoringLayoutSupport.create(text, paint, width, alignment, spacingMult, spacingAdd, metrics, includePad,
                useFallbackLineSpacing, ellipsize, ellipsizedWidth);
    }

    @StaticEntry
    @MaybeNull
    @NotInlined
    public static final BoringLayout.Metrics measureBoring(@NeverNull CharSequence text, @NeverNull TextPaint paint,
            @NeverNull TextDirectionHeuristic textDir) {
        // The result may be null, per its annotation, so callers must check it before passing it
        // to createBoringLayout as metrics.
        return BoringLayoutSupport.measure(text, paint, textDir);
    }
}
