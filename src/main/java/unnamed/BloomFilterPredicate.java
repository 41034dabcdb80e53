package unnamed;

import java.util.function.LongPredicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;

public final class BloomFilterPredicate implements LongPredicate {
    public final int kind;

    public BloomFilterPredicate(int n) {
        this.kind = n;
    }

    /**
     * kind 0 tests with BloomFilter.o and any other kind with SimpleBloomFilter.f. Nothing is kept
     * between calls.
     */
    @Override
    public final boolean test(long l) {
        boolean bl;
        switch (this.kind) {
            case 0: {
                bl = BloomFilter.o(l);
                break;
            }
            default: {
                bl = SimpleBloomFilter.f(l);
            }
        }
        return bl;
    }
}
