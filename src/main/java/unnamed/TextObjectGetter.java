package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.TextObjectRecord;

/**
 * Reads one TextObjectRecord value by selector: 0 and 1 give horizontal and vertical alignment as
 * boxed Integers, 2 the lock flag, 3 orientation, 4 the string. Selectors 5 to 8 use the record's
 * generic properties reserved4 to reserved7.
 */
public final class TextObjectGetter implements Supplier {
    public final int selector;
    public final TextObjectRecord record;

    public TextObjectGetter(TextObjectRecord textObjectRecord, int selector) {
        this.selector = selector;
        this.record = textObjectRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Integer.valueOf(this.record.getHorizontalTextAlignment());
            case 1:
                return Integer.valueOf(this.record.getVerticalTextAlignment());
            case 2:
                return Boolean.valueOf(this.record.isTextLocked());
            case 3:
                return this.record.getTextOrientation();
            case 4:
                return this.record.getStr();
            case 5:
                return this.record.getGenericProperties().get("reserved4").get();
            case 6:
                return this.record.getGenericProperties().get("reserved5").get();
            case 7:
                return this.record.getGenericProperties().get("reserved6").get();
            default:
                return this.record.getGenericProperties().get("reserved7").get();
        }
    }
}
