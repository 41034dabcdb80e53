/*
 * Supplies a boxed element count from a worksheet, chosen by kind. 0 counts its column-group
 * elements, and any other value counts its conditional-formatting elements. The count is read on
 * every get call, so it reflects the worksheet at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetCountSupplier implements Supplier {
    public final int kind;
    public final CTWorksheetImpl worksheet;

    public WorksheetCountSupplier(CTWorksheetImpl cTWorksheetImpl, int kind) {
        this.kind = kind;
        this.worksheet = cTWorksheetImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object obj;
        CTWorksheetImpl cTWorksheetImpl = this.worksheet;
        switch (this.kind) {
            case 0:
                obj = Integer.valueOf(cTWorksheetImpl.sizeOfColsArray());
                break;
            default:
                obj = Integer.valueOf(cTWorksheetImpl.sizeOfConditionalFormattingArray());
                break;
        }
        return obj;
    }
}
