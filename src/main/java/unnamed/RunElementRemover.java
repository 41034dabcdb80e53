/*
 * Removes one child element from a run bean by index. accept takes an Integer position, and mode,
 * set at construction, picks which kind of child is removed. Each instance is bound to one run and
 * one kind, so repeated calls keep deleting from the same list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class RunElementRemover implements Consumer {
    /**
     * Values 0 to 28 map to the listed removals; 29 and any other value, negatives included,
     * remove a footnote reference.
     */
    public final int mode;
    public final CTRImpl run;

    public RunElementRemover(CTRImpl cTRImpl, int i) {
        this.mode = i;
        this.run = cTRImpl;
    }

    @Override
    public final void accept(Object value) {
        // Unboxing a null value throws NullPointerException and a non-Integer throws
        // ClassCastException, so nothing is removed in either case.
        int intValue = ((Integer) value).intValue();
        // Removal takes out the element at that position and moves later ones down one place. With
        // five tabs, removing index 1 three times leaves only the tabs that started at 0 and 4. To
        // clear a whole list, call repeatedly with index 0 or work from the highest index down.
        switch (this.mode) {
            case 0:
                this.run.removeFootnoteRef(intValue);
                return;
            case 1:
                this.run.removeDayShort(intValue);
                return;
            case 2:
                this.run.removeEndnoteReference(intValue);
                return;
            case 3:
                this.run.removeEndnoteRef(intValue);
                return;
            case 4:
                this.run.removeContinuationSeparator(intValue);
                return;
            case 5:
                this.run.removeBr(intValue);
                return;
            case 6:
                this.run.removeCommentReference(intValue);
                return;
            case 7:
                this.run.removeMonthLong(intValue);
                return;
            case 8:
                this.run.removeDayLong(intValue);
                return;
            case 9:
                this.run.removeSym(intValue);
                return;
            case 10:
                this.run.removeTab(intValue);
                return;
            case 11:
                this.run.removePtab(intValue);
                return;
            case 12:
                this.run.removeContentPart(intValue);
                return;
            case 13:
                this.run.removeDrawing(intValue);
                return;
            case 14:
                this.run.removeT2(intValue);
                return;
            case 15:
                this.run.removeAnnotationRef(intValue);
                return;
            case 16:
                this.run.removeYearShort(intValue);
                return;
            case 17:
                this.run.removeInstrText(intValue);
                return;
            case 18:
                this.run.removeDelText(intValue);
                return;
            case 19:
                this.run.removePict(intValue);
                return;
            case 20:
                this.run.removeSeparator(intValue);
                return;
            case 21:
                this.run.removeSoftHyphen(intValue);
                return;
            case 22:
                this.run.removeYearLong(intValue);
                return;
            case 23:
                this.run.removeCr(intValue);
                return;
            case 24:
                this.run.removeT(intValue);
                return;
            case 25:
                this.run.removeMonthShort(intValue);
                return;
            case 26:
                this.run.removeFldChar(intValue);
                return;
            case 27:
                this.run.removeRuby(intValue);
                return;
            case 28:
                this.run.removeNoBreakHyphen(intValue);
                return;
            default:
                // Reached for 29 and for any value outside 0 to 28.
                this.run.removeFootnoteReference(intValue);
                return;
        }
    }
}
