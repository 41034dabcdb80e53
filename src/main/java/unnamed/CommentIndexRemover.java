/*
 * Removes one child element, chosen by a fixed kind code, from a wordprocessing comment at the
 * position passed to accept. The kind is set once in the constructor, so a given instance removes
 * the same element type on every call and only the position changes between calls.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentIndexRemover implements Consumer {
    /**
     * Kind code chosen at construction: 0 to 28 each select one remove method below, and every
     * other value, including negatives, selects removeCommentRangeEnd.
     */
    public final int index;
    public final CTCommentImpl obj;

    public CommentIndexRemover(CTCommentImpl cTCommentImpl, int i) {
        this.index = i;
        this.obj = cTCommentImpl;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a non-null Integer: null throws NullPointerException when unboxed
        // and any other type throws ClassCastException, in both cases before anything is removed.
        int intValue = ((Integer) obj).intValue();
        // Example: an instance built with index 14 and given 3 calls removeP(3), while instances
        // built with 29 or 99 both take the default branch and call removeCommentRangeEnd.
        switch (this.index) {
            case 0:
                this.obj.removeBookmarkStart(intValue);
                return;
            case 1:
                this.obj.removeMoveFrom(intValue);
                return;
            case 2:
                this.obj.removeProofErr(intValue);
                return;
            case 3:
                this.obj.removeMoveFromRangeEnd(intValue);
                return;
            case 4:
                this.obj.removeOMath(intValue);
                return;
            case 5:
                this.obj.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 6:
                this.obj.removeIns(intValue);
                return;
            case 7:
                this.obj.removeMoveToRangeStart(intValue);
                return;
            case 8:
                this.obj.removeBookmarkEnd(intValue);
                return;
            case 9:
                this.obj.removeCustomXmlDelRangeStart(intValue);
                return;
            case 10:
                this.obj.removeOMathPara(intValue);
                return;
            case 11:
                this.obj.removeSdt(intValue);
                return;
            case 12:
                this.obj.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 13:
                this.obj.removeCommentRangeStart(intValue);
                return;
            case 14:
                this.obj.removeP(intValue);
                return;
            case 15:
                this.obj.removeTbl(intValue);
                return;
            case 16:
                this.obj.removeAltChunk(intValue);
                return;
            case 17:
                this.obj.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 18:
                this.obj.removeCustomXmlInsRangeStart(intValue);
                return;
            case 19:
                this.obj.removeDel(intValue);
                return;
            case 20:
                this.obj.removePermEnd(intValue);
                return;
            case 21:
                this.obj.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 22:
                this.obj.removeMoveToRangeEnd(intValue);
                return;
            case 23:
                this.obj.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 24:
                this.obj.removeCustomXml(intValue);
                return;
            case 25:
                this.obj.removeMoveFromRangeStart(intValue);
                return;
            case 26:
                this.obj.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 27:
                this.obj.removePermStart(intValue);
                return;
            case 28:
                this.obj.removeMoveTo(intValue);
                return;
            default:
                this.obj.removeCommentRangeEnd(intValue);
                return;
        }
    }
}
