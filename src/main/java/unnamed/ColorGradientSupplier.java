/*
 * Exposes one property of a POI ColorGradientFormatting record as a Supplier, with the opcode
 * choosing the clamp flag, the background flag, the thresholds or the colors.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.ColorGradientFormatting;

public final class ColorGradientSupplier implements Supplier {
    /**
     * 0 and 1 select the two boolean flags and 2 the thresholds; any other value returns the
     * colors.
     */
    public final int opcode;

    public final ColorGradientFormatting formatting;

    public ColorGradientSupplier(ColorGradientFormatting formatting, int opcode) {
        this.opcode = opcode;
        this.formatting = formatting;
    }

    @Override
    public final Object get() {
        boolean flag;
        switch(this.opcode) {
            case 0: {
                flag = this.formatting.isClampToCurve();
                // The primitive boolean is autoboxed to Boolean because get returns Object.
                return flag;
            }
            case 1: {
                flag = this.formatting.isAppliesToBackground();
                return flag;
            }
            case 2: {
                return this.formatting.getThresholds();
            }
            default: {
                return this.formatting.getColors();
            }
        }
    }
}
