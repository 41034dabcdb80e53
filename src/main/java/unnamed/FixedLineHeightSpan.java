/*
 * Forces each line the span covers to a fixed height by rewriting the font's ascent and descent.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float f) {
        this.lineHeight = f;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence charSequence, int start, int end, int spanStartV, int currentLineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // Empty or inverted metrics are left as they are, which also avoids dividing by zero
        // below.
        if (fontHeight <= 0) {
            return;
        }
        int ceil = (int) ((float) Math.ceil(this.lineHeight));
        // Descent is scaled by the ratio of the new height to the font height, and the rest goes
        // above the baseline. For example, ascent -8, descent 2 and height 20 give descent 4 and
        // ascent -16.
        int ceil2 = (int) Math.ceil(((double) fontMetricsInt.descent) * ((ceil * 1.0f) / fontHeight));
        fontMetricsInt.descent = ceil2;
        fontMetricsInt.ascent = ceil2 - ceil;
    }
}
