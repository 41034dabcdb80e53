/*
 * Adapts one CTDirContentRunImpl accessor to a Function keyed by an Integer index. The mode chosen
 * at construction picks which child array to read from or insert into. apply unboxes its argument
 * and forwards it to that one method, returning the element found or created. Because the mode is
 * final, one instance always targets the same kind of child element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class CTDirContentRunFunction implements Function {
    /**
     * Selects the accessor: values 0 to 28 each name one method, and every other value, negatives
     * included, falls to insertNewMoveToRangeStart.
     */
    public final int mode;
    public final CTDirContentRunImpl impl;

    public CTDirContentRunFunction(CTDirContentRunImpl impl, int i) {
        this.mode = i;
        this.impl = impl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        CTDirContentRunImpl impl = this.impl;
        // Unboxing fails with NullPointerException on null and with ClassCastException on a
        // non-Integer argument, before any accessor runs.
        int index = ((Integer) obj).intValue();
        // Get cases return the existing element at the index, while insertNew cases create one at
        // that index and return it. Read and insert modes are interleaved with no parity rule: 5
        // reads a hyperlink while 14 inserts one, and 27 and 28 both read. Check the exact case
        // before choosing a mode.
        switch (i) {
            case 0:
                return impl.getMoveFromRangeEndArray(index);
            case 1:
                return impl.getPermEndArray(index);
            case 2:
                return impl.insertNewPermEnd(index);
            case 3:
                return impl.getCustomXmlArray(index);
            case 4:
                return impl.insertNewCustomXml(index);
            case 5:
                return impl.getHyperlinkArray(index);
            case 6:
                return impl.getMoveFromArray(index);
            case 7:
                return impl.insertNewMoveFrom(index);
            case 8:
                return impl.getBdoArray(index);
            case 9:
                return impl.insertNewBdo(index);
            case 10:
                return impl.getCustomXmlInsRangeEndArray(index);
            case 11:
                return impl.insertNewCustomXmlInsRangeEnd(index);
            case 12:
                return impl.getCustomXmlMoveFromRangeStartArray(index);
            case 13:
                return impl.insertNewCustomXmlMoveFromRangeStart(index);
            case 14:
                return impl.insertNewHyperlink(index);
            case 15:
                return impl.getCommentRangeStartArray(index);
            case 16:
                return impl.insertNewCommentRangeStart(index);
            case 17:
                return impl.getDelArray(index);
            case 18:
                return impl.insertNewDel(index);
            case 19:
                return impl.getProofErrArray(index);
            case 20:
                return impl.insertNewProofErr(index);
            case 21:
                return impl.getCustomXmlDelRangeEndArray(index);
            case 22:
                return impl.insertNewCustomXmlDelRangeEnd(index);
            case 23:
                return impl.getBookmarkStartArray(index);
            case 24:
                return impl.insertNewBookmarkStart(index);
            case 25:
                return impl.getBookmarkEndArray(index);
            case 26:
                return impl.insertNewBookmarkEnd(index);
            case 27:
                return impl.getMoveToRangeEndArray(index);
            case 28:
                return impl.getMoveToRangeStartArray(index);
            // Default covers mode 29 and any value outside the listed cases.
            default:
                return impl.insertNewMoveToRangeStart(index);
        }
    }
}
