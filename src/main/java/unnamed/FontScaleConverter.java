/*
 * Two-way lookup between font sizes and dp values from paired sample arrays, built on the Compose
 * FontScaleConverterTable. scaleStart converts in the sp-to-dp direction, and scaleEnd swaps the
 * arrays to convert back. Equality, hashing and toString all use the array contents.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable;

import java.util.Arrays;

public final class FontScaleConverter implements FloatPair {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Both arrays must have the same nonzero length; throw null ends construction only if fail
        // returns.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            ErrorUtils.fail("Array lengths must match and be nonzero");
            throw null;
        }
        // The arrays are stored as passed, not copied, so later writes by the caller change every
        // conversion.
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override // unnamed.FloatPair
    public final float scaleStart(float fontScale) {
        // A new table is built from the arrays on every call, so nothing is cached between
        // conversions.
        return new FontScaleConverterTable(this.fromSpValues, this.toDpValues).convertSpToDp(fontScale);
    }

    @Override // unnamed.FloatPair
    public final float scaleEnd(float paddingValDp) {
        // Swapping the arrays makes the table's sp-to-dp lookup run from dp back to sp.
        return new FontScaleConverterTable(this.toDpValues, this.fromSpValues).convertSpToDp(paddingValDp);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) other;
        return Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    @Override
    public final int hashCode() {
        // Mixes the two content hashes with the multiplier 31, so the hash agrees with the
        // content-based equals.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    @Override
    public final String toString() {
        String string = Arrays.toString(this.fromSpValues);
        String string2 = Arrays.toString(this.toDpValues);
        return "FontScaleConverter{fromSpValues=" + string + ", toDpValues=" + string2 + "}";
    }
}
