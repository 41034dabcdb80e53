/*
 * Places a box of one size inside a larger space, using a bias on each axis: -1 puts it at the
 * start edge, 0 at the center and 1 at the end edge, with values in between scaled linearly. align
 * unpacks both packed sizes, halves the leftover space on each axis and scales that by the bias.
 * equals, hashCode and toString all read only the two bias values.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.Alignment;

public final class BiasAlignment implements Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment other = (BiasAlignment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how Float.hashCode in hashCode treats them.
        if (Float.compare(this.horizontalBias, other.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, other.verticalBias) == 0;
    }

    @Override
    public final long align(long size, long space, LayoutDirection layoutDirection) {
        float bias;
        // Width is in the high 32 bits and height in the low 32. centerY is half the leftover
        // height: space height 100 and item height 40 give 30. An item larger than the space gives
        // a negative value.
        float centerY = ((float) (((int) (space & 4294967295L)) - ((int) (size & 4294967295L)))) / 2.0f;
        float centerX = ((float) (((int) (space >> 32)) - ((int) (size >> 32)))) / 2.0f;
        // Horizontal bias is mirrored for right-to-left layouts
        if (layoutDirection == LayoutDirection.Ltr) {
            bias = this.horizontalBias;
        } else {
            bias = this.horizontalBias * -1.0f;
        }
        // (1 + bias) times half the leftover covers 0 to the whole leftover. With 60 left over,
        // bias -1 gives 0, bias 0 gives 30 and bias 1 gives 60. In RTL a horizontal bias of -1
        // lands at 60.
        return NegativeFixedOffsetNode.intOffset(ColorFactory.roundToInt((1.0f + bias) * centerX), ColorFactory.roundToInt((1.0f + this.verticalBias) * centerY));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        return MiscUtils2.appendFloatChar(sb, this.verticalBias, ')');
    }
}
