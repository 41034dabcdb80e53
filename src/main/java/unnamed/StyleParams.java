/*
 * Reads four style attributes from XML into mutable fields. Each field keeps its current value
 * when its attribute is absent, so defaults must be set before the read.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class StyleParams {
    public int alignment;
    public int spacing;
    public float textSize;
    public float lineSpacing;

    public final void readAttributes(Context context, AttributeSet set) {
        TypedArray typedArray = context.obtainStyledAttributes(set, StyleableIds.STYLE_PARAMS);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            // Only attributes present in the set are visited; index 2 and any unlisted index are
            // ignored.
            int index = typedArray.getIndex(i);

            if (index == 1) {
                textSize = typedArray.getFloat(index, textSize);
            }
            else if (index == 0) {
                // the raw attribute value is an index into the alignment table
                this.alignment = typedArray.getInt(index, alignment);
                // A raw value outside the table's range throws ArrayIndexOutOfBoundsException and
                // skips the recycle below.
                alignment = AlignmentTable.VALUES[alignment];
            }
            else if (index == 4) {
                spacing = typedArray.getInt(index, spacing);
            }
            else if (index == 3) {
                lineSpacing = typedArray.getFloat(index, lineSpacing);
            }
        }
        // Returns the array to the framework; it must not be read after this.
        typedArray.recycle();
    }
}
