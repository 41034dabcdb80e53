/*
 * Sets one color element of a duotone effect at a given position, with the color type chosen by
 * kind, so one BiConsumer can stand in for six typed setters. The position arrives boxed and is
 * unboxed to int. A null position throws NullPointerException, and a value of the wrong color type
 * throws ClassCastException before the effect is touched.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSystemColor;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneColorSetter implements BiConsumer {
    /**
     * 0 selects system colors, 1 scRGB, 2 HSL, 3 preset and 4 sRGB. Any other value selects scheme
     * colors.
     */
    public final int kind;
    public final CTDuotoneEffectImpl effect;

    public DuotoneColorSetter(CTDuotoneEffectImpl effect, int kind) {
        this.kind = kind;
        this.effect = effect;
    }

    @Override public void accept(Object position, Object value) {
        int flip = kind;
        CTDuotoneEffectImpl effect = this.effect;
        int index = (Integer) position;
        Object arg = value;
        switch (flip) {
            case 0: effect.setSysClrArray   (index, (CTSystemColor) arg);   break;
            case 1: effect.setScrgbClrArray (index, (CTScRgbColor) arg);    break;
            case 2: effect.setHslClrArray   (index, (CTHslColor) arg);      break;
            case 3: effect.setPrstClrArray  (index, (CTPresetColor) arg);   break;
            case 4: effect.setSrgbClrArray  (index, (CTSRgbColor) arg);     break;
            default: effect.setSchemeClrArray(index, (CTSchemeColor) arg);
        }
    }
}
