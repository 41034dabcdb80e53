/*
 * Wraps a 64-bit packed color value and decodes it. The low six bits pick a color space from a
 * shared table, and the remaining bits hold either 8-bit channels or half-float channels depending
 * on that id. Static readers return each channel as a float, convert moves a value into another
 * color space through a connector, and describe formats the channels and space name as text.
 * Instances compare, hash and print by the packed long alone.
 */
package unnamed;

public final class PackedColor {
    public static final int STABLE;
    public static final long BLACK;
    public static final long WHITE;
    public static final long RED;
    public static final long BLUE;
    public static final long TRANSPARENT;
    public static final long UNSPECIFIED;
    public final long packedValue;

    static {
        STABLE = 0;
        BLACK = ColorFactory.fromArgb(4278190080L);
        // dark gray, gray and light gray are computed but not kept
        ColorFactory.fromArgb(4282664004L);
        ColorFactory.fromArgb(4287137928L);
        ColorFactory.fromArgb(4291611852L);
        WHITE = ColorFactory.fromArgb(4294967295L);
        RED = ColorFactory.fromArgb(4294901760L);
        // green is computed but not kept
        ColorFactory.fromArgb(4278255360L);
        BLUE = ColorFactory.fromArgb(4278190335L);
        // yellow, cyan and magenta are computed but not kept
        ColorFactory.fromArgb(4294967040L);
        ColorFactory.fromArgb(4278255615L);
        ColorFactory.fromArgb(4294902015L);
        // All bits zero decode as space id 0 with an alpha byte of 0, so getAlpha returns 0.0.
        TRANSPARENT = 0L;
        // Built from zero components in the unspecified named space rather than written as a raw
        // constant.
        UNSPECIFIED = ColorFactory.fromComponents(0.0f, 0.0f, 0.0f, 0.0f, NamedColorSpaces.UNSPECIFIED);
    }

    public PackedColor(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by raw bits, so the same visible color stored in two different color spaces
        // is unequal.
        return other instanceof PackedColor && this.packedValue == ((PackedColor)other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return PackedColor.describe(this.packedValue);
    }

    public static final long convert(long argb, ColorSpaceBase destination) {
        ColorSpaceBase colorSpace = PackedColor.getColorSpace(argb);
        // A value already in the destination space is returned unchanged, with no conversion work.
        if (RuntimeHelpers.areEqual(destination, colorSpace)) {
            return argb;
        }
        // Conversions between sRGB and Oklab use prebuilt connectors instead of building one per
        // call.
        androidx.compose.ui.graphics.colorspace.a srgb = NamedColorSpaces.SRGB;
        if (colorSpace == srgb) {
            if (destination == srgb) {
                return ColorConnector.SRGB_IDENTITY.transformToColor(PackedColor.getRed(argb), PackedColor.getGreen(argb), PackedColor.getBlue(argb), PackedColor.getAlpha(argb));
            }
            if (destination == NamedColorSpaces.OKLAB) {
                return ColorConnector.SRGB_TO_OKLAB.transformToColor(PackedColor.getRed(argb), PackedColor.getGreen(argb), PackedColor.getBlue(argb), PackedColor.getAlpha(argb));
            }
        } else if (colorSpace == NamedColorSpaces.OKLAB && destination == srgb) {
            return ColorConnector.OKLAB_TO_SRGB.transformToColor(PackedColor.getRed(argb), PackedColor.getGreen(argb), PackedColor.getBlue(argb), PackedColor.getAlpha(argb));
        }
        // For other pairs a connector is built per call: identity when both are the same instance,
        // an RGB connector when both spaces' models match the model value checked, and a general
        // connector otherwise.
        ColorConnector connector = colorSpace == destination ? new IdentityConnector(colorSpace, colorSpace, 1) : (ColorModels.isSameModel(colorSpace.model, 12884901888L) && ColorModels.isSameModel(destination.model, 12884901888L) ? new RgbConnector((androidx.compose.ui.graphics.colorspace.a)colorSpace, (androidx.compose.ui.graphics.colorspace.a)destination) : new ColorConnector(colorSpace, destination, 0));
        return connector.transformToColor(PackedColor.getRed(argb), PackedColor.getGreen(argb), PackedColor.getBlue(argb), PackedColor.getAlpha(argb));
    }

    public static long withAlpha(long argb, float alpha) {
        // Keeps the red, green, blue and color space of the input and repacks them with the new
        // alpha.
        return ColorFactory.fromComponents(PackedColor.getRed(argb), PackedColor.getGreen(argb), PackedColor.getBlue(argb), alpha, PackedColor.getColorSpace(argb));
    }

    /**
     * Compares raw bits, so it agrees with equals on boxed instances.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    // Colors whose color space id is 0 hold 8-bit channels, all others hold half floats.
    public static final float getAlpha(long argb) {
        float normalized;
        float divisor;
        // For example, with space id 0 and a top byte of 255, alpha is 255 / 255 = 1.0; with any
        // other id, a 10-bit field of 511 at bits 6 to 15 gives 511 / 1023, about 0.5.
        if ((argb & 63) == 0) {
            normalized = (float)UnsignedMath.ulongToDouble(argb >>> 56 & 255);
            divisor = 255.0f;
        } else {
            normalized = (float)UnsignedMath.ulongToDouble(argb >>> 6 & 1023);
            divisor = 1023.0f;
        }
        return normalized / divisor;
    }

    public static final float getBlue(long argb) {
        // The 8-bit layout keeps blue in bits 32 to 39; the half-float layout keeps it in bits 16
        // to 31, decoded as a half float.
        return (argb & 63) == 0 ? (float)UnsignedMath.ulongToDouble(argb >>> 32 & 255) / 255.0f : HalfFloat.toFloat((short)(argb >>> 16 & 65535));
    }

    public static final ColorSpaceBase getColorSpace(long argb) {
        // The low six bits index the table directly, giving ids 0 to 63.
        return NamedColorSpaces.COLOR_SPACES[(int)(argb & 63)];
    }

    public static final float getGreen(long argb) {
        // Green sits in bits 40 to 47 for the 8-bit layout and in bits 32 to 47 as a half float
        // otherwise.
        return (argb & 63) == 0 ? (float)UnsignedMath.ulongToDouble(argb >>> 40 & 255) / 255.0f : HalfFloat.toFloat((short)(argb >>> 32 & 65535));
    }

    public static final float getRed(long argb) {
        // Red sits in bits 48 to 55 for the 8-bit layout and in the top 16 bits as a half float
        // otherwise.
        return (argb & 63) == 0 ? (float)UnsignedMath.ulongToDouble(argb >>> 48 & 255) / 255.0f : HalfFloat.toFloat((short)(argb >>> 48 & 65535));
    }

    public static String describe(long l) {
        // The text lists red, green, blue and alpha as floats separated by commas, and the helper
        // finishes it with the color space name and the closing character.
        StringBuilder builder = new StringBuilder();
        builder.append("Color(");
        builder.append(PackedColor.getRed(l));
        builder.append(", ");
        builder.append(PackedColor.getGreen(l));
        builder.append(", ");
        builder.append(PackedColor.getBlue(l));
        builder.append(", ");
        builder.append(PackedColor.getAlpha(l));
        builder.append(", ");
        return CommonHelpers.appendAndBuild(builder, PackedColor.getColorSpace(l).name, ')');
    }
}
