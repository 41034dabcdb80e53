package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

/**
 * Supplies a value from one ViewFieldsRecord. Kinds 0 to 3 select static accessors b, d, e and a.
 * Any other kind, including a negative one, uses c.
 */
public final class ViewFieldsSupplier implements Supplier {

    public final int kind;
    public final ViewFieldsRecord record;

    public ViewFieldsSupplier(ViewFieldsRecord viewFieldsRecord, int i) {
        this.kind = i;
        this.record = viewFieldsRecord;
    }

    @Override
    public final Object get() {
        ViewFieldsRecord viewFieldsRecord = this.record;
        switch (this.kind) {
            case 0:
                return ViewFieldsRecord.b(viewFieldsRecord);
            case 1:
                return ViewFieldsRecord.d(viewFieldsRecord);
            case 2:
                return ViewFieldsRecord.e(viewFieldsRecord);
            case 3:
                return ViewFieldsRecord.a(viewFieldsRecord);
            default:
                return ViewFieldsRecord.c(viewFieldsRecord);
        }
    }
}
