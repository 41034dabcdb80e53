package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNRecord;

/**
 * Wraps one CRNRecord. Mode 0 calls c, 1 calls a, 2 calls b, and any other value calls d.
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
                return CRNRecord.c(this.record);
            case 1:
                return CRNRecord.a(this.record);
            case 2:
                return CRNRecord.b(this.record);
            default:
                return CRNRecord.d(this.record);
        }
    }
}
