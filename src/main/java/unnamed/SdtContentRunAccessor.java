/*
 * Adapts a CTSdtContentRunImpl to a Function taking an Integer index. Kind selects a child type
 * and whether to read or insert. Even kinds return the existing element at that index, and odd
 * kinds insert a new element there and return it. The pairs are fldSimple (0, 1), permStart (2,
 * 3), bdo (4, 5) and moveToRangeStart (6 and default).
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunAccessor implements Function {
    /**
     * Kind 6 reads moveToRangeStart. Any value above 6, or any negative value, falls to the
     * default insert.
     */
    public final int kind;
    public final CTSdtContentRunImpl target;

    public SdtContentRunAccessor(CTSdtContentRunImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTSdtContentRunImpl target = this.target;
        // A non-Integer argument throws ClassCastException. The index goes to the target
        // unchanged.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return target.getFldSimpleArray(intValue);
            case 1:
                return target.insertNewFldSimple(intValue);
            case 2:
                return target.getPermStartArray(intValue);
            case 3:
                return target.insertNewPermStart(intValue);
            case 4:
                return target.getBdoArray(intValue);
            case 5:
                return target.insertNewBdo(intValue);
            case 6:
                return target.getMoveToRangeStartArray(intValue);
            // For example, kind 7 with index 0 inserts a new moveToRangeStart at the front and
            // returns it.
            default:
                return target.insertNewMoveToRangeStart(intValue);
        }
    }
}
