/*
 * Computes and caches the single-line width of a text for one paint and direction. measureWidth
 * prefers boring-layout metrics from getMetrics, falls back to the text's desired width rounded
 * up, and adds half a pixel when letter spacing applies. Metrics are memoized behind a flag,
 * because null is itself a valid result, and the width behind a NaN sentinel.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import androidx.compose.ui.text.android.BoringLayoutFactory;
import androidx.compose.ui.text.android.TextLayout_androidKt;
import androidx.compose.ui.text.android.style.LetterSpacingSpanEm;
import androidx.compose.ui.text.android.style.LetterSpacingSpanPx;

/** Caching holder for Layout.getDesiredWidth */
public final class TextWidthMeasurer {
    public final CharSequence text;
    public final TextPaint paint;
    public final int textDirection;
    
    public BoringLayout.Metrics metrics;
    public float cachedWidth;
    /**
     * Needed because null metrics, returned when the text is not boring, must also be cached.
     */
    public boolean metricsComputed;
    public float widthCache;
    
    public TextWidthMeasurer(CharSequence text, TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;
        // NaN marks the width as not yet measured; 0 could not serve, since an empty text measures
        // 0.
        this.cachedWidth = Float.NaN;
        this.widthCache = Float.NaN;
    }
    
    public final BoringLayout.Metrics getMetrics() {
        if (!metricsComputed) {
            TextDirectionHeuristic heuristic = TextLayout_androidKt.getTextDirectionHeuristic(textDirection);
            // API 33 and later use measureBoring and older releases the factory; both get the
            // resolved direction heuristic.
            metrics = Build.VERSION.SDK_INT >= 33 ?
                BoringLayoutKt.measureBoring(text, paint, heuristic) :
                BoringLayoutFactory.INSTANCE.measure(text, paint, heuristic);
            metricsComputed = true;
        }
        return metrics;
    }
    
    public final float measureWidth() {
        if (!Float.isNaN(cachedWidth)) {
            return cachedWidth;
        }
        
        BoringLayout.Metrics metrics = getMetrics();
        Float width = metrics != null ? (float) metrics.width : null;
        
        float result;
        if (width == null) {
            float measured = Layout.getDesiredWidth(text, 0, text.length(), paint);
            // The fallback is rounded up to whole pixels, so 41.2 becomes 42.
            result = (float) Math.ceil(measured);
        } else {
            result = width;
        }
        
        // Spacing spans and letter spacing each pad the width once, spans taking precedence
        if (result != 0f && text instanceof Spanned spanned) {
            // With no span of a class, the scan returns the length, so any other value means a
            // spacing span is present.
            int endWithSpan = spanned.nextSpanTransition(-1, spanned.length(), LetterSpacingSpanPx.class);
            if (endWithSpan != spanned.length() ||
                spanned.nextSpanTransition(-1, spanned.length(), LetterSpacingSpanEm.class) != spanned.length()) {
                result += 0.5f;
                cachedWidth = result;
                return cachedWidth;
            }
        }
        // A width of 42 with nonzero paint letter spacing caches 42.5; a width of 0 is never
        // padded.
        if (result != 0f && paint.getLetterSpacing() != 0f) {
            result += 0.5f;
        }
        
        cachedWidth = result;
        return cachedWidth;
    }
}
