/*
 * Maps each Layout.Alignment ordinal to a case number: ALIGN_CENTER gets 1 and all others stay 0.
 * A missing constant leaves only zeros.
 */
package unnamed;

import android.text.Layout;

public abstract class LayoutAlignmentSwitchMap {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] iArr = new int[Layout.Alignment.values().length];
        try {
            iArr[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$android$text$Layout$Alignment = iArr;
    }
}
