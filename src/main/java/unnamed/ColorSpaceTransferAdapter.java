package unnamed;

import android.graphics.ColorSpace;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/**
 * Hands a platform ColorSpace.Rgb's transfer function to the Compose Rgb constructor: kind 0 is
 * the platform's oetf, every other kind its eotf. The space is cast to ColorSpace.Rgb on each call.
 */
public final class ColorSpaceTransferAdapter implements DoubleFunction {
    public final ColorSpace colorSpace;
    public final int kind;

    public ColorSpaceTransferAdapter(ColorSpace colorSpace, int kind) {
        this.colorSpace = colorSpace;
        this.kind = kind;
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 0:
                return ((ColorSpace.Rgb) this.colorSpace).getOetf().applyAsDouble(d);
            default:
                return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(d);
        }
    }
}
