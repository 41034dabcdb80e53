/*
 * Maps a Compose color space to the platform ColorSpace and back. Each direction first checks the
 * sixteen well-known spaces in the same order and returns that side's shared instance. Only after
 * that does it rebuild an Rgb space from its primaries, white point and transfer data. The two
 * methods keep matching tables and reversed parameter orders, so a change to one side must be
 * mirrored in the other.
 */
package unnamed;

import android.graphics.ColorSpace;
import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.compose.ui.graphics.colorspace.WhitePoint;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Converts between the Compose ColorSpace and android.graphics.ColorSpace in both directions. Input that
 * matches no case becomes sRGB, so neither method returns null, and an unmapped space comes back
 * as sRGB after a round trip.
 */
public abstract class ColorSpaceConverter {

    @JvmStatic
    @NotNull
    @RequiresApi
    @DoNotInline
    public static final ColorSpace toColorSpace(@NotNull androidx.compose.ui.graphics.colorspace.ColorSpace colorSpace) {
        // Holds the rebuilt platform space and is assigned only on the Rgb path.
        ColorSpace.Rgb rgb2;
        // Intrinsics.areEqual is a null-safe equals, so a Compose space equal to a named one
        // returns the platform's shared named instance instead of a rebuilt copy.
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getSrgb())) {
            return ColorSpace.get(ColorSpace.Named.SRGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getAces())) {
            return ColorSpace.get(ColorSpace.Named.ACES);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getAcescg())) {
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getAdobeRgb())) {
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getBt2020())) {
            return ColorSpace.get(ColorSpace.Named.BT2020);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getBt709())) {
            return ColorSpace.get(ColorSpace.Named.BT709);
        }
        // CIE Lab and XYZ are not Rgb spaces, so these named branches are their only route to a
        // matching platform space; the rebuild path below accepts Rgb only.
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getCieLab())) {
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getCieXyz())) {
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getDciP3())) {
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getDisplayP3())) {
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getExtendedSrgb())) {
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getLinearExtendedSrgb())) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getLinearSrgb())) {
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getNtsc1953())) {
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getProPhotoRgb())) {
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        }
        if (Intrinsics.areEqual(colorSpace, ColorSpaces.INSTANCE.getSmpteC())) {
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);
        }
        // Only this type is rebuilt field by field. Any other unnamed Compose ColorSpace falls through to
        // sRGB.
        if (colorSpace instanceof Rgb) {
            Rgb a1 = (Rgb) colorSpace;
            // The white point is expanded to an XYZ float array, a form the platform Rgb
            // constructor accepts alongside the primaries.
            float[] whitePoint = a1.getWhitePoint().toXyz$ui_graphics_release();
            TransferParameters transferFunction = a1.getTransferParameters();
            // Stays null when the Compose space has no parametric transfer function, which selects
            // the function-based constructor below.
            ColorSpace.Rgb.TransferParameters transferParameters = null;
            // The platform constructor takes a through g, with the exponent g last, while
            // TransferParameters keeps that value in gamma. So a through f fill the first six
            // slots and gamma goes last. fromColorSpace applies the reverse order, so the two must
            // change together.
            if (transferFunction != null) {
                double d = transferFunction.getA();
                double d2 = transferFunction.getB();
                double d3 = transferFunction.getC();
                double d4 = transferFunction.getD();
                double d5 = transferFunction.getE();
                double d6 = transferFunction.getF();
                double d7 = transferFunction.getGamma();
                transferParameters = new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
            }
            // With parameters the platform builds a parametric Rgb. Without them, the adapters
            // around getOetf() and getEotf() are passed as oetf and eotf, and getMinValue(0) and
            // getMaxValue(0) as the min and max component values.
            if (transferParameters != null) {
                rgb2 = new ColorSpace.Rgb(colorSpace.getName(), a1.getPrimaries$ui_graphics_release(), whitePoint, transferParameters);
            } else {
                // Adapter mode 0 wraps getOetf() and mode 1 wraps getEotf(). Both adapters must be
                // the DoubleUnaryOperator the platform constructor expects.
                TransferFunctionAdapter oetf = new TransferFunctionAdapter(0, a1.getOetf());
                TransferFunctionAdapter eotf = new TransferFunctionAdapter(1, a1.getEotf());
                rgb2 = new ColorSpace.Rgb(
                        colorSpace.getName(),
                        a1.getPrimaries$ui_graphics_release(),
                        whitePoint,
                        oetf,
                        eotf,
                        colorSpace.getMinValue(0),
                        colorSpace.getMaxValue(0)
                );
            }
            return rgb2;
        }
        // Reached by a non-Rgb Compose space that matched no name; the result is sRGB rather than
        // null.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    @JvmStatic
    @NotNull
    @RequiresApi
    @DoNotInline
    public static final androidx.compose.ui.graphics.colorspace.ColorSpace fromColorSpace(@NotNull ColorSpace composeColorSpace) {
        // Stays null for any unmatched non-Rgb space so the last line can fall back to sRGB.
        Rgb a1;
        // Platform spaces are matched by comparing their id with each Named constant's ordinal,
        // the id the platform gives its named instances. A custom platform space with another id
        // reaches the rebuild path even if its values equal a named space.
        if (composeColorSpace.getId() == ColorSpace.Named.SRGB.ordinal()) {
            return ColorSpaces.INSTANCE.getSrgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ACES.ordinal()) {
            return ColorSpaces.INSTANCE.getAces();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ACESCG.ordinal()) {
            return ColorSpaces.INSTANCE.getAcescg();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.ADOBE_RGB.ordinal()) {
            return ColorSpaces.INSTANCE.getAdobeRgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.BT2020.ordinal()) {
            return ColorSpaces.INSTANCE.getBt2020();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.BT709.ordinal()) {
            return ColorSpaces.INSTANCE.getBt709();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.CIE_LAB.ordinal()) {
            return ColorSpaces.INSTANCE.getCieLab();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.CIE_XYZ.ordinal()) {
            return ColorSpaces.INSTANCE.getCieXyz();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.DCI_P3.ordinal()) {
            return ColorSpaces.INSTANCE.getDciP3();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.DISPLAY_P3.ordinal()) {
            return ColorSpaces.INSTANCE.getDisplayP3();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.EXTENDED_SRGB.ordinal()) {
            return ColorSpaces.INSTANCE.getExtendedSrgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal()) {
            return ColorSpaces.INSTANCE.getLinearExtendedSrgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.LINEAR_SRGB.ordinal()) {
            return ColorSpaces.INSTANCE.getLinearSrgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.NTSC_1953.ordinal()) {
            return ColorSpaces.INSTANCE.getNtsc1953();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.PRO_PHOTO_RGB.ordinal()) {
            return ColorSpaces.INSTANCE.getProPhotoRgb();
        }
        if (composeColorSpace.getId() == ColorSpace.Named.SMPTE_C.ordinal()) {
            return ColorSpaces.INSTANCE.getSmpteC();
        }
        // Only platform Rgb spaces are rebuilt; any other model that matched no id is dropped and
        // becomes sRGB.
        if (composeColorSpace instanceof ColorSpace.Rgb) {
            ColorSpace.Rgb compatRgb = (ColorSpace.Rgb) composeColorSpace;
            // Worked example for the white point built next: XYZ (0.9505, 1.0, 1.089) sums to
            // 3.0395, giving x = 0.9505 / 3.0395 ≈ 0.3127 and y = 1.0 / 3.0395 ≈ 0.3290. A
            // two-component array is taken as x and y directly.
            ColorSpace.Rgb.TransferParameters transferParameters = compatRgb.getTransferParameters();
            // A three-component white point is XYZ and is reduced to xy chromaticity
            WhitePoint whitePoint = compatRgb.getWhitePoint().length == 3 ? new WhitePoint(
                    compatRgb.getWhitePoint()[0] / (compatRgb.getWhitePoint()[0] + compatRgb.getWhitePoint()[1] + compatRgb.getWhitePoint()[2]),
                    compatRgb.getWhitePoint()[1] / (compatRgb.getWhitePoint()[0] + compatRgb.getWhitePoint()[1] + compatRgb.getWhitePoint()[2])
            ) : new WhitePoint(compatRgb.getWhitePoint()[0], compatRgb.getWhitePoint()[1]);
            TransferParameters transferFunction = null;
            if (transferParameters != null) {
                // The Compose constructor takes gamma first, so the platform exponent g leads and
                // a through f follow. For example, platform values a 0.948, b 0.052, c 0.077, d
                // 0.04045, e 0, f 0 and g 2.4 become TransferParameters(2.4, 0.948, 0.052, 0.077,
                // 0.04045, 0, 0).
                transferFunction = new TransferParameters(
                        transferParameters.g, transferParameters.a, transferParameters.b, transferParameters.c,
                        transferParameters.d, transferParameters.e, transferParameters.f
                );
            }
            // Passes the platform space's own transform and id, so the Compose space keeps the
            // same id. Adapter mode 0 over the original space fills the oetf slot and mode 1 the
            // eotf slot. The min and max of component 0 stand for the whole space.
            a1 = new Rgb(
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
        return a1 != null ? a1 : ColorSpaces.INSTANCE.getSrgb();
    }
}
