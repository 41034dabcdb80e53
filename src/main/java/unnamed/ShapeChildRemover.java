/*
 * Removes one child element by index from a VML shape object, with kind choosing which child list
 * the index refers to. An instance is handed out as a Consumer of a boxed index. Each accept call
 * unboxes the argument and makes exactly one remove call on the shape, with no checks of its own.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

/**
 * Because the Consumer type is raw, only the cast inside accept checks the argument. A non-Integer
 * fails with ClassCastException, and null fails with NullPointerException.
 */
public final class ShapeChildRemover implements Consumer {
    /**
     * Kinds 0 to 24 each select one child list. Kind 25, and every other value including negative
     * ones, removes client data.
     */
    public final int kind;
    /**
     * The shape that every call on this instance acts on.
     */
    public final CTShapeImpl impl;

    public ShapeChildRemover(CTShapeImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj) {
        // The index is passed straight through, so its range is checked, if at all, by the shape's
        // remove method.
        switch (this.kind) {
            case 0:
                this.impl.removeImagedata(((Integer) obj).intValue());
                return;
            case 1:
                this.impl.removeWrap(((Integer) obj).intValue());
                return;
            case 2:
                this.impl.removeEquationxml(((Integer) obj).intValue());
                return;
            case 3:
                this.impl.removeTextpath(((Integer) obj).intValue());
                return;
            case 4:
                this.impl.removeHandles(((Integer) obj).intValue());
                return;
            case 5:
                this.impl.removeBordertop(((Integer) obj).intValue());
                return;
            case 6:
                this.impl.removeIscomment(((Integer) obj).intValue());
                return;
            case 7:
                this.impl.removeCallout(((Integer) obj).intValue());
                return;
            case 8:
                this.impl.removeExtrusion(((Integer) obj).intValue());
                return;
            case 9:
                this.impl.removeLock(((Integer) obj).intValue());
                return;
            case 10:
                this.impl.removeFormulas(((Integer) obj).intValue());
                return;
            case 11:
                this.impl.removeTextbox(((Integer) obj).intValue());
                return;
            case 12:
                this.impl.removeSkew(((Integer) obj).intValue());
                return;
            case 13:
                this.impl.removeBorderleft(((Integer) obj).intValue());
                return;
            case 14:
                this.impl.removeInk(((Integer) obj).intValue());
                return;
            case 15:
                this.impl.removeClippath(((Integer) obj).intValue());
                return;
            case 16:
                this.impl.removeBorderbottom(((Integer) obj).intValue());
                return;
            case 17:
                this.impl.removeFill(((Integer) obj).intValue());
                return;
            case 18:
                this.impl.removeAnchorlock(((Integer) obj).intValue());
                return;
            case 19:
                this.impl.removeSignatureline(((Integer) obj).intValue());
                return;
            case 20:
                this.impl.removeStroke(((Integer) obj).intValue());
                return;
            case 21:
                this.impl.removeBorderright(((Integer) obj).intValue());
                return;
            case 22:
                this.impl.removeShadow(((Integer) obj).intValue());
                return;
            case 23:
                this.impl.removeTextdata(((Integer) obj).intValue());
                return;
            case 24:
                this.impl.removePath(((Integer) obj).intValue());
                return;
            default:
                this.impl.removeClientData(((Integer) obj).intValue());
                return;
        }
    }
}
