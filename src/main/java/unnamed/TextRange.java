/*
 * Value wrapper around one long holding a start offset in the high 32 bits and an end offset in
 * the low 32 bits. Static helpers read those halves directly from the raw long, and the instance
 * methods delegate to them.
 */
package unnamed;

public final class TextRange {
    public static final int ZeroIndex;
    public static final long Zero;
    public final long packedValue;

    static {
        ZeroIndex = 0;
        Zero = RangePacker.pack(0, 0);
    }

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static final boolean isCollapsed(long value) {
        // A range is collapsed when both halves are equal, whatever their value.
        return (int) (value >> 32) == (int) (value & 0xffffffffL);
    }

    public static final int getLength(long value) {
        // For start 5 and end 2, getMax gives 5, getMin gives 2, the length is 3 and isReversed is
        // true.
        return getMax(value) - getMin(value);
    }

    public static final int getMax(long value) {
        int start = (int) (value >> 32);
        int end = (int) (value & 0xffffffffL);
        return start > end ? start : end;
    }

    public static final int getMin(long value) {
        int start = (int) (value >> 32);
        int end = (int) (value & 0xffffffffL);
        return start > end ? end : start;
    }

    public static final boolean isReversed(long value) {
        return (int) (value >> 32) > (int) (value & 0xffffffffL);
    }

    public static String toString_impl(long value) {
        // Prints start, then end, as stored rather than as min and max, so a reversed range shows
        // as TextRange(5, 2).
        return StringBuilders.appendIntAndChar(new StringBuilder("TextRange(").append((int) (value >> 32)).append(", "),
                (int) (value & 0xffffffffL), ')');
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another TextRange with the same packed bits, so ranges (2, 5) and (5, 2)
        // differ despite equal bounds.
        return (other instanceof TextRange) && this.packedValue == ((TextRange) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toString_impl(this.packedValue);
    }
}
