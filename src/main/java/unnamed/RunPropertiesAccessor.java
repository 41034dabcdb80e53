/*
 * Function over a CTRPrEltImpl that takes an Integer index and either reads the element of one
 * property kind at that index, or inserts a new one there and returns it. The mode picks both the
 * kind and the action, so one class serves as getter or inserter for fifteen kinds. A non-Integer
 * argument fails with a ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertiesAccessor implements Function{
    public final CTRPrEltImpl target;
    public final int mode;

    public RunPropertiesAccessor(CTRPrEltImpl runProperties, int mode) {
        this.mode = mode;
        this.target = runProperties;
    }

    @Override
    public final Object apply(Object obj) {
        // Most kinds use adjacent modes, getter then inserter: charset 1/2, strike 3/4, u 5/6,
        // color 7/8, condense 10/11, i 12/13, scheme 14/15, b 16/17, sz 18/19, family 20/21, rFont
        // 23/24, shadow 25/26 and extend 27/28.
        switch (this.mode) {
            case 0:
                // Outline is split: mode 0 reads and mode 9 inserts.
                return this.target.getOutlineArray(((Integer) obj).intValue());
            case 1:
                return this.target.getCharsetArray(((Integer) obj).intValue());
            case 2:
                return this.target.insertNewCharset(((Integer) obj).intValue());
            case 3:
                return this.target.getStrikeArray(((Integer) obj).intValue());
            case 4:
                return this.target.insertNewStrike(((Integer) obj).intValue());
            case 5:
                return this.target.getUArray(((Integer) obj).intValue());
            case 6:
                return this.target.insertNewU(((Integer) obj).intValue());
            case 7:
                return this.target.getColorArray(((Integer) obj).intValue());
            case 8:
                return this.target.insertNewColor(((Integer) obj).intValue());
            case 9:
                return this.target.insertNewOutline(((Integer) obj).intValue());
            case 10:
                return this.target.getCondenseArray(((Integer) obj).intValue());
            case 11:
                return this.target.insertNewCondense(((Integer) obj).intValue());
            case 12:
                return this.target.getIArray(((Integer) obj).intValue());
            case 13:
                return this.target.insertNewI(((Integer) obj).intValue());
            case 14:
                return this.target.getSchemeArray(((Integer) obj).intValue());
            case 15:
                return this.target.insertNewScheme(((Integer) obj).intValue());
            case 16:
                return this.target.getBArray(((Integer) obj).intValue());
            case 17:
                return this.target.insertNewB(((Integer) obj).intValue());
            case 18:
                return this.target.getSzArray(((Integer) obj).intValue());
            case 19:
                return this.target.insertNewSz(((Integer) obj).intValue());
            case 20:
                return this.target.getFamilyArray(((Integer) obj).intValue());
            case 21:
                return this.target.insertNewFamily(((Integer) obj).intValue());
            // VertAlign is split too: mode 22 reads, and the default branch inserts.
            case 22:
                return this.target.getVertAlignArray(((Integer) obj).intValue());
            case 23:
                return this.target.getRFontArray(((Integer) obj).intValue());
            case 24:
                return this.target.insertNewRFont(((Integer) obj).intValue());
            case 25:
                return this.target.getShadowArray(((Integer) obj).intValue());
            case 26:
                return this.target.insertNewShadow(((Integer) obj).intValue());
            case 27:
                return this.target.getExtendArray(((Integer) obj).intValue());
            case 28:
                return this.target.insertNewExtend(((Integer) obj).intValue());
            // Any mode above 28 or below 0 lands here and inserts a vertAlign.
            default:
                return this.target.insertNewVertAlign(((Integer) obj).intValue());
        }
    }
}
