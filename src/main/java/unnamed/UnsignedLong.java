/*
 * Wraps a long whose 64 bits are read as an unsigned value. Ordering and decimal printing follow
 * that unsigned reading, while equals and hashCode use the raw bits.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Flipping the sign bit maps unsigned order onto signed order
        long left = this.value ^ Long.MIN_VALUE;
        // For example, -1 (2^64−1 unsigned) becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE,
        // so -1 sorts above 0.
        long right = ((UnsignedLong) obj).value ^ Long.MIN_VALUE;
        Long boxedLeft = Long.valueOf(left);
        Long boxedRight = Long.valueOf(right);
        if (boxedLeft.longValue() < boxedRight.longValue()) {
            return -1;
        }
        return boxedLeft.equals(boxedRight) ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedLong) && this.value == ((UnsignedLong) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        long bits = this.value;
        // Non-negative bits have the same value signed and unsigned, so they print directly.
        if (bits >= 0) {
            ColorFactory.checkRadix(10);
            String string = Long.toString(bits, 10);
            return string;
        }
        // Halve first so the division stays non-negative, then correct the last digit
        long quotient = ((bits >>> 1) / 10) << 1;
        // For example, with bits = -1, quotient starts at 922337203685477580·2 =
        // 1844674407370955160 and the remainder is 15. The correction then gives quotient
        // 1844674407370955161 and remainder 5, printing 18446744073709551615.
        long remainder = bits - quotient * 10;
        // Halving loses at most one, so the remainder is at most 19 and a single correction is
        // enough.
        if (remainder >= 10) {
            remainder -= 10;
            quotient += 1;
        }
        ColorFactory.checkRadix(10);
        String quotientText = Long.toString(quotient, 10);
        ColorFactory.checkRadix(10);
        return quotientText + Long.toString(remainder, 10);
    }
}
