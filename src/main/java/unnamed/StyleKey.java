/*
 * Holds text style values such as sizes, a fill, packed flags, a mode and a flag, and compares
 * them by value. Each construction also takes a serial number from a shared static counter. The
 * serial is left out of equals and hashCode, so two keys built from the same values are equal and
 * hash alike even though their serials differ.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StyleKey {
    public static int instanceCount;
    public static final DeleteHandler countLock = new DeleteHandler(20);
    public final String name;
    public final float width;
    public final float height;
    public final float padding;
    public final float spacing;
    public final TextFill fill;
    public final long extraFlags;
    public final int mode;
    public final boolean flag;
    public final int serial;

    public StyleKey(String name, float width, float height, float padding, float spacing, TextFill fill, long extraFlags, int mode, boolean flag) {
        int i;
        // Locking on the shared countLock gives concurrent constructors distinct serials; the int
        // counter wraps to negative after Integer.MAX_VALUE instances.
        synchronized (countLock) {
            i = instanceCount++;
        }
        this.name = name;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.fill = fill;
        this.extraFlags = extraFlags;
        this.mode = mode;
        this.flag = flag;
        this.serial = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyleKey)) {
            return false;
        }
        StyleKey styleKey = (StyleKey) obj;
        // padding and spacing use float ==, so NaN never equals itself and 0.0 equals -0.0, while
        // width and height go through DpValue.areEqual. fill must be non-null here, or this throws
        // NullPointerException.
        return Intrinsics.areEqual(this.name, styleKey.name) && DpValue.areEqual(this.width, styleKey.width) && DpValue.areEqual(this.height, styleKey.height) && this.padding == styleKey.padding && this.spacing == styleKey.spacing && this.fill.equals(styleKey.fill) && PackedColor.areEqual(this.extraFlags, styleKey.extraFlags) && this.mode == styleKey.mode && this.flag == styleKey.flag;
    }

    @Override
    public final int hashCode() {
        // Each field is folded into a running total multiplied by 31, in the same order in which
        // equals compares them.
        int i = this.name.hashCode() * 31;
        int widthHash = HashCombiner.mixFloat(this.width, i, 31);
        int heightHash = HashCombiner.mixFloat(this.height, widthHash, 31);
        int paddingHash = HashCombiner.mixFloat(this.padding, heightHash, 31);
        int spacingHash = HashCombiner.mixFloat(this.spacing, paddingHash, 31);
        int fillHash = (this.fill.hashCode() + spacingHash) * 31;
        int stable = PackedColor.stable;
        int flagsHash = HashCombiner.mixLong(this.extraFlags, fillHash, 31);
        int modeHash = HashCombiner.mixInt(this.mode, flagsHash, 31);
        return Boolean.hashCode(this.flag) + modeHash;
    }
}
