/*
 * Vertical alignment that places content by a bias: -1 gives offset 0, 0 centres the content, and
 * 1 puts it at the far edge. Instances are compared and hashed by the bias alone.
 */
package unnamed;

import androidx.compose.ui.Alignment;

public final class VerticalBiasAlignment implements Alignment.Vertical {
    public final float bias;

    public VerticalBiasAlignment(float f) {
        this.bias = f;
    }

    @Override
    public final int align(int size, int space) {
        // For example, size 20, space 100 and bias 0.5 give 1.5*40 = 60. If the content is larger
        // than the space, the offset becomes negative.
        return ColorFactory.roundToInt((1.0f + this.bias) * ((space - size) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalBiasAlignment)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
        // with Float.hashCode.
        return Float.compare(this.bias, ((VerticalBiasAlignment) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(bias=");
        return MiscUtils2.appendFloatChar(sb, this.bias, ')');
    }
}
