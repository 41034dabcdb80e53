/*
 * Supplies one value of an external-name record, chosen by a selector fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExternalNameRecord;

public final class ExternalNameGetter implements Supplier {
    public final int selector;
    public final ExternalNameRecord record;

    public ExternalNameGetter(ExternalNameRecord externalNameRecord, int selector) {
        this.selector = selector;
        this.record = externalNameRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Selector 0 goes through the record class's static b helper, 1 returns the index as a
        // boxed Short, and any other value returns the text.
        switch (this.selector) {
            case 0:
                return ExternalNameRecord.b(this.record);
            case 1:
                return Short.valueOf(this.record.getIx());
            default:
                return this.record.getText();
        }
    }
}
