/*
 * Converts between a three-component color made of a lightness and two opposing axes and a triple
 * scaled by a reference white, with the variant choosing the mode. Variant 0 uses the range 0..100
 * for the first component and -128..128 for the other two. Every other variant only clamps each
 * component into -2..2. toRgb returns the first two output components as float bit patterns packed
 * into one long, and getLuminance returns the third, so a caller needs both calls to get a full
 * triple. convert runs the reverse mapping and passes the result, with alpha, to
 * ColorFactory.color.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace2 {
    public final int variant;

    public LabColorSpace(int id, int variant, long model, String name) {
        super(id, model, name);
        this.variant = variant;
    }

    /**
     * This is the range for every variant except 0, and it matches the bounds given by getMinValue
     * and getMaxValue.
     */
    public static float clamp(float value) {
        return BitUtils.coerceIn(value, -2.0f, 2.0f);
    }

    @Override
    public final float getMaxValue(int i) {
        // In variant 0, index 0 is lightness with range 0..100, and every other index shares
        // -128..128.
        switch (this.variant) {
            case 0:
                if (i == 0) {
                    return 100.0f;
                }
                return 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final float getMinValue(int i) {
        switch (this.variant) {
            case 0:
                if (i == 0) {
                    return 0.0f;
                }
                return -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final long toRgb(float v0, float v1, float v2) {
        long high;
        int low;
        if (this.variant != 0) {
            // The raw bit patterns are kept so the caller can unpack the exact floats. The low
            // half is masked when packed, so a negative int does not sign-extend over the high
            // half.
            high = Float.floatToRawIntBits(clamp(v0));
            low = Float.floatToRawIntBits(clamp(v1));
        } else {
            float lightness = BitUtils.coerceIn(v0, 0.0f, 100.0f);
            float aValue = BitUtils.coerceIn(v1, -128.0f, 128.0f);
            // For example, L=100 gives fy=1, and L=0 gives 16/116, about 0.138.
            float fy = (lightness + 16.0f) / 116.0f;
            float fx = aValue * 0.002f + fy;
            // Above the threshold the value is cubed, and below it a straight line is used. With
            // fy=1, y is 1 before it is scaled by white[1].
            float x = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
            float y = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
            float[] white = WhitePoints.referenceXyz;
            high = Float.floatToRawIntBits(x * white[0]);
            low = Float.floatToRawIntBits(y * white[1]);
        }
        // Pack the two float bit patterns into one long: first value high, second low
        return low & 0xffffffffL | high << 32;
    }

    @Override
    public final float getLuminance(float v0, float v1, float v2) {
        if (this.variant != 0) {
            return clamp(v2);
        }
        float lightness = BitUtils.coerceIn(v0, 0.0f, 100.0f);
        float bValue = BitUtils.coerceIn(v2, -128.0f, 128.0f);
        float fy = (lightness + 16.0f) / 116.0f;
        // b moves fz the opposite way from how a moves fx in toRgb. With b=0, z before white
        // scaling equals the y that toRgb would give.
        float fz = fy - (bValue * 0.005f);
        float z = fz > 0.20689656f ? fz * fz * fz : (fz - 0.13793103f) * 0.12841855f;
        float[] white = WhitePoints.referenceXyz;
        return z * white[2];
    }

    @Override
    public final long convert(float v0, float v1, float v2, float alpha, ColorSpace2 colorSpace) {
        if (this.variant != 0) {
            return ColorFactory.color(clamp(v0), clamp(v1), clamp(v2), alpha, colorSpace);
        }
        float[] white = WhitePoints.referenceXyz;
        // Dividing by the reference white maps the white point to 1, 1, 1, which then becomes
        // L=100, a=0, b=0.
        float x = v0 / white[0];
        float y = v1 / white[1];
        float z = v2 / white[2];
        // The cube root is used above the threshold and the linear segment below it. At x=0 the
        // linear part gives 0.13793103, and 116 times that minus 16 is L=0.
        float fx = x > 0.008856452f ? (float) Math.pow(x, 0.3333333432674408d) : (x * 7.787037f) + 0.13793103f;
        float fy = y > 0.008856452f ? (float) Math.pow(y, 0.3333333432674408d) : (y * 7.787037f) + 0.13793103f;
        float fz = z > 0.008856452f ? (float) Math.pow(z, 0.3333333432674408d) : (z * 7.787037f) + 0.13793103f;
        // Each result is clamped into the variant-0 ranges before the color is built.
        return ColorFactory.color(BitUtils.coerceIn((116.0f * fy) - 16.0f, 0.0f, 100.0f), BitUtils.coerceIn((fx - fy) * 500.0f, -128.0f, 128.0f), BitUtils.coerceIn((fy - fz) * 200.0f, -128.0f, 128.0f), alpha, colorSpace);
    }
}
