/*
 * Fixed layout scope held as a singleton. It reports density and font scale 1, left-to-right
 * direction and the SizeMath.DEFAULT packed size, all held in static constants so that every call
 * returns the same values.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

public final class UnitDensity implements LayoutScope {
    public static final UnitDensity INSTANCE = new UnitDensity();
    public static final long SIZE = SizeMath.DEFAULT;
    public static final LayoutDirection LAYOUT_DIRECTION = LayoutDirection.Ltr;
    public static final Density DENSITY = DensityKt.Density(1.0f, 1.0f);

    @Override // unnamed.LayoutScope
    public final Density getDensity() {
        return DENSITY;
    }

    @Override // unnamed.LayoutScope
    public final LayoutDirection getLayoutDirection() {
        return LAYOUT_DIRECTION;
    }

    @Override // unnamed.LayoutScope
    public final long packedSize() {
        return SIZE;
    }
}
