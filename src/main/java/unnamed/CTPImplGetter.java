/*
 * Adapts one paragraph-element accessor of a CTPImpl to java.util.function.Function, so generic
 * list code can call it with only an index. The selector is fixed when the object is built, and on
 * every apply it picks which get-array or insert-new method runs against the bound impl. The get
 * cases return the element already stored at the index. The insert-new cases create and return a
 * new element at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class CTPImplGetter implements Function {
    /**
     * Chooses the method in apply. Values 0 to 28 map to specific calls, and any other value,
     * negative ones included, falls to the default insertNewMoveTo.
     */
    public final int selector;
    public final CTPImpl impl;

    public CTPImplGetter(CTPImpl pImpl, int sel) {
        this.selector = sel;
        this.impl = pImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an Integer. A null fails while unboxing, and any other type fails
        // the cast before the switch is reached.
        int index = (Integer) obj;
        switch (this.selector) {
            case 0:
                return this.impl.getCustomXmlMoveFromRangeStartArray(index);
            case 1:
                return this.impl.getBookmarkEndArray(index);
            case 2:
                return this.impl.insertNewBookmarkEnd(index);
            case 3:
                return this.impl.getMoveToRangeStartArray(index);
            case 4:
                return this.impl.insertNewMoveToRangeStart(index);
            case 5:
                return this.impl.getCommentRangeStartArray(index);
            case 6:
                return this.impl.getCustomXmlInsRangeStartArray(index);
            case 7:
                return this.impl.insertNewCustomXmlInsRangeStart(index);
            case 8:
                return this.impl.getCustomXmlDelRangeStartArray(index);
            case 9:
                return this.impl.insertNewCustomXmlDelRangeStart(index);
            case 10:
                return this.impl.getCustomXmlMoveToRangeEndArray(index);
            case 11:
                return this.impl.insertNewCustomXmlMoveToRangeEnd(index);
            case 12:
                return this.impl.getSdtArray(index);
            case 13:
                return this.impl.insertNewSdt(index);
            case 14:
                // Selector 14 inserts comment range starts and is the insert partner of selector
                // 5. The get and insert cases for one element type are not always adjacent
                // numbers.
                return this.impl.insertNewCommentRangeStart(index);
            case 15:
                return this.impl.getBdoArray(index);
            case 16:
                return this.impl.insertNewBdo(index);
            case 17:
                return this.impl.getDirArray(index);
            case 18:
                return this.impl.insertNewDir(index);
            case 19:
                return this.impl.getMoveFromArray(index);
            case 20:
                return this.impl.insertNewMoveFrom(index);
            case 21:
                return this.impl.getCustomXmlMoveToRangeStartArray(index);
            case 22:
                return this.impl.insertNewCustomXmlMoveToRangeStart(index);
            case 23:
                return this.impl.getCustomXmlDelRangeEndArray(index);
            case 24:
                return this.impl.insertNewCustomXmlDelRangeEnd(index);
            case 25:
                return this.impl.getSmartTagArray(index);
            case 26:
                return this.impl.insertNewSmartTag(index);
            case 27:
                return this.impl.getFldSimpleArray(index);
            case 28:
                return this.impl.getMoveToArray(index);
            default:
                return this.impl.insertNewMoveTo(index);
        }
    }
}
