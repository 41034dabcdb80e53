/*
 * Colour arithmetic on packed ARGB ints. It converts XYZ coordinates to an sRGB colour,
 * alpha-composites one colour over another, and replaces a colour's alpha. compositeColors
 * computes the combined alpha once and passes it to blendChannel for each of the red, green and
 * blue channels.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal localCache = new ThreadLocal<>();

    public static int xyzToRgb(double x, double y, double z) {
        // Each channel uses one row of the XYZ-to-linear-RGB matrix. The 100 passed in matches XYZ
        // inputs on a 0 to 100 scale.
        double r = MiscUtils2.scaleOffsetDivide(z, -0.4986d, (3.2406d * x) + ((-1.5372d) * y), 100.0d);
        double g = MiscUtils2.scaleOffsetDivide(z, 0.0415d, (-0.9689d * x) + (1.8758d * y), 100.0d);
        double b = MiscUtils2.scaleOffsetDivide(z, 1.057d, (0.0557d * x) + ((-0.204d) * y), 100.0d);
        // sRGB gamma encoding: values above 0.0031308 become 1.055·v^(1/2.4) − 0.055, and smaller
        // values use the linear 12.92·v segment.
        double r2 = r > 0.0031308d ? (1.055d * Math.pow(r, 0.4166666666666667d)) - 0.055d : 12.92d * r;
        double g3 = g > 0.0031308d ? (1.055d * Math.pow(g, 0.4166666666666667d)) - 0.055d : 12.92d * g;
        double b2 = b > 0.0031308d ? (1.055d * Math.pow(b, 0.4166666666666667d)) - 0.055d : 12.92d * b;
        int ir = (int) Math.round(r2 * 255.0d);
        // Out-of-gamut results are clamped to 0..255 before packing, so they never wrap.
        int finalResultIr = ir < 0 ? 0 : Math.min(ir, 255);
        int ig = (int) Math.round(g3 * 255.0d);
        int finalResultIg = ig < 0 ? 0 : Math.min(ig, 255);
        int ib = (int) Math.round(b2 * 255.0d);
        return Color.rgb(finalResultIr, finalResultIg, ib < 0 ? 0 : Math.min(ib, 255));
    }

    public static int compositeColors(int background, int foreground) {
        int fgAlpha = Color.alpha(foreground);
        int bgAlpha = Color.alpha(background);
        // The combined alpha is 255 minus the product of the two transparencies. For example, bg
        // 128 and fg 128 give 255 − (127·127)/255 = 255 − 63 = 192 with integer division.
        int outAlpha = 255 - (((255 - bgAlpha) * (255 - fgAlpha)) / 255);
        return Color.argb(outAlpha, blendChannel(Color.red(background), bgAlpha, Color.red(foreground), fgAlpha, outAlpha), blendChannel(Color.green(background), bgAlpha, Color.green(foreground), fgAlpha, outAlpha), blendChannel(Color.blue(background), bgAlpha, Color.blue(foreground), fgAlpha, outAlpha));
    }

    public static int blendChannel(int bgChannel, int bgAlpha, int fgChannel, int fgAlpha, int outAlpha) {
        // A fully transparent result would cause a division by zero below, so every channel
        // becomes 0.
        if (outAlpha == 0) {
            return 0;
        }
        return MiscUtils2.offsetIndex(255, bgAlpha, fgChannel * fgAlpha, bgChannel * 255 * bgAlpha) / (outAlpha * 255);
    }

    public static int withAlpha(int color, int alpha) {
        // Out-of-range alpha is reported through Preconditions.throwIllegalArgument.
        if (alpha < 0 || alpha > 255) {
            Preconditions.throwIllegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 colour bits and puts alpha in the top byte. For example, alpha 128 on
        // 0xFF112233 gives 0x80112233.
        return (alpha << 24) | (16777215 & color);
    }
}
