/*
 * Reads and writes bytes, booleans, floats and doubles at an offset within an object through
 * UnsafeAccess. Byte-sized values go through the big- or little-endian byte helpers picked by
 * UnsafeAccess.bigEndian. Floats and doubles are converted to their int or long bits and routed
 * through the inherited getInt, getLong, putInt and putLong. Both branches of every switch run the
 * same code, so mode changes no result in these methods.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    /**
     * Stored from the constructor; none of the methods here behaves differently for different
     * values.
     */
    public final int mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.mode = i;
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.mode) {
            case 0:
                // Any nonzero byte reads as true, so a stored 2 also reads as true.
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(j, obj) != 0 : UnsafeAccess.getByteLittleEndian(j, obj) != 0;
            default:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(j, obj) != 0 : UnsafeAccess.getByteLittleEndian(j, obj) != 0;
        }
    }

    @Override
    public final byte getByte(long j, Object obj) {
        switch (this.mode) {
            case 0:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(j, obj) : UnsafeAccess.getByteLittleEndian(j, obj);
            default:
                return UnsafeAccess.bigEndian ? UnsafeAccess.getByteBigEndian(j, obj) : UnsafeAccess.getByteLittleEndian(j, obj);
        }
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.mode) {
            case 0:
                // Reinterprets the eight bytes read by getLong; the bits 0x3FF0000000000000 read
                // back as 1.0.
                return Double.longBitsToDouble(getLong(j, obj));
            default:
                return Double.longBitsToDouble(getLong(j, obj));
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.mode) {
            case 0:
                // Same reinterpretation through getInt; the bits 0x3F800000 give 1.0f.
                return Float.intBitsToFloat(getInt(j, obj));
            default:
                return Float.intBitsToFloat(getInt(j, obj));
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.mode) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    // True is written as byte 1 and false as byte 0.
                    UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        switch (this.mode) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(obj, j, b);
                    return;
                }
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(obj, j, b);
                    return;
                } else {
                    UnsafeAccess.putByteLittleEndian(obj, j, b);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.mode) {
            case 0:
                // putLong takes the offset, then the value, then the object, unlike this method's
                // object-first order; doubleToLongBits writes every NaN as the one canonical NaN
                // pattern.
                putLong(j, Double.doubleToLongBits(d), obj);
                return;
            default:
                putLong(j, Double.doubleToLongBits(d), obj);
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.mode) {
            case 0:
                // putInt takes the value, then the offset, then the object; floatToIntBits also
                // collapses every NaN to the canonical pattern.
                putInt(Float.floatToIntBits(f), j, obj);
                return;
            default:
                putInt(Float.floatToIntBits(f), j, obj);
                return;
        }
    }

    @Override
    public final boolean supportsUnalignedAccess() {
        // Reports no unaligned-access support in either mode.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
