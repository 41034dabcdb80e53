/*
 * Removes one optional attribute or child element from a DrawingML text character properties
 * object when run, with the choice fixed at construction by an index. The constructor stores the
 * index and the target. run reads both and calls the single matching unset method, so the object
 * is changed in place and nothing is returned. Running the same instance twice repeats the same
 * unset call.
 */
package unnamed;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;

public final class CharacterPropertyUnsetter implements Runnable {
    /**
     * Selects the property. Values 0 through 26 each map to one unset call in run, and any other
     * value, negative or 27 and above, falls to the default and unsets err.
     */
    public final int index;
    /**
     * The object that run mutates. It is not null-checked, so a null here surfaces as a
     * NullPointerException only when run is called, not at construction.
     */
    public final CTTextCharacterProperties properties;

    public CharacterPropertyUnsetter(CTTextCharacterProperties cTTextCharacterProperties, int i) {
        this.index = i;
        this.properties = cTTextCharacterProperties;
    }

    @Override
    public final void run() {
        int i = this.index;
        CTTextCharacterProperties cTTextCharacterProperties = this.properties;
        // The index values are bound only to this switch, so callers must pass these exact
        // numbers; for example 18 unsets sz, 8 unsets b and 26 unsets noProof.
        switch (i) {
            case 0:
                cTTextCharacterProperties.unsetLn();
                break;
            case 1:
                cTTextCharacterProperties.unsetExtLst();
                break;
            case 2:
                cTTextCharacterProperties.unsetCap();
                break;
            case 3:
                cTTextCharacterProperties.unsetLang();
                break;
            case 4:
                cTTextCharacterProperties.unsetU();
                break;
            case 5:
                cTTextCharacterProperties.unsetHlinkMouseOver();
                break;
            case 6:
                cTTextCharacterProperties.unsetKumimoji();
                break;
            case 7:
                cTTextCharacterProperties.unsetBaseline();
                break;
            case 8:
                cTTextCharacterProperties.unsetB();
                break;
            case 9:
                cTTextCharacterProperties.unsetHighlight();
                break;
            case 10:
                cTTextCharacterProperties.unsetKern();
                break;
            case 11:
                cTTextCharacterProperties.unsetDirty();
                break;
            case 12:
                cTTextCharacterProperties.unsetEffectLst();
                break;
            case 13:
                cTTextCharacterProperties.unsetSpc();
                break;
            case 14:
                cTTextCharacterProperties.unsetStrike();
                break;
            case 15:
                cTTextCharacterProperties.unsetAltLang();
                break;
            case 16:
                cTTextCharacterProperties.unsetEffectDag();
                break;
            case 17:
                cTTextCharacterProperties.unsetBmk();
                break;
            case 18:
                cTTextCharacterProperties.unsetSz();
                break;
            case 19:
                cTTextCharacterProperties.unsetHlinkClick();
                break;
            case 20:
                cTTextCharacterProperties.unsetSym();
                break;
            case 21:
                cTTextCharacterProperties.unsetCs();
                break;
            case 22:
                cTTextCharacterProperties.unsetEa();
                break;
            case 23:
                cTTextCharacterProperties.unsetLatin();
                break;
            case 24:
                cTTextCharacterProperties.unsetI();
                break;
            case 25:
                cTTextCharacterProperties.unsetNormalizeH();
                break;
            case 26:
                cTTextCharacterProperties.unsetNoProof();
                break;
            // Because this is a default rather than an explicit case 27, an out-of-range index
            // still unsets something instead of doing nothing.
            default:
                cTTextCharacterProperties.unsetErr();
                break;
        }
    }
}
