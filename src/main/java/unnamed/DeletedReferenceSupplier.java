/*
 * Supplies one property of a deleted 3D reference each time get is called. Mode 0 gives its
 * external workbook number and any other mode gives its sheet name.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.Deleted3DPxg;

public final class DeletedReferenceSupplier implements Supplier {
    public final int mode;
    public final Deleted3DPxg reference;

    public DeletedReferenceSupplier(Deleted3DPxg deleted3DPxg, int i) {
        this.mode = i;
        this.reference = deleted3DPxg;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // The number comes back boxed, since get returns an Object.
                return this.reference.getExternalWorkbookNumber();
            default:
                return this.reference.getSheetName();
        }
    }
}
