/*
 * Removes one child element by index from a structured-document content row, with kind choosing
 * which element list the index refers to. An instance is built with a row and a kind and is passed
 * wherever a Consumer of a boxed index is expected. Each accept call unboxes its argument and
 * makes exactly one remove call on that row.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

/**
 * Because the Consumer type is raw, the argument is checked only when it is cast to Integer. Any
 * other type fails with ClassCastException, and null fails on unboxing with NullPointerException.
 */
public final class RowRemover implements Consumer {
    /**
     * Kinds 0 through 26 each name one element list. Kind 27 and any other value, negative ones
     * included, fall to the default and remove a permission-range end.
     */
    public final int kind;
    /**
     * The row whose children are removed; every call on this instance acts on the same object.
     */
    public final CTSdtContentRowImpl row;

    public RowRemover(CTSdtContentRowImpl row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Every branch passes the unboxed index straight through without checking it, so any range
        // check happens in the row's own remove method.
        switch (this.kind) {
            case 0:
                this.row.removeIns(((Integer) obj).intValue());
                return;
            case 1:
                this.row.removeMoveToRangeStart(((Integer) obj).intValue());
                return;
            case 2:
                this.row.removeOMath(((Integer) obj).intValue());
                return;
            case 3:
                this.row.removeSdt(((Integer) obj).intValue());
                return;
            case 4:
                this.row.removeCustomXmlMoveToRangeStart(((Integer) obj).intValue());
                return;
            case 5:
                this.row.removeCommentRangeEnd(((Integer) obj).intValue());
                return;
            case 6:
                this.row.removeProofErr(((Integer) obj).intValue());
                return;
            case 7:
                this.row.removeCustomXmlInsRangeStart(((Integer) obj).intValue());
                return;
            case 8:
                this.row.removeDel(((Integer) obj).intValue());
                return;
            case 9:
                this.row.removeTr(((Integer) obj).intValue());
                return;
            case 10:
                this.row.removeMoveToRangeEnd(((Integer) obj).intValue());
                return;
            case 11:
                this.row.removeCustomXml(((Integer) obj).intValue());
                return;
            case 12:
                this.row.removeCustomXmlInsRangeEnd(((Integer) obj).intValue());
                return;
            case 13:
                this.row.removeCustomXmlDelRangeEnd(((Integer) obj).intValue());
                return;
            case 14:
                this.row.removeMoveFromRangeStart(((Integer) obj).intValue());
                return;
            case 15:
                this.row.removeOMathPara(((Integer) obj).intValue());
                return;
            case 16:
                this.row.removeMoveFromRangeEnd(((Integer) obj).intValue());
                return;
            case 17:
                this.row.removeCommentRangeStart(((Integer) obj).intValue());
                return;
            case 18:
                this.row.removeMoveTo(((Integer) obj).intValue());
                return;
            case 19:
                this.row.removeCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
                return;
            case 20:
                this.row.removeCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
                return;
            case 21:
                this.row.removePermStart(((Integer) obj).intValue());
                return;
            case 22:
                this.row.removeCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
                return;
            case 23:
                this.row.removeBookmarkEnd(((Integer) obj).intValue());
                return;
            case 24:
                this.row.removeMoveFrom(((Integer) obj).intValue());
                return;
            case 25:
                this.row.removeBookmarkStart(((Integer) obj).intValue());
                return;
            case 26:
                this.row.removeCustomXmlDelRangeStart(((Integer) obj).intValue());
                return;
            default:
                this.row.removePermEnd(((Integer) obj).intValue());
                return;
        }
    }
}
