/*
 * Returns one field of an HSSF hyperlink record each time get is called, with the field chosen by
 * an index fixed at construction. The record is only read, never changed, and because the Supplier
 * is raw the result comes back as Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.HyperlinkRecord;

public final class HyperlinkValueSupplier implements Supplier {
    public final int index;
    public final HyperlinkRecord record;

    public HyperlinkValueSupplier(HyperlinkRecord hyperlinkRecord, int i) {
        this.index = i;
        this.record = hyperlinkRecord;
    }

    @Override
    public final Object get() {
        int i = this.index;
        HyperlinkRecord hyperlinkRecord = this.record;
        switch (i) {
            case 0:
                return hyperlinkRecord.getLinkOptions();
            case 1:
                return HyperlinkRecord.b(hyperlinkRecord);
            case 2:
                return hyperlinkRecord.getGuid();
            case 3:
                return HyperlinkRecord.a(hyperlinkRecord);
            case 4:
                return hyperlinkRecord.getLabel();
            case 5:
                return hyperlinkRecord.getTargetFrame();
            case 6:
                return hyperlinkRecord.getMoniker();
            case 7:
                return hyperlinkRecord.getTextMark();
            // Any index outside 0 to 7, negative ones included, returns the address.
            default:
                return hyperlinkRecord.getAddress();
        }
    }
}
