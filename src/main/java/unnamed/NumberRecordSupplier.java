package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NumberRecord;

/**
 * Supplies one NumberRecord value. Mode 0 calls NumberRecord.a, and any other mode boxes
 * getValue() as a Double.
 */
public final class NumberRecordSupplier implements Supplier{
    public final NumberRecord record;
    public final int mode;

    public NumberRecordSupplier(NumberRecord numberRecord, int mode) {
        this.mode = mode;
        this.record = numberRecord;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return NumberRecord.a(this.record);
            default:
                return Double.valueOf(this.record.getValue());
        }
    }
}
