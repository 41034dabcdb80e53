/*
 * Adapts a CTSmartTagRunImpl to a Consumer that removes one child at a given Integer index. Kind
 * fixes which child list is affected. Values 0 to 28 each select one remove method, and any other
 * value removes an r element.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunRemover implements Consumer {
    /**
     * Fixed at construction. Each instance removes from exactly one child list, so a separate
     * instance is needed per list.
     */
    public final int kind;
    public final CTSmartTagRunImpl target;

    public SmartTagRunRemover(CTSmartTagRunImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CTSmartTagRunImpl target = this.target;
        // The Integer argument is the position within the selected child list. A non-Integer
        // argument throws ClassCastException before anything is removed.
        int intValue = ((Integer) obj).intValue();
        // Kinds do not follow element order. For example, kind 6 with index 2 removes the third
        // hyperlink, and kind 15 with index 0 removes the first proofErr.
        switch (i) {
            case 0:
                target.removeFldSimple(intValue);
                return;
            case 1:
                target.removeMoveFromRangeStart(intValue);
                return;
            case 2:
                target.removeSdt(intValue);
                return;
            case 3:
                target.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 4:
                target.removeBookmarkEnd(intValue);
                return;
            case 5:
                target.removeBdo(intValue);
                return;
            case 6:
                target.removeHyperlink(intValue);
                return;
            case 7:
                target.removeMoveTo(intValue);
                return;
            case 8:
                target.removeCommentRangeStart(intValue);
                return;
            case 9:
                target.removeCommentRangeEnd(intValue);
                return;
            case 10:
                target.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 11:
                target.removeCustomXmlInsRangeStart(intValue);
                return;
            case 12:
                target.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 13:
                target.removeMoveToRangeStart(intValue);
                return;
            case 14:
                target.removeMoveFromRangeEnd(intValue);
                return;
            case 15:
                target.removeProofErr(intValue);
                return;
            case 16:
                target.removeOMathPara(intValue);
                return;
            case 17:
                target.removeDir(intValue);
                return;
            case 18:
                target.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 19:
                target.removePermStart(intValue);
                return;
            case 20:
                target.removeMoveFrom(intValue);
                return;
            case 21:
                target.removeBookmarkStart(intValue);
                return;
            case 22:
                target.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 23:
                target.removeSubDoc(intValue);
                return;
            case 24:
                target.removeMoveToRangeEnd(intValue);
                return;
            case 25:
                target.removeOMath(intValue);
                return;
            case 26:
                target.removeCustomXml(intValue);
                return;
            case 27:
                target.removeCustomXmlDelRangeStart(intValue);
                return;
            case 28:
                target.removePermEnd(intValue);
                return;
            // Catches every kind outside 0 to 28, including negative ones, so an unexpected kind
            // silently removes an r element rather than failing.
            default:
                target.removeR(intValue);
                return;
        }
    }
}
