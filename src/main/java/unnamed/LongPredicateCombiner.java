package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Combines two long predicates. Kind 0 uses and and every other kind uses or, both
 * given first, second and the value.
 */
public final class LongPredicateCombiner implements FailableLongPredicate {
    public final int kind;
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public LongPredicateCombiner(FailableLongPredicate first, FailableLongPredicate second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The order of the two predicates is kept as passed to the constructor.
     */
    @Override
    public final boolean test(long value) throws Throwable {
        int kind = this.kind;
        FailableLongPredicate second = this.second;
        FailableLongPredicate first = this.first;
        switch (kind) {
            case (0): {
                return first.and(second).test(value);
            }
            default: {
                return first.or(second).test(value);
            }
        }
    }
}
