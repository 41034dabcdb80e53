package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Missing type, written from its users: R8's outline of the API 33 BoringLayout calls (the constructor with
 * useFallbackLineSpacing, and isBoring with a text direction).
 */
public final class BoringLayoutSupport {
    private BoringLayoutSupport() {
    }

    public static BoringLayout create(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
            float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad,
            boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize,
                ellipsizedWidth, useFallbackLineSpacing);
    }

    public static BoringLayout.Metrics measure(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }
}
