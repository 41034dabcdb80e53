/*
 * Adapts one CTFtnEdnImpl element to a Consumer that takes an Integer index and removes the child
 * at that index, with kind choosing which of 30 child types is removed. Kinds 0 to 28 each map to
 * one remove method, and every other kind, negative values included, removes a custom XML move-to
 * range end.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;

public final class RemoveElementConsumer2 implements Consumer {
    /**
     * Fixed at construction, so one instance always removes the same child type.
     */
    public final int kind;
    /**
     * The element that every accept call edits.
     */
    public final CTFtnEdnImpl target;

    public RemoveElementConsumer2(CTFtnEdnImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CTFtnEdnImpl impl = this.target;
        // The argument must be an Integer; null or another type throws here before anything is
        // removed. The index counts only children of the chosen type, since each remove method
        // works on its own list.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                // After a removal, later children of the same type shift down by one index, so
                // removing several by index should go from the highest index down.
                impl.removeAltChunk(intValue);
                return;
            case 1:
                impl.removeProofErr(intValue);
                return;
            case 2:
                impl.removeOMath(intValue);
                return;
            case 3:
                impl.removeBookmarkEnd(intValue);
                return;
            case 4:
                impl.removeCustomXml(intValue);
                return;
            case 5:
                impl.removeTbl(intValue);
                return;
            case 6:
                impl.removeMoveToRangeStart(intValue);
                return;
            case 7:
                impl.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 8:
                impl.removeOMathPara(intValue);
                return;
            case 9:
                impl.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 10:
                impl.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 11:
                impl.removeCustomXmlInsRangeStart(intValue);
                return;
            case 12:
                impl.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 13:
                impl.removeMoveFromRangeStart(intValue);
                return;
            case 14:
                impl.removeMoveTo(intValue);
                return;
            case 15:
                impl.removePermEnd(intValue);
                return;
            case 16:
                impl.removeMoveFrom(intValue);
                return;
            case 17:
                impl.removeDel(intValue);
                return;
            case 18:
                impl.removeMoveToRangeEnd(intValue);
                return;
            case 19:
                impl.removePermStart(intValue);
                return;
            case 20:
                impl.removeIns(intValue);
                return;
            case 21:
                impl.removeCommentRangeStart(intValue);
                return;
            case 22:
                impl.removeCustomXmlDelRangeStart(intValue);
                return;
            case 23:
                impl.removeCommentRangeEnd(intValue);
                return;
            case 24:
                impl.removeMoveFromRangeEnd(intValue);
                return;
            case 25:
                impl.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 26:
                impl.removeBookmarkStart(intValue);
                return;
            case 27:
                impl.removeSdt(intValue);
                return;
            case 28:
                impl.removeP(intValue);
                return;
            // Reached for any kind other than 0 to 28.
            default:
                impl.removeCustomXmlMoveToRangeEnd(intValue);
                return;
        }
    }
}
