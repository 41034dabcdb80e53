/*
 * Immutable value for a bidirectional text run, given by start, end and direction. Equality
 * compares all three fields, and the hash uses the same three, so equal runs hash alike.
 */
package unnamed;

public final class BidiRun {
    public final int end;
    public final boolean isRtl;
    public final int start;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun other = (BidiRun) obj;
        return this.start == other.start && this.end == other.end && this.isRtl == other.isRtl;
    }

    @Override
    public final int hashCode() {
        // Mixes start times 31 with end through HashUtils.mixInt, then adds the Boolean hash of
        // isRtl, which is 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isRtl) + HashUtils.mixInt(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.isRtl + ')';
    }
}
