/*
 * Supplies one int read from the stored SST index sub-record: the stream position for kind 0, the
 * bucket offset for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtSSTRecord;

public final class InfoSubRecordSupplier implements Supplier {

    public final int kind;
    public final ExtSSTRecord.InfoSubRecord subRecord;

    public InfoSubRecordSupplier(ExtSSTRecord.InfoSubRecord record, int kind) {
        this.kind = kind;
        this.subRecord = record;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ExtSSTRecord.InfoSubRecord record = this.subRecord;
        int value;
        switch (kind) {
            case 0:
                value = record.getStreamPos();
                break;
            default:
                value = record.getBucketSSTOffset();
        }

        // The int is boxed here, so callers of the raw Supplier receive an Integer.
        return value;
    }
}
