/*
 * Removes one child element, by position, from a word-processing XML bean. It works as a Consumer
 * that receives the index boxed as an Integer. The constructor fixes both the bean and an opcode.
 * Each accept call unboxes the index and switches on that opcode to pick which remove method runs,
 * so one instance always removes the same kind of child. Opcodes 0 to 28 have their own cases, and
 * any other value falls to removeBr.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class CTRRemover implements Consumer {
    public final int opcode;
    public final CTRImpl node;

    public CTRRemover(CTRImpl node, int opcode) {
        this.opcode = opcode;
        this.node = node;
    }

    @Override
    public final void accept(Object object) {
        // The argument must be an Integer: a null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException, both before the node is touched.
        final int i = ((Integer) object);
        // The opcode is read on every call but never changes after construction; for example, a
        // remover built with opcode 17 calls removeTab(i) for each index it is given.
        switch (opcode) {
            case 0:
                node.removeFootnoteReference(i);
                break;
            case 1:
                node.removeMonthLong(i);
                break;
            case 2:
                node.removeInstrText(i);
                break;
            case 3:
                node.removeFldChar(i);
                break;
            case 4:
                node.removeContentPart(i);
                break;
            case 5:
                node.removeRuby(i);
                break;
            case 6:
                node.removeSoftHyphen(i);
                break;
            case 7:
                node.removeSeparator(i);
                break;
            case 8:
                node.removeDayShort(i);
                break;
            case 9:
                node.removeDayLong(i);
                break;
            case 10:
                node.removeCr(i);
                break;
            case 11:
                node.removeDrawing(i);
                break;
            case 12:
                node.removeContinuationSeparator(i);
                break;
            case 13:
                node.removeYearShort(i);
                break;
            case 14:
                node.removeSym(i);
                break;
            case 15:
                node.removeAnnotationRef(i);
                break;
            case 16:
                node.removePgNum(i);
                break;
            case 17:
                node.removeTab(i);
                break;
            case 18:
                node.removeEndnoteRef(i);
                break;
            case 19:
                node.removeT(i);
                break;
            case 20:
                node.removeFootnoteRef(i);
                break;
            case 21:
                node.removeDelInstrText(i);
                break;
            case 22:
                node.removeNoBreakHyphen(i);
                break;
            case 23:
                node.removePict(i);
                break;
            case 24:
                node.removeYearLong(i);
                break;
            case 25:
                node.removePtab(i);
                break;
            case 26:
                node.removeEndnoteReference(i);
                break;
            case 27:
                node.removeMonthShort(i);
                break;
            case 28:
                node.removeDelText(i);
                break;
            // Catches every opcode outside 0 to 28, negative values included, so an unexpected
            // opcode removes a Br child instead of failing.
            default:
                node.removeBr(i);
                break;
        }
    }
}
