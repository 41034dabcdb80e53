package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

/**
 * Supplies a value from one ViewFieldsRecord. Kinds 0 to 3 select generic properties sxaxis, cSub,
 * grbitSub and cItm. Any other kind, including a negative one, uses name.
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
                return viewFieldsRecord.getGenericProperties().get("sxaxis").get();
            case 1:
                return viewFieldsRecord.getGenericProperties().get("cSub").get();
            case 2:
                return viewFieldsRecord.getGenericProperties().get("grbitSub").get();
            case 3:
                return viewFieldsRecord.getGenericProperties().get("cItm").get();
            default:
                return viewFieldsRecord.getGenericProperties().get("name").get();
        }
    }
}
