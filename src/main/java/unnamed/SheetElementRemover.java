/*
 * Consumer that removes one child from a SheetTypeImpl by Integer index: mode 0 removes a cell,
 * mode 1 a section, and any other mode a trigger.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Consumer;

public final class SheetElementRemover implements Consumer{
    public final SheetTypeImpl target;
    public final int mode;

    public SheetElementRemover(SheetTypeImpl sheetType, int mode) {
        this.mode = mode;
        this.target = sheetType;
    }

    @Override
    public final void accept(Object obj) {
        // The index counts only elements of the chosen kind, and a non-Integer argument fails with
        // a ClassCastException.
        switch (this.mode) {
            case 0:
                this.target.removeCell(((Integer) obj).intValue());
                return;
            case 1:
                this.target.removeSection(((Integer) obj).intValue());
                return;
            default:
                this.target.removeTrigger(((Integer) obj).intValue());
                return;
        }
    }
}
