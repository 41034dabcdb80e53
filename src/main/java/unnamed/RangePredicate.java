package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class RangePredicate implements Predicate {
    public final int mode;
    public final Comparable start;
    public final Comparable end;

    public RangePredicate(Comparable comparable, Comparable comparable2, int i) {
        this.mode = i;
        this.start = comparable;
        this.end = comparable2;
    }

    /**
     * Mode 0 calls ComparableUtils.c and every other mode calls b, with start, end and the tested
     * value. A non-Comparable value throws.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ComparableUtils.c(this.start, this.end, (Comparable) obj);
            default:
                return ComparableUtils.b(this.start, this.end, (Comparable) obj);
        }
    }
}
