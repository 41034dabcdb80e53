/*
 * Supplies a value read from a page-break record each time get is called, with kind choosing
 * between the break count and the breaks generic property.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PageBreakRecord;

public final class PageBreakSupplier implements Supplier {
    public final int kind;
    /**
     * The record is read afresh on every call; nothing is cached between calls.
     */
    public final PageBreakRecord r;

    public PageBreakSupplier(PageBreakRecord pageBreakRecord, int kind) {
        this.kind = kind;
        this.r = pageBreakRecord;
    }

    /**
     * Kind 0 supplies the break count; any other kind reads the "breaks" generic property.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.r.getNumBreaks();
            default:
                return this.r.getGenericProperties().get("breaks").get();
        }
    }
}
