package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Combines two long predicates. Kind 0 uses one combining helper and every other kind uses the
 * other, both given first, second and the value.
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
    public final boolean test(long value) {
        int kind = this.kind;
        FailableLongPredicate second = this.second;
        FailableLongPredicate first = this.first;
        switch (kind) {
            case (0): {
                return FailableLongPredicate.d(first, second, value);
            }
            default: {
                return FailableLongPredicate.a(first, second, value);
            }
        }
    }
}
