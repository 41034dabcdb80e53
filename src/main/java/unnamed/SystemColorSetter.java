/*
 * Adapts the indexed setters of a CTSystemColorImpl to a BiConsumer, so a caller can write one
 * color transform element at a given position. kind, fixed at construction, picks the setter.
 * accept unboxes the first argument as the index and casts the second to the schema type that
 * setter expects.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

/** Sets one indexed color transform element of a system color; {@code kind} selects which. */
public final class SystemColorSetter implements BiConsumer {
    /**
     * Kinds 0 to 21 each map to their own setter. Any other value, including a negative one,
     * reaches the default branch and sets the green offset.
     */
    public final int kind;
    public final CTSystemColorImpl color;

    public SystemColorSetter(CTSystemColorImpl impl, int kind) {
        this.kind = kind;
        this.color = impl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object i, Object value) {
        // The index argument must be an Integer. A null here throws NullPointerException before
        // any setter runs.
        int intValue = ((Integer) i).intValue();
        CTSystemColorImpl impl = this.color;
        switch (this.kind) {
            case 0:
                // Each case casts value to its own type. Hue takes a positive fixed angle and
                // complement takes a complement transform. Alpha, tint and shade take a positive
                // fixed percentage. Hue and alpha modulation take a positive percentage, and alpha
                // offset takes a fixed percentage. Every other transform takes CTPercentage. A
                // value of the wrong type throws ClassCastException at the cast, before the color
                // is touched.
                impl.setHueArray(intValue, (CTPositiveFixedAngle) value);
                return;
            case 1:
                impl.setSatModArray(intValue, (CTPercentage) value);
                return;
            case 2:
                impl.setBlueArray(intValue, (CTPercentage) value);
                return;
            case 3:
                impl.setSatArray(intValue, (CTPercentage) value);
                return;
            case 4:
                impl.setBlueModArray(intValue, (CTPercentage) value);
                return;
            case 5:
                impl.setLumArray(intValue, (CTPercentage) value);
                return;
            case 6:
                impl.setLumOffArray(intValue, (CTPercentage) value);
                return;
            case 7:
                impl.setAlphaArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 8:
                impl.setGreenModArray(intValue, (CTPercentage) value);
                return;
            case 9:
                impl.setCompArray(intValue, (CTComplementTransform) value);
                return;
            case 10:
                impl.setTintArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 11:
                impl.setShadeArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 12:
                impl.setRedOffArray(intValue, (CTPercentage) value);
                return;
            case 13:
                impl.setHueModArray(intValue, (CTPositivePercentage) value);
                return;
            case 14:
                impl.setBlueOffArray(intValue, (CTPercentage) value);
                return;
            case 15:
                impl.setAlphaModArray(intValue, (CTPositivePercentage) value);
                return;
            case 16:
                impl.setRedModArray(intValue, (CTPercentage) value);
                return;
            case 17:
                impl.setRedArray(intValue, (CTPercentage) value);
                return;
            case 18:
                impl.setAlphaOffArray(intValue, (CTFixedPercentage) value);
                return;
            case 19:
                impl.setSatOffArray(intValue, (CTPercentage) value);
                return;
            case 20:
                impl.setLumModArray(intValue, (CTPercentage) value);
                return;
            case 21:
                impl.setGreenArray(intValue, (CTPercentage) value);
                return;
            default:
                // Kind 22 and every value not listed above land here.
                impl.setGreenOffArray(intValue, (CTPercentage) value);
                return;
        }
    }
}
