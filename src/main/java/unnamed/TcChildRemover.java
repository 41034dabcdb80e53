/*
 * Adapts a CTTcImpl to a Consumer that removes one child at a given Integer index. Kind fixes the
 * child list. Values 0 to 29 each select one remove method, with any value other than 0 to 28
 * removing an sdt element.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcChildRemover implements Consumer {
    /**
     * Fixed at construction, so each instance always removes from the same child list.
     */
    public final int kind;
    public final CTTcImpl target;

    public TcChildRemover(CTTcImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CTTcImpl target = this.target;
        // The index is a position inside the selected list. A non-Integer argument throws
        // ClassCastException and removes nothing.
        int intValue = ((Integer) obj).intValue();
        // Kind numbers do not follow element order. For example, kind 4 with index 1 removes the
        // second table, and kind 26 with index 0 removes the first paragraph.
        switch (i) {
            case 0:
                target.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 1:
                target.removeMoveToRangeStart(intValue);
                return;
            case 2:
                target.removeCustomXml(intValue);
                return;
            case 3:
                target.removeMoveTo(intValue);
                return;
            case 4:
                target.removeTbl(intValue);
                return;
            case 5:
                target.removeOMath(intValue);
                return;
            case 6:
                target.removeCommentRangeStart(intValue);
                return;
            case 7:
                target.removeCustomXmlDelRangeStart(intValue);
                return;
            case 8:
                target.removeAltChunk(intValue);
                return;
            case 9:
                target.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 10:
                target.removeProofErr(intValue);
                return;
            case 11:
                target.removeMoveToRangeEnd(intValue);
                return;
            case 12:
                target.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 13:
                target.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 14:
                target.removePermStart(intValue);
                return;
            case 15:
                target.removeDel(intValue);
                return;
            case 16:
                target.removeMoveFromRangeEnd(intValue);
                return;
            case 17:
                target.removePermEnd(intValue);
                return;
            case 18:
                target.removeCommentRangeEnd(intValue);
                return;
            case 19:
                target.removeBookmarkEnd(intValue);
                return;
            case 20:
                target.removeOMathPara(intValue);
                return;
            case 21:
                target.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 22:
                target.removeBookmarkStart(intValue);
                return;
            case 23:
                target.removeIns(intValue);
                return;
            case 24:
                target.removeMoveFromRangeStart(intValue);
                return;
            case 25:
                target.removeCustomXmlInsRangeStart(intValue);
                return;
            case 26:
                target.removeP(intValue);
                return;
            case 27:
                target.removeMoveFrom(intValue);
                return;
            case 28:
                target.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            // Any kind outside 0 to 28, negatives included, removes an sdt element instead of
            // failing.
            default:
                target.removeSdt(intValue);
                return;
        }
    }
}
