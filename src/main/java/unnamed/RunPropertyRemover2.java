/*
 * Removes one indexed child element from a paragraph-mark run properties bean, as a Consumer that
 * takes the index and lets kind choose the element type: kerning, hidden text, font size,
 * underline, fonts, language and so on. The target bean is fixed at construction, so each accept
 * call edits the same XML.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class RunPropertyRemover2 implements Consumer {
    /**
     * Values 0 to 28 each name a remover; every other value falls through to removeCs.
     */
    public final int kind;
    public final CTParaRPrOriginalImpl properties;

    public RunPropertyRemover2(CTParaRPrOriginalImpl properties, int kind) {
        this.kind = kind;
        this.properties = properties;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be an Integer; null fails on unboxing with NullPointerException and other types
        // with ClassCastException. The index is the position among elements of that one type, not
        // among all children. Example: kind 2 with obj 0 calls removeSz(0), deleting the first
        // size element; later size elements then move down one place, so removing several should
        // go from the highest index.
        switch (kind) {
            case 0 -> properties.removeKern(((Integer) obj).intValue());
            case 1 -> properties.removeVanish(((Integer) obj).intValue());
            case 2 -> properties.removeSz(((Integer) obj).intValue());
            case 3 -> properties.removeU(((Integer) obj).intValue());
            case 4 -> properties.removeOutline(((Integer) obj).intValue());
            case 5 -> properties.removeSzCs(((Integer) obj).intValue());
            case 6 -> properties.removeSnapToGrid(((Integer) obj).intValue());
            case 7 -> properties.removeImprint(((Integer) obj).intValue());
            case 8 -> properties.removeStrike(((Integer) obj).intValue());
            case 9 -> properties.removeFitText(((Integer) obj).intValue());
            case 10 -> properties.removeNoProof(((Integer) obj).intValue());
            case 11 -> properties.removeVertAlign(((Integer) obj).intValue());
            case 12 -> properties.removeSmallCaps(((Integer) obj).intValue());
            case 13 -> properties.removeWebHidden(((Integer) obj).intValue());
            case 14 -> properties.removeHighlight(((Integer) obj).intValue());
            case 15 -> properties.removeBdr(((Integer) obj).intValue());
            case 16 -> properties.removeRFonts(((Integer) obj).intValue());
            case 17 -> properties.removeLang(((Integer) obj).intValue());
            case 18 -> properties.removeShadow(((Integer) obj).intValue());
            case 19 -> properties.removeOMath(((Integer) obj).intValue());
            case 20 -> properties.removeEm(((Integer) obj).intValue());
            case 21 -> properties.removeW(((Integer) obj).intValue());
            case 22 -> properties.removeEmboss(((Integer) obj).intValue());
            case 23 -> properties.removeICs(((Integer) obj).intValue());
            case 24 -> properties.removeShd(((Integer) obj).intValue());
            case 25 -> properties.removeSpecVanish(((Integer) obj).intValue());
            case 26 -> properties.removeRStyle(((Integer) obj).intValue());
            case 27 -> properties.removeDstrike(((Integer) obj).intValue());
            case 28 -> properties.removeEffect(((Integer) obj).intValue());
            default -> properties.removeCs(((Integer) obj).intValue());
        }
    }
}
