/*
 * Replaces one child element of a CTRImpl run, taking an Integer position and the new element as
 * its two arguments. The kind chosen at construction fixes which of thirty child arrays is
 * written: 0 to 28 each name one setter, and every other value writes br elements. Exactly one
 * setter runs per call. The value is cast to that array's element type, so a mismatched element
 * throws ClassCastException, and a null position throws NullPointerException on unboxing.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFldChar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPTab;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRuby;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSym;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunArraySetter implements BiConsumer {
    // selects which element array of the run is set
    public final int kind;
    /**
     * Held by reference, so each accept call changes this same run.
     */
    public final CTRImpl run;

    public RunArraySetter(CTRImpl run, int kind) {
        this.kind = kind;
        this.run = run;
    }

    /**
     * The position counts within the chosen array only, in the XMLBeans setXArray(int, value)
     * form. The setter replaces the element at that position rather than appending one.
     */
    @Override
    public final void accept(Object index, Object value) {
        switch (this.kind) {
            // Kinds 0 and 27 take CTFtnEdnRef, while kinds 20 and 18, named with Ref instead of
            // Reference, take CTEmpty, so the two pairs accept different element types.
            case 0:
                this.run.setFootnoteReferenceArray(((Integer) index).intValue(), (CTFtnEdnRef) value);
                break;
            case 1:
                // Kinds 1, 2, 7 to 10, 12, 14 to 18, 20, 22, 25 and 28 all take CTEmpty. A CTEmpty
                // value is therefore accepted by each of them, and only the kind decides which
                // array it lands in.
                this.run.setMonthLongArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 2:
                this.run.setSoftHyphenArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 3:
                // Kinds 3, 19, 21 and 24 all take CTText, for instrText, t, delInstrText and
                // delText elements respectively.
                this.run.setInstrTextArray(((Integer) index).intValue(), (CTText) value);
                break;
            case 4:
                this.run.setFldCharArray(((Integer) index).intValue(), (CTFldChar) value);
                break;
            case 5:
                this.run.setContentPartArray(((Integer) index).intValue(), (CTRel) value);
                break;
            case 6:
                this.run.setRubyArray(((Integer) index).intValue(), (CTRuby) value);
                break;
            case 7:
                this.run.setSeparatorArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 8:
                this.run.setDayShortArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 9:
                this.run.setDayLongArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 10:
                this.run.setCrArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 11:
                this.run.setDrawingArray(((Integer) index).intValue(), (CTDrawing) value);
                break;
            case 12:
                this.run.setContinuationSeparatorArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 13:
                this.run.setSymArray(((Integer) index).intValue(), (CTSym) value);
                break;
            case 14:
                this.run.setYearShortArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 15:
                this.run.setTabArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 16:
                this.run.setAnnotationRefArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 17:
                this.run.setPgNumArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 18:
                this.run.setEndnoteRefArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 19:
                this.run.setTArray(((Integer) index).intValue(), (CTText) value);
                break;
            case 20:
                this.run.setFootnoteRefArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 21:
                this.run.setDelInstrTextArray(((Integer) index).intValue(), (CTText) value);
                break;
            case 22:
                this.run.setNoBreakHyphenArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 23:
                this.run.setPictArray(((Integer) index).intValue(), (CTPicture) value);
                break;
            case 24:
                this.run.setDelTextArray(((Integer) index).intValue(), (CTText) value);
                break;
            case 25:
                this.run.setYearLongArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            case 26:
                // Kind 26 writes ptab elements with CTPTab, distinct from kind 15, whose tab
                // elements take CTEmpty.
                this.run.setPtabArray(((Integer) index).intValue(), (CTPTab) value);
                break;
            case 27:
                this.run.setEndnoteReferenceArray(((Integer) index).intValue(), (CTFtnEdnRef) value);
                break;
            case 28:
                this.run.setMonthShortArray(((Integer) index).intValue(), (CTEmpty) value);
                break;
            default:
                // Kind 29 and any value outside 0 to 28, negative ones included, land here and
                // write br elements with CTBr.
                this.run.setBrArray(((Integer) index).intValue(), (CTBr) value);
                break;
        }
    }
}
