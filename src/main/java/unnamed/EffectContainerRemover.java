/*
 * Wraps one of the thirty remove methods of CTEffectContainerImpl as a Consumer of an Integer
 * index. The mode chosen at construction fixes which child element kind is removed. accept unboxes
 * the index and calls that one method, so an instance always removes the same kind of effect
 * entry. Modes 0 through 28 each map to one named removal, and every other value removes a fill.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerRemover implements Consumer {
    /**
     * Read once per call and never changed after construction; values outside 0 to 28, including
     * negative ones, reach the default removeFill branch.
     */
    public final int mode;
    /**
     * The container whose children are removed, held by reference, so every removal changes that
     * live XML object.
     */
    public final CTEffectContainerImpl effectContainer;

    public EffectContainerRemover(CTEffectContainerImpl cTEffectContainerImpl, int i) {
        this.mode = i;
        this.effectContainer = cTEffectContainerImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        CTEffectContainerImpl cTEffectContainerImpl = this.effectContainer;
        // A null argument fails with NullPointerException and a non-Integer one with
        // ClassCastException, before anything is removed.
        int index = ((Integer) obj).intValue();
        // The case numbers follow no grouping of effect kinds, so look up the exact case: for
        // example, 0 calls removeRelOff, 9 calls removeEffect and 17 calls removeBlur.
        switch (i) {
            case 0:
                cTEffectContainerImpl.removeRelOff(index);
                break;
            case 1:
                cTEffectContainerImpl.removeAlphaOutset(index);
                break;
            case 2:
                cTEffectContainerImpl.removeFillOverlay(index);
                break;
            case 3:
                cTEffectContainerImpl.removeAlphaInv(index);
                break;
            case 4:
                cTEffectContainerImpl.removeTint(index);
                break;
            case 5:
                cTEffectContainerImpl.removeClrChange(index);
                break;
            case 6:
                cTEffectContainerImpl.removeAlphaCeiling(index);
                break;
            case 7:
                cTEffectContainerImpl.removeBiLevel(index);
                break;
            case 8:
                cTEffectContainerImpl.removeGrayscl(index);
                break;
            case 9:
                cTEffectContainerImpl.removeEffect(index);
                break;
            case 10:
                cTEffectContainerImpl.removeBlend(index);
                break;
            case 11:
                cTEffectContainerImpl.removeReflection(index);
                break;
            case 12:
                cTEffectContainerImpl.removePrstShdw(index);
                break;
            case 13:
                cTEffectContainerImpl.removeAlphaFloor(index);
                break;
            case 14:
                cTEffectContainerImpl.removeAlphaBiLevel(index);
                break;
            case 15:
                cTEffectContainerImpl.removeAlphaRepl(index);
                break;
            case 16:
                cTEffectContainerImpl.removeInnerShdw(index);
                break;
            case 17:
                cTEffectContainerImpl.removeBlur(index);
                break;
            case 18:
                cTEffectContainerImpl.removeXfrm(index);
                break;
            case 19:
                cTEffectContainerImpl.removeClrRepl(index);
                break;
            case 20:
                cTEffectContainerImpl.removeCont(index);
                break;
            case 21:
                cTEffectContainerImpl.removeSoftEdge(index);
                break;
            case 22:
                cTEffectContainerImpl.removeDuotone(index);
                break;
            case 23:
                cTEffectContainerImpl.removeHsl(index);
                break;
            case 24:
                cTEffectContainerImpl.removeLum(index);
                break;
            case 25:
                cTEffectContainerImpl.removeAlphaMod(index);
                break;
            case 26:
                cTEffectContainerImpl.removeGlow(index);
                break;
            case 27:
                cTEffectContainerImpl.removeAlphaModFix(index);
                break;
            case 28:
                cTEffectContainerImpl.removeOuterShdw(index);
                break;
            // Catch-all: removeFill is the target for mode 29 and for any value outside the listed
            // cases.
            default:
                cTEffectContainerImpl.removeFill(index);
                break;
        }
    }
}
