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
     * Mode 0 calls ComparableUtils.between and every other mode calls betweenExclusive, with start,
     * end and the tested value. A non-Comparable value throws.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ComparableUtils.between(this.start, this.end).test((Comparable) obj);
            default:
                return ComparableUtils.betweenExclusive(this.start, this.end).test((Comparable) obj);
        }
    }
}
