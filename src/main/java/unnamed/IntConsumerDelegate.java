package unnamed;

import org.apache.commons.io.function.IOIntConsumer;

/**
 * Forwards every int, unchanged, to the static IOIntConsumer.b.
 */
public final class IntConsumerDelegate implements IOIntConsumer {
    @Override
    public final void accept(int i) {
        IOIntConsumer.b(i);
    }
}
