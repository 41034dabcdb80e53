/*
 * Given a boxed Integer position, reads or inserts one child element of a CTSdtContentCellImpl;
 * the code chosen at construction fixes both the child kind and whether to read or insert. Most
 * codes come in get-then-insert pairs for one kind, but not all, so look each code up and don't
 * infer it from its neighbours.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtContentCellAccessor implements Function {
    /**
     * Selector code, not a position; the position comes from the argument to apply.
     */
    public final int index;
    public final CTSdtContentCellImpl cell;

    public SdtContentCellAccessor(CTSdtContentCellImpl cell, int index) {
        this.index = index;
        this.cell = cell;
    }

    @Override
    public final Object apply(Object x) {
        int index = this.index;
        CTSdtContentCellImpl cell = this.cell;
        // A null argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int intValue = ((Integer) x).intValue();
        switch (index) {
            case 0:
                return cell.getCustomXmlInsRangeEndArray(intValue);
            case 1:
                return cell.insertNewCustomXmlInsRangeEnd(intValue);
            case 2:
                return cell.getCustomXmlDelRangeStartArray(intValue);
            case 3:
                return cell.insertNewCustomXmlDelRangeStart(intValue);
            case 4:
                return cell.getMoveToRangeStartArray(intValue);
            case 5:
                return cell.insertNewMoveToRangeStart(intValue);
            case 6:
                return cell.getPermEndArray(intValue);
            case 7:
                return cell.insertNewPermEnd(intValue);
            // Code 8 reads a move-from range start, but its insert counterpart is 17, and 9 and 10
            // handle Tc; the pairing breaks here.
            case 8:
                return cell.getMoveFromRangeStartArray(intValue);
            case 9:
                return cell.getTcArray(intValue);
            case 10:
                return cell.insertNewTc(intValue);
            case 11:
                return cell.getBookmarkStartArray(intValue);
            case 12:
                return cell.insertNewBookmarkStart(intValue);
            case 13:
                return cell.getCustomXmlInsRangeStartArray(intValue);
            case 14:
                return cell.insertNewCustomXmlInsRangeStart(intValue);
            case 15:
                return cell.getMoveFromRangeEndArray(intValue);
            case 16:
                return cell.insertNewMoveFromRangeEnd(intValue);
            case 17:
                return cell.insertNewMoveFromRangeStart(intValue);
            case 18:
                return cell.getCustomXmlMoveFromRangeStartArray(intValue);
            case 19:
                return cell.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 20:
                return cell.getInsArray(intValue);
            case 21:
                return cell.insertNewIns(intValue);
            case 22:
                return cell.getOMathParaArray(intValue);
            case 23:
                return cell.insertNewOMathPara(intValue);
            case 24:
                return cell.getPermStartArray(intValue);
        }
        // Code 25 and every code outside 0 to 24 insert a new perm start, so a bad code adds an
        // element instead of failing.
        return cell.insertNewPermStart(intValue);
    }
}
