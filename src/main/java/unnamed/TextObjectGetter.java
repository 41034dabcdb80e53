package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.TextObjectRecord;

/**
 * Reads one TextObjectRecord value by selector: 0 and 1 give horizontal and vertical alignment as
 * boxed bytes, 2 the lock flag, 3 orientation, 4 the string. Selectors 5 to 8 use the record's
 * static accessors.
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
                return Byte.valueOf(this.record.getHorizontalTextAlignment());
            case 1:
                return Byte.valueOf(this.record.getVerticalTextAlignment());
            case 2:
                return Boolean.valueOf(this.record.isTextLocked());
            case 3:
                return this.record.getTextOrientation();
            case 4:
                return this.record.getStr();
            case 5:
                return TextObjectRecord.a(this.record);
            case 6:
                return TextObjectRecord.b(this.record);
            case 7:
                return TextObjectRecord.d(this.record);
            default:
                return TextObjectRecord.c(this.record);
        }
    }
}
