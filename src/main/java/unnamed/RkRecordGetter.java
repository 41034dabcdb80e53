package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RKRecord;

/**
 * Selector 0 returns the "base" generic property of the record. Any other value returns the RK
 * number as a boxed Double.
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
                return this.record.getGenericProperties().get("base").get();
            default:
                return Double.valueOf(this.record.getRKNumber());
        }
    }
}
