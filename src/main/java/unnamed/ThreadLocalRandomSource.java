package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override // unnamed.RandomSource
    public final int nextInt(int from, int until) {
        // from is inclusive, until exclusive; from >= until throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override // unnamed.RandomSource
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
