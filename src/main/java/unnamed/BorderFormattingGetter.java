/*
 * Exposes one field of a conditional-format border record as a Supplier, picked by the selector
 * fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.BorderFormatting;

public final class BorderFormattingGetter implements Supplier {
    public final int selector;
    public final BorderFormatting formatting;

    public BorderFormattingGetter(BorderFormatting borderFormatting, int selector) {
        this.selector = selector;
        this.formatting = borderFormatting;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Selectors 0 to 3 give the left, right, top and bottom border styles, and 4 to 7 the
        // matching colours. Selector 8 gives whether the forward diagonal is on. Every other
        // value, negative ones included, gives the backward diagonal flag, and both flags come
        // back as boxed Booleans.
        switch (this.selector) {
            case 0:
                return this.formatting.getBorderLeft();
            case 1:
                return this.formatting.getBorderRight();
            case 2:
                return this.formatting.getBorderTop();
            case 3:
                return this.formatting.getBorderBottom();
            case 4:
                return this.formatting.getLeftBorderColor();
            case 5:
                return this.formatting.getRightBorderColor();
            case 6:
                return this.formatting.getTopBorderColor();
            case 7:
                return this.formatting.getBottomBorderColor();
            case 8:
                return Boolean.valueOf(this.formatting.isForwardDiagonalOn());
            default:
                return Boolean.valueOf(this.formatting.isBackwardDiagonalOn());
        }
    }
}
