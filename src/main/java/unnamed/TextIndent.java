/*
 * An immutable pair of packed long indents, one for the first line and one for the remaining
 * lines. It has value equality through UnsignedBits.areEqual and a readable toString.
 */
package unnamed;

public final class TextIndent {
    public final long firstLine;
    public final long restLine;
    public static final TextIndent ZERO = new TextIndent(DragCallback.packInt(0), DragCallback.packInt(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        other = (TextIndent)other;
        // Each field is compared through UnsignedBits.areEqual rather than raw ==.
        if (!UnsignedBits.areEqual(this.firstLine, ((TextIndent)other).firstLine)) {
            return false;
        }
        if (!UnsignedBits.areEqual(this.restLine, ((TextIndent)other).restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UnsignedCompare[] values = UnsignedBits.VALUES;
        // The hash is 31 times the first field's hash plus the second's; raw values 1 and 2 give
        // 31 + 2 = 33.
        int result = Long.hashCode(this.firstLine);
        return result * 31 + Long.hashCode(this.restLine);
    }

    @Override
    public final String toString() {
        // Each field is printed through UnsignedBits.asString, not as the raw long.
        Object builder = new StringBuilder();
        ((StringBuilder)builder).append("TextIndent(firstLine=");
        ((StringBuilder)builder).append(UnsignedBits.asString(this.firstLine));
        ((StringBuilder)builder).append(", restLine=");
        ((StringBuilder)builder).append(UnsignedBits.asString(this.restLine));
        ((StringBuilder)builder).append(')');
        return ((StringBuilder)builder).toString();
    }
}
