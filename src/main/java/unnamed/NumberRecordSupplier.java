package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NumberRecord;

/**
 * Supplies one NumberRecord value. Mode 0 reads the "base" generic property, and any other mode boxes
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
                return this.record.getGenericProperties().get("base").get();
            default:
                return Double.valueOf(this.record.getValue());
        }
    }
}
