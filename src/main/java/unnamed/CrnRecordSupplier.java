/*
 * Supplier for one CRNRecord property, chosen by mode at construction. The generic property map is
 * consulted on every get call, not once up front.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNRecord;

/**
 * Wraps one CRNRecord. Mode 0 reads row, 1 firstColumn, 2 lastColumn, and any other value
 * constantValues, each a generic property.
 */
public final class CrnRecordSupplier implements Supplier {
    public final int mode;
    public final CRNRecord record;

    public CrnRecordSupplier(CRNRecord cRNRecord, int i) {
        this.mode = i;
        this.record = cRNRecord;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.record.getGenericProperties().get("row").get();
            case 1:
                return this.record.getGenericProperties().get("firstColumn").get();
            case 2:
                return this.record.getGenericProperties().get("lastColumn").get();
            default:
                return this.record.getGenericProperties().get("constantValues").get();
        }
    }
}
