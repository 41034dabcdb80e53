/*
 * Exposes one of the four visibility flags of a PresentationML CTHeaderFooter as a Consumer of
 * Boolean. The mode chosen at construction decides which setter each accept call writes.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;

public final class HeaderFooterFlagSetter implements Consumer {
    public final int mode;
    public final CTHeaderFooter footer;

    public HeaderFooterFlagSetter(final CTHeaderFooter CTHeaderFooter, final int mode) {
        this.mode = mode;
        footer = CTHeaderFooter;
    }

    @Override
    public final void accept(final Object o) {
        final int mode = this.mode;
        final CTHeaderFooter footer = this.footer;
        final boolean value = (Boolean) o;
        switch (mode) {
            case 0:
                footer.setHdr(value);
                return;
            case 1:
                footer.setFtr(value);
                return;
            case 2:
                footer.setDt(value);
                return;
            // Every mode other than 0, 1 and 2 sets the slide-number flag.
            default:
                footer.setSldNum(value);
                return;
        }
    }
}
