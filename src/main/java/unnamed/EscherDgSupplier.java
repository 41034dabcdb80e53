/*
 * Supplies one value read from the stored drawing record, picked by kind: the "base" generic
 * property's value for 0, the shape count for 1, the last shape id for 2, the drawing group id
 * otherwise.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDgRecord;

public final class EscherDgSupplier implements Supplier {

    public final int kind;

    public final EscherDgRecord record;

    public EscherDgSupplier(EscherDgRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        EscherDgRecord record = this.record;
        switch (kind) {
            case 0:
                return record.getGenericProperties().get("base").get();
            case 1:
                return record.getNumShapes();
            case 2:
                return record.getLastMSOSPID();
            default:
                return record.getDrawingGroupId();
        }
    }
}
