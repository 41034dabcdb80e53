package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RKRecord;

/**
 * Selector 0 returns RKRecord.a for the record. Any other value returns the raw RK number as a
 * boxed Integer.
 */
public final class RkRecordGetter implements Supplier {
    public final int selector;
    public final RKRecord record;

    public RkRecordGetter(RKRecord rKRecord, int selector) {
        this.selector = selector;
        this.record = rKRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return RKRecord.a(this.record);
            default:
                return Integer.valueOf(this.record.getRKNumber());
        }
    }
}
