/*
 * Supplies one view of an EscherTextboxRecord, chosen by kind. 0 gives the value behind the "base"
 * entry of its generic properties, 1 whether it is a container record, and any other kind its
 * data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherTextboxRecord;

public final class TextboxRecordSupplier implements Supplier {
    public final int kind;
    public final EscherTextboxRecord record;

    public TextboxRecordSupplier(EscherTextboxRecord escherTextboxRecord, int kind) {
        this.kind = kind;
        this.record = escherTextboxRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        EscherTextboxRecord escherTextboxRecord = this.record;
        switch (this.kind) {
            case 0:
                // Needs a "base" entry in the map; without one, get returns null and the second
                // call throws NullPointerException.
                return escherTextboxRecord.getGenericProperties().get("base").get();
            case 1:
                return Boolean.valueOf(escherTextboxRecord.isContainerRecord());
            default:
                return escherTextboxRecord.getData();
        }
    }
}
