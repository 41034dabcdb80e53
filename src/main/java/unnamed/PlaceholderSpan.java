/*
 * Replacement span that reserves room in a line without drawing anything. getSize records the
 * paint's font metrics, sets width and height (both zero here) and stretches the caller's line
 * metrics to fit. draw is empty. getHeight and getFontMetrics throw until getSize has run, so the
 * span must be measured before those are read.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int height;
    /**
     * Set only by getSize. Until it is set, getHeight throws IllegalStateException.
     */
    public boolean laidOut;
    public int width;

    public final int getHeight() {
        if (this.laidOut) {
            return this.height;
        }
        Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.");
        return 0;
    }

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // A line whose descent is not below its ascent is rejected with IllegalArgumentException.
        if (getFontMetrics().descent > getFontMetrics().ascent) {
            this.width = (int) ((float) Math.ceil((double) 0.0f));
            this.height = (int) ((float) Math.ceil((double) 0.0f));
            // When the caller passes metrics, they take the paint's values. The ascent is then
            // raised to cover the span height, and top and bottom are widened to enclose the new
            // ascent and descent.
            if (fontMetricsInt != null) {
                fontMetricsInt.ascent = getFontMetrics().ascent;
                fontMetricsInt.descent = getFontMetrics().descent;
                fontMetricsInt.leading = getFontMetrics().leading;
                // With height 0, the ascent only changes when the font's ascent is above zero, and
                // then it is set to 0.
                if (fontMetricsInt.ascent > (-getHeight())) {
                    fontMetricsInt.ascent = -getHeight();
                }
                fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
                fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
            }
            if (this.laidOut) {
                return this.width;
            }
            Preconditions.throwIllegalState("PlaceholderSpan is not laid out yet.");
            return 0;
        }
        Preconditions.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.");
        return 0;
    }
}
