/*
 * Function from an Integer index to a selection of a sheet view. Kinds 0 and 2 read the existing
 * selection or pivot selection at that index; kind 1 inserts a new selection, and 3 or any other
 * value inserts a new pivot selection.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewAccessor implements Function {
    public final int kind;
    public final CTSheetViewImpl sheetView;

    public SheetViewAccessor(CTSheetViewImpl cTSheetViewImpl, int kind) {
        this.kind = kind;
        this.sheetView = cTSheetViewImpl;
    }

    @Override
    public final Object apply(Object index) {
        int kind = this.kind;
        CTSheetViewImpl sheetView = this.sheetView;
        // A null index fails on unboxing before any call runs.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return sheetView.getSelectionArray(intValue);
            case 1:
                return sheetView.insertNewSelection(intValue);
            case 2:
                return sheetView.getPivotSelectionArray(intValue);
            default:
                return sheetView.insertNewPivotSelection(intValue);
        }
    }
}
