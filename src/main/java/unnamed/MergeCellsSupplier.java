package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MergeCellsRecord;

/**
 * Kind 0 yields getNumAreas boxed as an Integer. Any other kind returns the "regions" generic
 * property.
 */
public final class MergeCellsSupplier implements Supplier {
    public final int kind;
    public final MergeCellsRecord record;

    public MergeCellsSupplier(MergeCellsRecord mergeCellsRecord, int i) {
        this.kind = i;
        this.record = mergeCellsRecord;
    }

    @Override
    public final Object get() {
        MergeCellsRecord mergeCellsRecord = this.record;
        switch (this.kind) {
            case 0:
                return mergeCellsRecord.getNumAreas();
            default:
                return mergeCellsRecord.getGenericProperties().get("regions").get();
        }
    }
}
