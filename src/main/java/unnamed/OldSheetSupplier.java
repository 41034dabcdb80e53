/*
 * Supplier of one OldSheetRecord field chosen by mode: 0 gives the BOF position boxed as an
 * Integer, 1 and 2 give the visibility and type from the generic-property map, and any other mode
 * gives the sheet name.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.OldSheetRecord;

public final class OldSheetSupplier implements Supplier{
    public final OldSheetRecord record;
    public final int mode;

    public OldSheetSupplier(OldSheetRecord oldSheetRecord, int mode) {
        this.mode = mode;
        this.record = oldSheetRecord;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return Integer.valueOf(this.record.getPositionOfBof());
            case 1:
                return this.record.getGenericProperties().get("visibility").get();
            case 2:
                return this.record.getGenericProperties().get("type").get();
            default:
                return this.record.getSheetname();
        }
    }
}
