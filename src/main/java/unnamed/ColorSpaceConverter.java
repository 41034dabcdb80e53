package unnamed;

import android.graphics.ColorSpace;
import androidx.compose.ui.graphics.colorspace.WhitePoint;

/**
 * Converts between ColorSpace2 and android.graphics.ColorSpace in both directions. Input that
 * matches no case becomes sRGB, so neither method returns null, and an unmapped space comes back
 * as sRGB after a round trip.
 */
public abstract class ColorSpaceConverter {

    @km2
    @ae3
    @s24
    @of1
    public static final ColorSpace toColorSpace(@ae3 ColorSpace2 colorSpace) {
        ColorSpace.Rgb rgb2;
        // The named spaces are checked before the type test below. A named space therefore maps to
        // the platform's shared instance from ColorSpace.get rather than to a newly built Rgb.
        if (lk2.d(colorSpace, NamedColorSpaces.SRGB)) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.ACES)) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.ACESCG)) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.ADOBE_RGB)) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.BT2020)) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.BT709)) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.CIE_LAB)) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.CIE_XYZ)) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.DCI_P3)) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.DISPLAY_P3)) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.EXTENDED_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.LINEAR_EXTENDED_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.LINEAR_SRGB)) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.NTSC_1953)) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.PRO_PHOTO_RGB)) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (lk2.d(colorSpace, NamedColorSpaces.SMPTE_C)) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // Only this type is rebuilt field by field. Any other unnamed ColorSpace2 falls through to
        // sRGB.
        if (colorSpace instanceof androidx.compose.ui.graphics.colorspace.a) {
            androidx.compose.ui.graphics.colorspace.a a1 = (androidx.compose.ui.graphics.colorspace.a) colorSpace;
            float[] whitePoint = a1.d.toArray();
            TransferFunction transferFunction = a1.g;
            ColorSpace.Rgb.TransferParameters transferParameters = null;
            // The platform constructor takes a through g, with the exponent g last, while
            // TransferFunction keeps that value in its field a. So b through g fill the first six
            // slots and a goes last. fromColorSpace applies the reverse order, so the two must
            // change together.
            if (transferFunction != null) {
                double d = transferFunction.b;
                double d2 = transferFunction.c;
                double d3 = transferFunction.d;
                double d4 = transferFunction.e;
                double d5 = transferFunction.f;
                double d6 = transferFunction.g;
                double d7 = transferFunction.a;
                transferParameters = new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
            }
            // With parameters the platform builds a parametric Rgb. Without them, the adapters
            // around a1.l and a1.o are passed as oetf and eotf, and a1.e and a1.f as the min and
            // max component values.
            if (transferParameters != null) {
                rgb2 = new ColorSpace.Rgb(colorSpace.name, a1.h, whitePoint, transferParameters);
            } else {
                TransferFunctionAdapter oetf = new TransferFunctionAdapter(0, a1.l);
                TransferFunctionAdapter eotf = new TransferFunctionAdapter(1, a1.o);
                rgb2 = new ColorSpace.Rgb(
                        colorSpace.name,
                        a1.h,
                        whitePoint,
                        oetf,
                        eotf,
                        a1.e,
                        a1.f
                );
            }
            return rgb2;
        }
        // Silent fallback: an unrecognised space is reported as sRGB rather than rejected.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    @km2
    @ae3
    @s24
    @of1
    public static final ColorSpace2 fromColorSpace(@ae3 ColorSpace composeColorSpace) {
        androidx.compose.ui.graphics.colorspace.a a1;
        // The platform gives each named space an id equal to its Named ordinal, so a plain id
        // comparison finds named spaces without comparing their parameters. A space built through
        // the public Rgb constructor does not carry a named id and falls through to the branch
        // below.
        if (composeColorSpace.getId() == ColorSpace.Named.SRGB.ordinal()) {
            return NamedColorSpaces.SRGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ACES.ordinal()) {
            return NamedColorSpaces.ACES;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ACESCG.ordinal()) {
            return NamedColorSpaces.ACESCG;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ADOBE_RGB.ordinal()) {
            return NamedColorSpaces.ADOBE_RGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.BT2020.ordinal()) {
            return NamedColorSpaces.BT2020;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.BT709.ordinal()) {
            return NamedColorSpaces.BT709;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.CIE_LAB.ordinal()) {
            return NamedColorSpaces.CIE_LAB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.CIE_XYZ.ordinal()) {
            return NamedColorSpaces.CIE_XYZ;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.DCI_P3.ordinal()) {
            return NamedColorSpaces.DCI_P3;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.DISPLAY_P3.ordinal()) {
            return NamedColorSpaces.DISPLAY_P3;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.EXTENDED_SRGB.ordinal()) {
            return NamedColorSpaces.EXTENDED_SRGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal()) {
            return NamedColorSpaces.LINEAR_EXTENDED_SRGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.LINEAR_SRGB.ordinal()) {
            return NamedColorSpaces.LINEAR_SRGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.NTSC_1953.ordinal()) {
            return NamedColorSpaces.NTSC_1953;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.PRO_PHOTO_RGB.ordinal()) {
            return NamedColorSpaces.PRO_PHOTO_RGB;
        }
        if (composeColorSpace.getId() == ColorSpace.Named.SMPTE_C.ordinal()) {
            return NamedColorSpaces.SMPTE_C;
        }
        if (composeColorSpace instanceof ColorSpace.Rgb) {
            ColorSpace.Rgb compatRgb = (ColorSpace.Rgb) composeColorSpace;
            // getTransferParameters returns null for a non-parametric curve. transferFunction then
            // stays null, and only the adapters describe the curve.
            ColorSpace.Rgb.TransferParameters transferParameters = compatRgb.getTransferParameters();
            // A three-component white point is XYZ and is reduced to xy chromaticity
            WhitePoint whitePoint = compatRgb.getWhitePoint().length == 3 ? new WhitePoint(
                    compatRgb.getWhitePoint()[0] / (compatRgb.getWhitePoint()[0] + compatRgb.getWhitePoint()[1] + compatRgb.getWhitePoint()[2]),
                    compatRgb.getWhitePoint()[1] / (compatRgb.getWhitePoint()[0] + compatRgb.getWhitePoint()[1] + compatRgb.getWhitePoint()[2])
            ) : new WhitePoint(compatRgb.getWhitePoint()[0], compatRgb.getWhitePoint()[1]);
            // Example: an XYZ white point of (0.9505, 1.0, 1.089) sums to 3.0395, giving x 0.3127
            // and y 0.3290. A zero sum makes both coordinates NaN or infinite.
            TransferFunction transferFunction = null;
            if (transferParameters != null) {
                transferFunction = new TransferFunction(
                        transferParameters.g, transferParameters.a, transferParameters.b, transferParameters.c,
                        transferParameters.d, transferParameters.e, transferParameters.f
                );
            }
            // The range is read from component 0 only, so every component is given that one min
            // and max.
            a1 = new androidx.compose.ui.graphics.colorspace.a(
                    compatRgb.getName(), compatRgb.getPrimaries(), whitePoint,
                    compatRgb.getTransform(),
                    new ColorSpaceTransferAdapter(composeColorSpace, 0),
                    new ColorSpaceTransferAdapter(composeColorSpace, 1),
                    composeColorSpace.getMinValue(0), composeColorSpace.getMaxValue(0),
                    transferFunction, compatRgb.getId()
            );
        } else {
            a1 = null;
        }
        // Platform spaces that are neither named nor Rgb also end up as sRGB here.
        return a1 != null ? a1 : NamedColorSpaces.SRGB;
    }
}
