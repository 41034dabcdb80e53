/*
 * Exposes two index-based operations of a custom-sheet-views container as a Function. Kind 0
 * returns the existing view at the Integer index. Any other kind inserts a new view at that index
 * and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;

public final class CustomSheetViewAccessor implements Function {
    public final int kind;
    public final CTCustomSheetViewsImpl target;

    public CustomSheetViewAccessor(CTCustomSheetViewsImpl cTCustomSheetViewsImpl, int i) {
        this.kind = i;
        this.target = cTCustomSheetViewsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a non-null Integer, or the unboxing throws.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                return target.getCustomSheetViewArray(intValue);
            default:
                return target.insertNewCustomSheetView(intValue);
        }
    }
}
