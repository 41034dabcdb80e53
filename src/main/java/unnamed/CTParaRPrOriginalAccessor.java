/*
 * Adapts one run-property accessor of a CTParaRPrOriginalImpl to a Function that takes an index,
 * for code that handles element lists generically. The mode is fixed at construction, and on every
 * apply it picks which get-array or insert-new method of the bound impl runs. The result is either
 * the element already at that index or a newly inserted one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class CTParaRPrOriginalAccessor implements Function {
    /**
     * Values 0 to 28 select specific methods; any other value reaches the default, insertNewCs.
     */
    public final int mode;
    public final CTParaRPrOriginalImpl impl;

    public CTParaRPrOriginalAccessor(CTParaRPrOriginalImpl pImpl, int sel) {
        this.mode = sel;
        this.impl = pImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing requires a non-null Integer, and any other argument type throws at the cast.
        int index = (Integer) obj;
        switch (this.mode) {
            case 0:
                return this.impl.getHighlightArray(index);
            case 1:
                return this.impl.insertNewHighlight(index);
            case 2:
                return this.impl.getBdrArray(index);
            case 3:
                return this.impl.insertNewBdr(index);
            case 4:
                return this.impl.getRFontsArray(index);
            case 5:
                return this.impl.insertNewRFonts(index);
            case 6:
                // Modes 6 and 17 only insert (OMath and SpecVanish); no mode here reads those two
                // arrays.
                return this.impl.insertNewOMath(index);
            case 7:
                return this.impl.getLangArray(index);
            case 8:
                return this.impl.insertNewLang(index);
            case 9:
                return this.impl.getShadowArray(index);
            case 10:
                return this.impl.insertNewShadow(index);
            case 11:
                return this.impl.getEmArray(index);
            case 12:
                return this.impl.insertNewEm(index);
            case 13:
                return this.impl.getWArray(index);
            case 14:
                return this.impl.insertNewW(index);
            case 15:
                return this.impl.getEmbossArray(index);
            case 16:
                return this.impl.insertNewEmboss(index);
            case 17:
                return this.impl.insertNewSpecVanish(index);
            case 18:
                return this.impl.getICsArray(index);
            case 19:
                return this.impl.insertNewICs(index);
            case 20:
                return this.impl.getShdArray(index);
            case 21:
                return this.impl.insertNewShd(index);
            case 22:
                return this.impl.getRStyleArray(index);
            case 23:
                return this.impl.insertNewRStyle(index);
            case 24:
                return this.impl.getDstrikeArray(index);
            case 25:
                return this.impl.insertNewDstrike(index);
            case 26:
                return this.impl.getEffectArray(index);
            case 27:
                return this.impl.insertNewEffect(index);
            case 28:
                return this.impl.getCsArray(index);
            // Any mode outside 0 to 28 inserts into the Cs array, while mode 28 reads from it.
            default:
                return this.impl.insertNewCs(index);
        }
    }
}
