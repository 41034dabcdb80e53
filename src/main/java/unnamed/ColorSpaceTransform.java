package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import kotlin.ranges.RangesKt;

public final class ColorSpaceTransform implements DoubleFunction {
    public final Rgb colorSpace;
    public final int kind;

    public ColorSpaceTransform(Rgb colorSpace, int i) {
        this.kind = i;
        this.colorSpace = colorSpace;
    }

    /**
     * Kind 0 converts first and then clamps the result to min..max. Every other kind clamps the input
     * to min..max first and then converts.
     */
    @Override
    public final double invoke(double d) {
        Rgb space = this.colorSpace;
        switch (this.kind) {
            case 0:
                return RangesKt.coerceIn(space.getOetfOrig$ui_graphics_release().invoke(d), space.getMinValue(0), space.getMaxValue(0));
            default:
                return space.getEotfOrig$ui_graphics_release().invoke(RangesKt.coerceIn(d, space.getMinValue(0), space.getMaxValue(0)));
        }
    }
}
