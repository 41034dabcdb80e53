/*
 * Immutable pair of long values marking a start and an end.
 */
package unnamed;

public final class LongInterval {
    public final long start;
    public final long end;

    public LongInterval(long start, long end, int ignored) {
        this.start = start;
        this.end = end;
    }
}
