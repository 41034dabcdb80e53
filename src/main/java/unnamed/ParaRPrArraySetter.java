/*
 * Replaces one element inside a paragraph-mark run-property bean. accept takes an Integer index
 * and a new element, and mode, fixed at construction, picks which repeated child list is written.
 * One instance is bound to one bean and one list, so every call writes into that same list. Each
 * case casts the element to the bean type its list holds.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBorder;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFitText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrArraySetter implements BiConsumer {
    /**
     * Values 0 to 28 each map to one setter; 29 and any other value, negatives included, fall to
     * setCapsArray.
     */
    public final int mode;
    public final CTParaRPrOriginalImpl props;

    public ParaRPrArraySetter(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, int i) {
        this.mode = i;
        this.props = cTParaRPrOriginalImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null index throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException, both before anything is written.
        int intValue = ((Integer) obj).intValue();
        // XmlBeans array setters replace the element already at that position and throw
        // IndexOutOfBoundsException when there is none. The index must therefore lie within the
        // current list: with two kern elements, indexes 0 and 1 work and 2 fails.
        switch (this.mode) {
            case 0:
                // Kern, size and complex-script size (modes 0, 2 and 6) take CTHpsMeasure, and any
                // other element type throws ClassCastException here.
                this.props.setKernArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 1:
                // Modes 1, 4, 5, 7, 8, 10, 12, 13, 15, 19, 21, 23, 24, 27 and 28, plus the
                // default, take CTOnOff. Each remaining mode takes its own type: underline, fit
                // text, vertical alignment, highlight, border, fonts, language, emphasis, text
                // scale, shading or style string.
                this.props.setVanishArray(intValue, (CTOnOff) obj2);
                return;
            case 2:
                this.props.setSzArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 3:
                this.props.setUArray(intValue, (CTUnderline) obj2);
                return;
            case 4:
                this.props.setStrikeArray(intValue, (CTOnOff) obj2);
                return;
            case 5:
                this.props.setOutlineArray(intValue, (CTOnOff) obj2);
                return;
            case 6:
                this.props.setSzCsArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 7:
                this.props.setSnapToGridArray(intValue, (CTOnOff) obj2);
                return;
            case 8:
                this.props.setImprintArray(intValue, (CTOnOff) obj2);
                return;
            case 9:
                this.props.setFitTextArray(intValue, (CTFitText) obj2);
                return;
            case 10:
                this.props.setNoProofArray(intValue, (CTOnOff) obj2);
                return;
            case 11:
                this.props.setVertAlignArray(intValue, (CTVerticalAlignRun) obj2);
                return;
            case 12:
                this.props.setSmallCapsArray(intValue, (CTOnOff) obj2);
                return;
            case 13:
                this.props.setWebHiddenArray(intValue, (CTOnOff) obj2);
                return;
            case 14:
                this.props.setHighlightArray(intValue, (CTHighlight) obj2);
                return;
            case 15:
                this.props.setOMathArray(intValue, (CTOnOff) obj2);
                return;
            case 16:
                this.props.setBdrArray(intValue, (CTBorder) obj2);
                return;
            case 17:
                this.props.setRFontsArray(intValue, (CTFonts) obj2);
                return;
            case 18:
                this.props.setLangArray(intValue, (CTLanguage) obj2);
                return;
            case 19:
                this.props.setShadowArray(intValue, (CTOnOff) obj2);
                return;
            case 20:
                this.props.setEmArray(intValue, (CTEm) obj2);
                return;
            case 21:
                this.props.setSpecVanishArray(intValue, (CTOnOff) obj2);
                return;
            case 22:
                this.props.setWArray(intValue, (CTTextScale) obj2);
                return;
            case 23:
                this.props.setEmbossArray(intValue, (CTOnOff) obj2);
                return;
            case 24:
                this.props.setICsArray(intValue, (CTOnOff) obj2);
                return;
            case 25:
                this.props.setShdArray(intValue, (CTShd) obj2);
                return;
            case 26:
                this.props.setRStyleArray(intValue, (CTString) obj2);
                return;
            case 27:
                this.props.setDstrikeArray(intValue, (CTOnOff) obj2);
                return;
            case 28:
                this.props.setCsArray(intValue, (CTOnOff) obj2);
                return;
            default:
                // Reached for 29 and for any value outside 0 to 28, so an unlisted mode still
                // writes to the caps list.
                this.props.setCapsArray(intValue, (CTOnOff) obj2);
                return;
        }
    }
}
