/*
 * Consumer that unboxes each incoming Integer and removes that index from the worksheet. Mode 0
 * removes a cols element, and any other mode removes a conditional formatting entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetRemover implements Consumer {
    public final int mode;
    public final CTWorksheetImpl worksheet;

    public WorksheetRemover(CTWorksheetImpl worksheet, int i) {
        this.mode = i;
        this.worksheet = worksheet;
    }

    @Override
    public final void accept(Object obj) {
        // A null or non-Integer argument fails here, before anything is removed.
        int intValue = (Integer) obj;
        switch (this.mode) {
            case 0:
                this.worksheet.removeCols(intValue);
                return;
            default:
                this.worksheet.removeConditionalFormatting(intValue);
                return;
        }
    }
}
