/*
 * Wraps the indexed accessors of a WordprocessingML structured-document-tag run content element as
 * a Function over an Integer index. The mode given at construction picks one getter or inserter,
 * and every apply call runs it on the same target. The modes are not strict get/insert pairs. Mode
 * 2 inserts moveFromRangeEnd and mode 7 inserts commentRangeEnd, and neither has a getter here.
 * The bookmarkEnd getter is mode 20, and its inserter is the default branch, reached by every mode
 * above 28.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunFunction implements Function {
    public final int mode;
    public final CTSdtContentRunImpl target;

    public SdtContentRunFunction(CTSdtContentRunImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        int v = this.mode;
        CTSdtContentRunImpl t = this.target;
        // Unboxing happens before dispatch, so a null index throws NullPointerException in every
        // mode, including the modes that only insert.
        int i = (Integer) value;
        switch (v) {
            case 0: return t.getMoveToRangeEndArray(i);
            case 1: return t.insertNewMoveToRangeEnd(i);
            case 2: return t.insertNewMoveFromRangeEnd(i);
            case 3: return t.getSmartTagArray(i);
            case 4: return t.insertNewSmartTag(i);
            case 5: return t.getCustomXmlMoveToRangeStartArray(i);
            case 6: return t.insertNewCustomXmlMoveToRangeStart(i);
            case 7: return t.insertNewCommentRangeEnd(i);
            case 8: return t.getCustomXmlDelRangeEndArray(i);
            case 9: return t.insertNewCustomXmlDelRangeEnd(i);
            case 10: return t.getSubDocArray(i);
            case 11: return t.insertNewSubDoc(i);
            case 12: return t.getCustomXmlArray(i);
            case 13: return t.insertNewCustomXml(i);
            case 14: return t.getMoveFromArray(i);
            case 15: return t.insertNewMoveFrom(i);
            case 16: return t.getMoveToArray(i);
            case 17: return t.insertNewMoveTo(i);
            case 18: return t.getCustomXmlMoveToRangeEndArray(i);
            case 19: return t.insertNewCustomXmlMoveToRangeEnd(i);
            case 20: return t.getBookmarkEndArray(i);
            case 21: return t.getPermEndArray(i);
            case 22: return t.insertNewPermEnd(i);
            case 23: return t.getCustomXmlInsRangeEndArray(i);
            case 24: return t.insertNewCustomXmlInsRangeEnd(i);
            case 25: return t.getDirArray(i);
            case 26: return t.insertNewDir(i);
            case 27: return t.getCustomXmlInsRangeStartArray(i);
            case 28: return t.insertNewCustomXmlInsRangeStart(i);
            default: return t.insertNewBookmarkEnd(i);
        }
    }
}
