/*
 * Turns an index into a call on one XML element, chosen by kind: some kinds read the existing
 * child at that index, others insert a new child there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldFunction implements Function {

    public final int kind;

    public final CTSimpleFieldImpl target;

    public SimpleFieldFunction(CTSimpleFieldImpl impl, int kind) {
        this.kind = kind;
        this.target = impl;
    }

    @Override
    public final Object apply(Object value) {
        int kind = this.kind;
        CTSimpleFieldImpl target = this.target;
        // The argument must be an Integer; null fails with NullPointerException on unboxing and
        // another type with ClassCastException, before any kind is handled.
        int index = (Integer) value;
        // Read kinds: 0, 1, 3, 5, 6, 8, 10, 12, 15, 17, 19, 21, 23, 25, 27, 28. Insert kinds: 2,
        // 4, 7, 9, 11, 13, 14, 16, 18, 20, 22, 24, 26 and the default.
        switch (kind) {
            case 0:
                return target.getCustomXmlMoveFromRangeEndArray(index);
            case 1:
                return target.getProofErrArray(index);
            case 2:
                return target.insertNewProofErr(index);
            case 3:
                return target.getFldSimpleArray(index);
            case 4:
                return target.insertNewFldSimple(index);
            case 5:
                return target.getMoveToRangeStartArray(index);
            case 6:
                return target.getSubDocArray(index);
            case 7:
                return target.insertNewSubDoc(index);
            case 8:
                return target.getBdoArray(index);
            case 9:
                return target.insertNewBdo(index);
            case 10:
                return target.getDelArray(index);
            case 11:
                return target.insertNewDel(index);
            case 12:
                return target.getPermEndArray(index);
            case 13:
                return target.insertNewPermEnd(index);
            case 14:
                // Kind 14 inserts the range start that kind 5 reads; most read kinds pair with the
                // insert kind right after them, but 0 and 27 have none.
                return target.insertNewMoveToRangeStart(index);
            case 15:
                return target.getCustomXmlArray(index);
            case 16:
                return target.insertNewCustomXml(index);
            case 17:
                return target.getCustomXmlInsRangeStartArray(index);
            case 18:
                return target.insertNewCustomXmlInsRangeStart(index);
            case 19:
                return target.getCustomXmlInsRangeEndArray(index);
            case 20:
                return target.insertNewCustomXmlInsRangeEnd(index);
            case 21:
                return target.getMoveToArray(index);
            case 22:
                return target.insertNewMoveTo(index);
            case 23:
                return target.getPermStartArray(index);
            case 24:
                return target.insertNewPermStart(index);
            case 25:
                return target.getCommentRangeStartArray(index);
            case 26:
                return target.insertNewCommentRangeStart(index);
            case 27:
                return target.getMoveFromRangeEndArray(index);
            case 28:
                return target.getDirArray(index);
            // Any kind above 28 or below 0 lands here and inserts.
            default:
                return target.insertNewDir(index);
        }
    }
}
