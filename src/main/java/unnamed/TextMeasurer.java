/*
 * Lays out a string as a Compose paragraph and returns two of its measured sizes, each rounded up
 * to an int and packed into one long.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.TextStyle;

public abstract class TextMeasurer {

    public static final String sampleText = IntegerParser.repeat("H", 10);

    public static final long measureText(TextStyle textStyle, Density density, LayoutMeasurer layoutMeasurer, String str, int maxLines) {
        // Uses no extra styled ranges and caps the layout at maxLines lines.
        androidx.compose.ui.text.a create = ParagraphFactory.create(str, textStyle, AbstractFieldUpdater.create(0, 0, 15), density, layoutMeasurer, EmptyList.INSTANCE, maxLines, 64);
        return CanvasZUtil.packInts(DragCallback.ceilToInt(create.a_3.c()), DragCallback.ceilToInt(create.d()));
    }

    public static long measureSampleText(TextStyle textStyle, Density density, LayoutMeasurer layoutMeasurer) {
        // Limits the sample to one line, so the result reflects a single line of sampleText.
        return measureText(textStyle, density, layoutMeasurer, sampleText, 1);
    }
}
