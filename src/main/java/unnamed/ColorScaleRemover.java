/*
 * A Consumer that removes the entry at the given index from a spreadsheet color-scale element.
 * Kind 0 removes a cfvo entry, and any other kind removes a color entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

public final class ColorScaleRemover implements Consumer {
    public final int kind;
    public final CTColorScaleImpl colorScale;

    public ColorScaleRemover(final CTColorScaleImpl colorScale, final int kind) {
        this.kind = kind;
        this.colorScale = colorScale;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                // The argument must be a boxed Integer. Null fails when it is unboxed.
                this.colorScale.removeCfvo((int) o);
                return;
            }
            default: {
                this.colorScale.removeColor((int) o);
                return;
            }
        }
    }

}
