/*
 * Removes the element at a given position from one repeated child list of a WordprocessingML
 * paragraph run-properties object. The list is chosen by an index fixed at construction, and the
 * position is supplied to each accept call.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class RunPropertyRemover implements Consumer {
    public final int index;
    public final CTParaRPrImpl runProperties;

    public RunPropertyRemover(CTParaRPrImpl cTParaRPrImpl, int i) {
        this.index = i;
        this.runProperties = cTParaRPrImpl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        CTParaRPrImpl cTParaRPrImpl = this.runProperties;
        // The argument must be an Integer: a null fails unboxing with a NullPointerException and
        // any other type fails the cast with a ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                cTParaRPrImpl.removeStrike(intValue);
                break;
            case 1:
                cTParaRPrImpl.removeRFonts(intValue);
                break;
            case 2:
                cTParaRPrImpl.removeSpacing(intValue);
                break;
            case 3:
                cTParaRPrImpl.removeVanish(intValue);
                break;
            case 4:
                cTParaRPrImpl.removeVertAlign(intValue);
                break;
            case 5:
                cTParaRPrImpl.removeSnapToGrid(intValue);
                break;
            case 6:
                cTParaRPrImpl.removeEm(intValue);
                break;
            case 7:
                cTParaRPrImpl.removeSpecVanish(intValue);
                break;
            // Every index outside 0 to 7 removes from the shd list.
            default:
                cTParaRPrImpl.removeShd(intValue);
                break;
        }
    }
}
