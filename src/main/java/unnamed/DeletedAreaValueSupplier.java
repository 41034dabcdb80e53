/*
 * Supplies one value read from a DeletedArea3DPtg, with kind choosing which: 0 gives the extern
 * sheet index boxed as Integer, 1 the generic property under "unused1", and any other kind the one
 * under "unused2".
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.DeletedArea3DPtg;

public final class DeletedAreaValueSupplier implements Supplier {
    public final int kind;
    public final DeletedArea3DPtg ptg;

    public DeletedAreaValueSupplier(DeletedArea3DPtg ptg, int kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0 -> Integer.valueOf(ptg.getExternSheetIndex());
            case 1 -> ptg.getGenericProperties().get("unused1").get();
            default -> ptg.getGenericProperties().get("unused2").get();
        };
    }
}
