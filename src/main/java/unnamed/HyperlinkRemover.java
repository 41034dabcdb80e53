/*
 * Adapts removal from a WordprocessingML hyperlink element to a Consumer of indexes. The
 * constructor fixes the hyperlink and a kind code. Each accept call unboxes its Integer argument
 * and passes it to the remove method for the child list the kind selects; the index is not changed
 * and not range-checked here.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkRemover implements Consumer {
    /**
     * Kind codes 0 to 28 each select a different child list, so no two codes share a list; every
     * other value, negative ones included, selects custom XML insert range ends.
     */
    public final int kind;
    public final CTHyperlinkImpl hyperlink;

    /**
     * The parameters arrive as hyperlink, then kind, and both are stored unchecked, so a null
     * hyperlink fails only on the first accept.
     */
    public HyperlinkRemover(CTHyperlinkImpl cTHyperlinkImpl, int i) {
        this.kind = i;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        CTHyperlinkImpl hyperlink = this.hyperlink;
        // A null argument throws NullPointerException on unboxing and a non-Integer one throws
        // ClassCastException, before anything is removed.
        int intValue = (Integer) obj;
        switch (kind) {
            case 0:
                hyperlink.removeMoveFrom(intValue);
                return;
            case 1:
                hyperlink.removeDel(intValue);
                return;
            case 2:
                hyperlink.removeMoveFromRangeStart(intValue);
                return;
            case 3:
                hyperlink.removeHyperlink(intValue);
                return;
            case 4:
                hyperlink.removeIns(intValue);
                return;
            case 5:
                hyperlink.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 6:
                hyperlink.removePermEnd(intValue);
                return;
            case 7:
                hyperlink.removeMoveToRangeStart(intValue);
                return;
            case 8:
                hyperlink.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 9:
                hyperlink.removeProofErr(intValue);
                return;
            case 10:
                hyperlink.removeSmartTag(intValue);
                return;
            case 11:
                hyperlink.removeDir(intValue);
                return;
            case 12:
                hyperlink.removeSubDoc(intValue);
                return;
            case 13:
                hyperlink.removeOMath(intValue);
                return;
            case 14:
                hyperlink.removeMoveToRangeEnd(intValue);
                return;
            case 15:
                hyperlink.removeCustomXmlDelRangeStart(intValue);
                return;
            case 16:
                hyperlink.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 17:
                hyperlink.removePermStart(intValue);
                return;
            case 18:
                hyperlink.removeMoveFromRangeEnd(intValue);
                return;
            case 19:
                hyperlink.removeBookmarkStart(intValue);
                return;
            case 20:
                hyperlink.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            // Example: kind 21 with argument 2 calls removeR(2), removing the run at index 2 of
            // the hyperlink.
            case 21:
                hyperlink.removeR(intValue);
                return;
            case 22:
                hyperlink.removeCommentRangeEnd(intValue);
                return;
            case 23:
                hyperlink.removeSdt(intValue);
                return;
            case 24:
                hyperlink.removeCustomXmlInsRangeStart(intValue);
                return;
            case 25:
                hyperlink.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 26:
                hyperlink.removeBookmarkEnd(intValue);
                return;
            case 27:
                hyperlink.removeBdo(intValue);
                return;
            case 28:
                hyperlink.removeCommentRangeStart(intValue);
                return;
            // Reached for kind 29 and for every value outside 0 to 28, so a mistyped kind removes
            // custom XML insert range ends instead of failing.
            default:
                hyperlink.removeCustomXmlInsRangeEnd(intValue);
                return;
        }
    }
}
