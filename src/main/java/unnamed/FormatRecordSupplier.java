package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FormatRecord;

public final class FormatRecordSupplier implements Supplier {
    public final int selector;
    public final FormatRecord record;

    public FormatRecordSupplier(FormatRecord formatRecord, int selector) {
        this.selector = selector;
        this.record = formatRecord;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        FormatRecord record = this.record;
        // Selector 0 leaves the switch and returns the index code. Selector 1 returns the
        // "unicode" generic property. Every other value, negatives included, returns the format
        // string.
        switch (selector) {
            default: {
                return record.getFormatString();
            }
            case 1: {
                return record.getGenericProperties().get("unicode").get();
            }
            case 0: 
        }
        return record.getIndexCode();
    }
}
