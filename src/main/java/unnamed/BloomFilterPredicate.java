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
     * kind 0 tests as the isEmpty lambda of {@link BloomFilter} and any other kind as that of
     * {@link SimpleBloomFilter} (the bit map word is 0). Nothing is kept between calls.
     */
    @Override
    public final boolean test(long l) {
        boolean bl;
        switch (this.kind) {
            case 0: {
                bl = l == 0L;
                break;
            }
            default: {
                bl = l == 0L;
            }
        }
        return bl;
    }
}
