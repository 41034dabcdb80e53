/*
 * Random source backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator. nextInt returns a value from from inclusive to until exclusive, and throws
 * IllegalArgumentException when from is not below until.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override // unnamed.RandomSource
    public final int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override // unnamed.RandomSource
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
