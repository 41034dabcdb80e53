/*
 * Turns the indexed getters and inserters of a DrawingML scheme color element into a Function over
 * an Integer index. The mode fixed at construction selects one accessor, and every apply call runs
 * it on the same target. Even and odd modes do not consistently pair get with insert: mode 8 reads
 * gray, but the gray inserter is mode 17. Every mode from 25 up inserts green mod.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSchemeColorImpl;

public final class SchemeColorArrayFunction implements Function {
    public final int mode;
    public final CTSchemeColorImpl target;

    public SchemeColorArrayFunction(CTSchemeColorImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        int v = this.mode;
        CTSchemeColorImpl t = this.target;
        // The index is unboxed before the switch, so a null value throws NullPointerException
        // whatever the mode is.
        int i = (Integer) value;
        switch (v) {
            case 0: return t.getLumModArray(i);
            case 1: return t.insertNewLumMod(i);
            case 2: return t.getRedArray(i);
            case 3: return t.insertNewRed(i);
            case 4: return t.getInvArray(i);
            case 5: return t.insertNewInv(i);
            case 6: return t.getSatOffArray(i);
            case 7: return t.insertNewSatOff(i);
            case 8: return t.getGrayArray(i);
            case 9: return t.getHueModArray(i);
            case 10: return t.insertNewHueMod(i);
            case 11: return t.getGreenOffArray(i);
            case 12: return t.insertNewGreenOff(i);
            case 13: return t.getLumOffArray(i);
            case 14: return t.insertNewLumOff(i);
            case 15: return t.getTintArray(i);
            case 16: return t.insertNewTint(i);
            case 17: return t.insertNewGray(i);
            case 18: return t.getHueArray(i);
            case 19: return t.insertNewHue(i);
            case 20: return t.getCompArray(i);
            case 21: return t.insertNewComp(i);
            case 22: return t.getGreenArray(i);
            case 23: return t.insertNewGreen(i);
            case 24: return t.getGreenModArray(i);
            default: return t.insertNewGreenMod(i);
        }
    }
}
