/*
 * Removes one kind of child element from a wrapped CTSimpleFieldImpl at the index passed to
 * accept. The which value picks the remove method at construction, so one instance always removes
 * the same element kind, such as ProofErr, R or Hyperlink. That lets an index-based removal be
 * handed over as a plain Consumer.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class RemoveElementConsumer implements Consumer {
    /**
     * The field whose child lists are edited; it is the same field for every call.
     */
    public final CTSimpleFieldImpl simpleField;
    /**
     * Selects the element kind: 0 to 28 map to the explicit cases, and any other value to
     * removeCustomXmlMoveToRangeEnd.
     */
    public final int which;

    public RemoveElementConsumer(CTSimpleFieldImpl simpleField, int i) {
        this.which = i;
        this.simpleField = simpleField;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be an Integer: null fails when it is unboxed, and any other type fails
        // the cast.
        int index = Integer.valueOf(((Integer) obj)).intValue();
        CTSimpleFieldImpl field = this.simpleField;
        // Each case calls exactly one remove method and returns, so there is no fall-through
        // between kinds. The default covers 29, negatives and every other value outside 0 to 28.
        switch (this.which) {
            case 0:
                field.removeProofErr(index);
                return;
            case 1:
                field.removeFldSimple(index);
                return;
            case 2:
                field.removeSubDoc(index);
                return;
            case 3:
                field.removeBdo(index);
                return;
            case 4:
                field.removeDel(index);
                return;
            case 5:
                field.removePermEnd(index);
                return;
            case 6:
                field.removeCustomXml(index);
                return;
            case 7:
                field.removeCustomXmlInsRangeStart(index);
                return;
            case 8:
                field.removeMoveToRangeStart(index);
                return;
            case 9:
                field.removeCustomXmlInsRangeEnd(index);
                return;
            case 10:
                field.removeMoveTo(index);
                return;
            case 11:
                field.removePermStart(index);
                return;
            case 12:
                field.removeCommentRangeStart(index);
                return;
            case 13:
                field.removeDir(index);
                return;
            case 14:
                field.removeCommentRangeEnd(index);
                return;
            case 15:
                field.removeMoveFromRangeEnd(index);
                return;
            case 16:
                field.removeMoveToRangeEnd(index);
                return;
            case 17:
                field.removeCustomXmlMoveToRangeStart(index);
                return;
            case 18:
                field.removeHyperlink(index);
                return;
            case 19:
                field.removeCustomXmlDelRangeEnd(index);
                return;
            case 20:
                field.removeCustomXmlMoveFromRangeEnd(index);
                return;
            case 21:
                field.removeSdt(index);
                return;
            case 22:
                field.removeR(index);
                return;
            case 23:
                field.removeSmartTag(index);
                return;
            case 24:
                field.removeOMath(index);
                return;
            case 25:
                field.removeCustomXmlMoveFromRangeStart(index);
                return;
            case 26:
                field.removeMoveFromRangeStart(index);
                return;
            case 27:
                field.removeCustomXmlDelRangeStart(index);
                return;
            case 28:
                field.removeOMathPara(index);
                return;
            default:
                field.removeCustomXmlMoveToRangeEnd(index);
        }
    }
}
