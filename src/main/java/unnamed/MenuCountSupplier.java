/*
 * Supplies one of the record's two menu counts, boxed as a Byte: the add-menu count for index 0
 * and the delete-menu count for any other index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.MMSRecord;

public final class MenuCountSupplier implements Supplier {
    public final int index;
    public final MMSRecord obj;

    public MenuCountSupplier(MMSRecord mMSRecord, int i) {
        this.index = i;
        this.obj = mMSRecord;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return Byte.valueOf(((MMSRecord) this.obj).getAddMenuCount());
            default:
                return Byte.valueOf(((MMSRecord) this.obj).getDelMenuCount());
        }
    }
}
